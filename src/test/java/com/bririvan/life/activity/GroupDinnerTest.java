/*
 * Drives the group-dinner invitation screen under Robolectric. open() starts it with a
 * restaurant's name, address, share URL and picture, then waits until the theme grid has one child
 * view per loaded theme. invite() taps the second theme, enters a remark and presses share, and
 * hands back the latest dialog as the share sheet. The tests then either follow btn_share_sms to
 * the started intent and read its sms_body, or press btn_share_qq and wait for the screen to
 * finish.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.model.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Screen 102: a group dinner invitation, shared (J38). */
@RunWith(RobolectricTestRunner.class)
public class GroupDinnerTest
{
  private a_chihuo_groupdinner_activity open() throws Exception
  {
    start(0);
    Place photo = new Place();
    photo.district = "http://api.example/img/r1p1_s.png";
    Bundle extras = new Bundle();
    extras.putString("groupdinnerhotelname", "老正兴菜馆");
    extras.putString("groupdinnerhoteladdress", "黄浦区福州路556号");
    extras.putString("share_url", "http://api.example/share/restaurant/1");
    extras.putSerializable("images", photo);
    a_chihuo_groupdinner_activity screen = FoodTab.open(a_chihuo_groupdinner_activity.class, extras);
    // Both sizes must match so the grid's child views exist before invite taps position 1; a
    // loaded list alone would leave no row to click.
    until(() -> screen.themeList.size() > 0 && screen.gridView.getChildCount() == screen.themeList.size());
    return screen;
  }

  /** Picks a theme, writes the remark and opens the share sheet. */
  private static Dialog invite(a_chihuo_groupdinner_activity screen, String remark)
  {
    tapItem(screen.gridView, 1);
    ((EditText) screen.findViewById(R.id.remarkEdit)).setText(remark);
    screen.findViewById(R.id.shareButton).performClick();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void j38InvitationGoesOutBySms() throws Exception
  {
    a_chihuo_groupdinner_activity screen = open();
    Dialog sheet = invite(screen, "");
    // With an empty remark the SMS body still names a theme, taken from defaultTheme (朋友聚会), next
    // to the restaurant as name(address).
    assertEquals("朋友聚会", screen.defaultTheme.name);
    sheet.findViewById(R.id.btn_share_sms).performClick();
    Intent sms = shadowOf(screen).getNextStartedActivity();
    String body = sms.getStringExtra("sms_body");
    assertTrue(body, body.contains("主题为：朋友聚会") && body.contains("老正兴菜馆(黄浦区福州路556号)"));
  }

  @Test
  public void j38QqShareSignsInThenSharesAndClosesThePage() throws Exception
  {
    a_chihuo_groupdinner_activity screen = open();
    Dialog sheet = invite(screen, "生日聚餐");
    // The btn_share_weixin_friends entry is hidden on this sheet, so only the SMS and btn_share_qq
    // paths are exercised.
    assertEquals(View.GONE, sheet.findViewById(R.id.btn_share_weixin_friends).getVisibility());
    sheet.findViewById(R.id.btn_share_qq).performClick();
    // The QQ share is judged only by the screen finishing; no intent or toast is checked.
    until(screen::isFinishing);
  }
}
