/*
 * Drives the feedback screen, opened as 508 through ServiceDesk's host, and checks the toast each
 * send tap shows; ServiceDesk.stop runs after each test.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.toast;
import static com.bririvan.life.activity.ServiceDesk.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback (508, J96). */
@RunWith(RobolectricTestRunner.class)
public class AttitudeTest
{
  @After
  public void tearDown()
  {
    stop();
  }

  @Test
  public void j96SendsTheFeedbackText() throws Exception
  {
    start(1);
    e_attitude_activity screen = launch(host(), 508, null, e_attitude_activity.class);
    screen.findViewById(R.id.btn_send).performClick();
    // With the edit box empty, the tap shows this toast.
    assertEquals("随便说点什么呗！", toast());
    // Cleared so that toast() reads the toast of the next tap.
    ShadowToast.reset();
    screen.attitudeEdit.setText("菜单能按价格排序就好了");
    screen.findViewById(R.id.btn_send).performClick();
    assertEquals("发送成功", toast());
  }

  @Test
  public void signedOutOpensLoginAndFailureSays() throws Exception
  {
    start(0);
    e_attitude_activity screen = launch(host(), 508, null, e_attitude_activity.class);
    screen.attitudeEdit.setText("你好");
    screen.findViewById(R.id.btn_send).performClick();
    // With start(0), a send tap starts the login screen.
    assertStarted(screen, d_login_activity.class.getName());
    // User 7 does not exist on the server: it refuses, and the screen says so.
    com.bririvan.life.config.ApiConfig.loginUserId = 7;
    // loginUserId is set directly, without the login screen, so this tap reaches the server.
    screen.findViewById(R.id.btn_send).performClick();
    assertEquals("发送失败，请稍后再试", toast());
  }
}
