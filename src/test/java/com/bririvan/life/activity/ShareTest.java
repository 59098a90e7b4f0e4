/*
 * Tests sharing: the channel dialog, posting to the microblog with its 140-character count, the
 * contact picker with pinyin sorting and search, and the chat-app round trip through its entry
 * screen. Screens are started from a plain host Activity with ServiceDesk helpers, and results are
 * fed back by hand with callOnActivityResult. The contact lists in ApiConfig and the system
 * properties that steer the chat-app behaviour are static, so setUp and tearDown clear them
 * between tests. The helpers read list rows through the adapter and wait for the contact list to
 * load.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.next;
import static com.bririvan.life.activity.FoodTab.tapItem;
import static com.bririvan.life.activity.FoodTab.toast;
import static com.bririvan.life.activity.FoodTab.until;
import static com.bririvan.life.activity.ServiceDesk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.auth.WeiboAuthStore;
import com.bririvan.life.activity.wxapi.WXEntryActivity;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing: the channel dialog (J97), microblog post (603, J98), contacts (604, J99), chat app (J100). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
  @Before
  public void setUp()
  {
    // The contact lists a previous screen left for the next visit.
    ApiConfig.recentItems = null;
    ApiConfig.favoriteItems = null;
  }

  @After
  public void tearDown()
  {
    // These properties change how later chat-app shares behave, so each test's settings are
    // cleared after it.
    System.clearProperty("wechat.share");
    System.clearProperty("wechat.installed");
  }

  private static String text(View row, int id)
  {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** The names the contact list shows, top to bottom. */
  private static List<String> names(ListView list)
  {
    List<String> out = new ArrayList<>();
    // Builds each row through the adapter instead of reading visible children, so rows that are
    // off screen are counted too.
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      out.add(text(list.getAdapter().getView(i, null, list), R.id.contact_name));
    return out;
  }

  private static weibo_contact_activity contacts(Activity from)
  {
    weibo_contact_activity screen = follow(from, weibo_contact_activity.class);
    // Contacts load asynchronously, so the screen is only returned once its list has an adapter
    // and shows rows.
    until(() -> screen.contactList.getAdapter() != null && screen.contactList.getChildCount() > 0);
    return screen;
  }

  @Test
  public void j97DialogOffersTheChannelsOfItsType()
  {
    List<String> calls = new ArrayList<>();
    ShareActionListener listener = new ShareActionListener()
    {
      public void onSinaShare() { calls.add("sina"); }
      public void onQqShare() { calls.add("qq"); }
      public void onSmsShare() { calls.add("sms"); }
      public void onWeixinShare() { calls.add("weixin"); }
      public void onWeixinFriendsShare() { calls.add("friends"); }
    };
    Activity host = host();
    // Type 0 hides the QQ button and type 1 hides the chat-app friends button; each click calls
    // the matching listener method.
    DialogHelper.showShareDialog(host, 0, listener);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(View.GONE, dialog.findViewById(R.id.btn_share_qq).getVisibility());
    dialog.findViewById(R.id.btn_share_weixin_friends).performClick();
    DialogHelper.showShareDialog(host, 1, listener);
    dialog = ShadowDialog.getLatestDialog();
    assertEquals(View.GONE, dialog.findViewById(R.id.btn_share_weixin_friends).getVisibility());
    dialog.findViewById(R.id.btn_share_qq).performClick();
    // Runs anything the clicks posted before the order of the calls is checked.
    FoodTab.idle();
    assertEquals(List.of("friends", "qq"), calls);
  }

  @Test
  public void j98SignsInMentionsAContactAndPosts()
  {
    Activity host = host();
    ShareUtils.shareWeibo(new Handler(), host, "这家有料", "http://img.example/a.png");
    weibo_edit_activity edit = follow(host, weibo_edit_activity.class);
    EditText content = (EditText) edit.findViewById(R.id.sharedata_edit);
    assertEquals("这家有料", content.getText().toString());
    // 140 minus the four characters of 这家有料 leaves 136.
    assertEquals("136", text(edit.getWindow().getDecorView(), R.id.weibotext_surplus));
    edit.findViewById(R.id.aite).performClick();
    weibo_contact_activity contacts = contacts(edit);
    tapItem(contacts.contactList, 0);
    assertTrue(contacts.isFinishing());
    // The picked contact comes back to the edit screen with request code 100 and is appended as a
    // mention.
    shadowOf(edit).callOnActivityResult(100, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
    assertEquals("这家有料@李四", content.getText().toString());
    edit.findViewById(R.id.tabtopright).performClick();
    assertEquals("分享成功", toast());
  }

  @Test
  public void postCountsTo140()
  {
    // A token is stored before the edit screen is built.
    WeiboAuthStore.saveToken(RuntimeEnvironment.getApplication(), new Oauth2AccessToken("t", "86400"), "1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), weibo_edit_activity.class);
    intent.putExtra("weibo_text", "好".repeat(139));
    weibo_edit_activity edit = Robolectric.buildActivity(weibo_edit_activity.class, intent).setup().get();
    EditText content = (EditText) edit.findViewById(R.id.sharedata_edit);
    edit.findViewById(R.id.aite).performClick();
    Intent picked = new Intent().putExtra("contact_name", "王五");
    // Adding "@王五" to 139 characters would make 142, more than 140, so the pick is refused with a
    // toast and nothing is inserted.
    shadowOf(edit).callOnActivityResult(100, 999, picked);
    assertEquals("字数超过限制了亲!", toast());
    // One more character makes exactly 140, so 0 remain; another one makes 141, which shows -1.
    content.append("吗");
    assertEquals("0", text(edit.getWindow().getDecorView(), R.id.weibotext_surplus));
    content.append("!");
    assertEquals("-1", text(edit.getWindow().getDecorView(), R.id.weibotext_surplus));
    // Clearing the toasts makes sure the next check sees the send's own toast.
    ShadowToast.reset();
    edit.findViewById(R.id.tabtopright).performClick();
    assertEquals("字数超过限制了！", toast());
    // An over-long post is refused before any dialog is shown.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void j99ContactsSortedByPinyinAndSearched()
  {
    WeiboAuthStore.saveToken(RuntimeEnvironment.getApplication(), new Oauth2AccessToken("t", "86400"), "1");
    Activity host = host();
    ActivityLauncher.startActivityById(host, 604, null);
    weibo_contact_activity screen = contacts(host);
    // Contacts are ordered by the pinyin of their names: 李 (l), 孙 (s), 王 and 吴 (w), then 张, 赵, 周
    // and 郑 (z).
    assertEquals(List.of("李四", "孙七", "王五", "吴九", "张三", "赵六", "周八", "郑十"), names(screen.contactList));
    EditText search = (EditText) screen.findViewById(R.id.weibo_contact_edit);
    ListView found = (ListView) screen.findViewById(R.id.search_list);
    // A Latin letter matches the pinyin initial, so "w" finds 王五 and 吴九, while a Chinese character
    // matches the name itself.
    search.setText("w");
    screen.findViewById(R.id.weibo_contact_search).performClick();
    assertEquals(List.of("王五", "吴九"), names(found));
    search.setText("赵");
    screen.findViewById(R.id.weibo_contact_search).performClick();
    assertEquals(List.of("赵六"), names(found));
    FoodTab.idle();
    tapItem(found, 0);
    // The picked name comes back with result code 999, the code the edit screen accepts.
    assertEquals(999, shadowOf(screen).getResultCode());
    assertEquals("赵六", shadowOf(screen).getResultIntent().getStringExtra("contact_name"));
    // The next visit keeps the loaded list and puts the recent pick first.
    ActivityLauncher.startActivityById(host, 604, null);
    weibo_contact_activity again = contacts(host);
    assertEquals("赵六", names(again.contactList).get(0));
    // Nine rows: the eight contacts plus the recent pick 赵六 at the top.
    assertEquals(9, again.contactList.getAdapter().getCount());
  }

  @Test
  public void j100ChatAppShareComesBackToTheEntry()
  {
    Activity host = host();
    WeChatShare.shareWebpageToWeChat(host, "好吃", "推荐", "", "http://share.example/r/1", 1, false);
    // The share call leads to the chat-app entry screen, which shows success and closes when it is
    // created from that Intent.
    Intent back = next(host, "wxapi.WXEntryActivity");
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, back).create().get();
    assertEquals("分享成功", toast());
    assertTrue(entry.isFinishing());
  }

  @Test
  public void chatAppCancelMissingAndRequest()
  {
    Activity host = host();
    // With "cancel" the entry screen closes without a toast; with "wechat.installed" set to false
    // the share stops early with the not-installed message.
    System.setProperty("wechat.share", "cancel");
    WeChatShare.shareWebpageToWeChat(host, "好吃", "推荐", "", "", 2, false);
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, next(host, "wxapi.WXEntryActivity")).create().get();
    assertTrue(entry.isFinishing());
    assertNull(ShadowToast.getTextOfLatestToast());
    System.setProperty("wechat.installed", "false");
    WeChatShare.shareWebpageToWeChat(host, "好吃", "推荐", "", "", 2, false);
    assertEquals(host.getString(R.string.weixin_is_not_install), ShadowToast.getTextOfLatestToast());
    // A request with command type 4 makes the entry screen start WelcomeActivity and finish.
    Intent request = new Intent(host, WXEntryActivity.class).putExtra("_wxapi_command_type", 4);
    entry = Robolectric.buildActivity(WXEntryActivity.class, request).create().get();
    assertStarted(entry, WelcomeActivity.class.getName());
    assertTrue(entry.isFinishing());
  }
}
