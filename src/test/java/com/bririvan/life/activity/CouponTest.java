/*
 * Checks the coupon screen. Each test starts a fresh stub server signed out, opens the screen with
 * a coupon_id extra and waits for the title before asserting. Sending goes through the phone field
 * and the send button. The remaining count is then read back from the server with
 * CouponDetailFetcher on the test thread, to show whether a send was recorded.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.bririvan.life.model.CouponDetailFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screen 103: a coupon, and sending it by SMS (J32, J33). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest
{
  private a_chihuo_coupon_activity open(int couponId) throws Exception
  {
    start(0);
    Bundle extras = new Bundle();
    extras.putInt("coupon_id", couponId);
    a_chihuo_coupon_activity screen = FoodTab.open(a_chihuo_coupon_activity.class, extras);
    // The title arrives from the server in the background, so its first text marks the screen as
    // loaded.
    until(() -> screen.couponTitle.getText().length() > 0);
    return screen;
  }

  private static void send(a_chihuo_coupon_activity screen, String phone)
  {
    ((EditText) screen.findViewById(R.id.couponPhone)).setText(phone);
    screen.findViewById(R.id.couponSend).performClick();
  }

  @Test
  public void j32ShowsTheCouponWithItsValidity() throws Exception
  {
    a_chihuo_coupon_activity screen = open(2);
    assertEquals("免费甜品", screen.couponTitle.getText().toString());
    // The validity must hold two yyyy-MM-dd dates, with any separator text between them.
    assertTrue(screen.couponValid.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d.*\\d{4}-\\d\\d-\\d\\d"));
  }

  @Test
  public void j33SendsTheCouponToThePhone() throws Exception
  {
    a_chihuo_coupon_activity screen = open(1);
    // Read before sending, because the expectation is relative: one fewer after a successful send.
    int before = CouponDetailFetcher.fetchCouponDetail(1).remainCount;
    send(screen, "13800000000");
    assertEquals("优惠券已发送到您的手机", toast());
    assertEquals(before - 1, (int) CouponDetailFetcher.fetchCouponDetail(1).remainCount);
  }

  @Test
  public void j33WrongNumberOrExpiredCouponIsNotSent() throws Exception
  {
    a_chihuo_coupon_activity screen = open(3);
    send(screen, "12345");
    // A five-digit number is refused with a toast before any send.
    assertEquals("请输入正确的手机号码", toast());
    send(screen, "13800000000");
    // toast() would return at once here, since the first toast is still the latest, so the wait is
    // on the exact failure text.
    until(() -> "发送失败，请稍后再试！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // An unchanged count of 10 shows that the refused send of coupon 3 was not recorded.
    assertEquals(10, (int) CouponDetailFetcher.fetchCouponDetail(3).remainCount);
  }
}
