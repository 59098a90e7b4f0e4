/*
 * Robolectric tests of the mine tab's sign-in, registration, profile, picture uploads, logout,
 * phone change, share binding and about screens. Most tests take the tab host from mine(), act on
 * its current child activity by typing and clicking, and poll with waitFor until the host switches
 * child or a view shows the expected text. They then check the stored user id, ApiConfig fields or
 * what the server's fetchers return. The helpers login, register, profile and editor each bring a
 * screen to a state several tests share, and pickPicture runs the album-then-crop result chain for
 * any screen that uploads a picture.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.Login;
import com.bririvan.life.model.UserShowFetcher;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The mine tab's account jobs (J71-J81, J90, J91) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest extends MineTab
{
  private static d_login_activity login(mainActivity01 host, String mail, String pwd)
  {
    // Casts whatever child the host currently shows, so it throws ClassCastException unless the
    // login screen is showing; the screen is returned so callers can inspect it after the click.
    d_login_activity login = (d_login_activity) host.getCurrentActivity();
    type(login, R.id.editloginname, mail);
    type(login, R.id.editloginpwd, pwd);
    login.findViewById(R.id.loginbutton).performClick();
    return login;
  }

  @Test
  public void j71LoginShowsTheProfile() throws Exception
  {
    mainActivity01 host = mine();
    // Once the host switches to the profile, the user id 1 must be both stored in preferences and
    // held in ApiConfig, and the name must load as demo.
    login(host, "demo@example.com", "demo123");
    waitFor(() -> host.getCurrentActivity() instanceof d_mycoolgaga_activity);
    assertEquals(1, GuessPriceDao.getPref(app(), "USERID", 0));
    assertEquals(1, ApiConfig.loginUserId);
    d_mycoolgaga_activity me = (d_mycoolgaga_activity) host.getCurrentActivity();
    waitFor(() -> text(me, R.id.userName).equals("demo"));
  }

  @Test
  public void j71WrongOrEmptyPasswordIsRefused() throws Exception
  {
    mainActivity01 host = mine();
    // The three failures are checked in turn, on the same screen: an empty password, the malformed
    // mail demo@example, and a wrong password; no user id is stored, so the pref reads its 0
    // default.
    login(host, "demo@example.com", "");
    toast("您输入的密码为空");
    login(host, "demo@example", "demo123");
    toast("您输入的邮箱为空或邮箱格式不正确！");
    login(host, "demo@example.com", "wrong");
    toast("密码错误");
    assertTrue(host.getCurrentActivity() instanceof d_login_activity);
    assertEquals(0, GuessPriceDao.getPref(app(), "USERID", 0));
  }

  @Test
  public void j72QqLoginSignsInTheQqUser() throws Exception
  {
    mainActivity01 host = mine();
    // The Tencent button signs in without typed fields and ends with ApiConfig holding user 2, the
    // id after the seeded demo user.
    host.getCurrentActivity().findViewById(R.id.loginbyTencent).performClick();
    waitFor(() -> host.getCurrentActivity() instanceof d_mycoolgaga_activity);
    d_mycoolgaga_activity me = (d_mycoolgaga_activity) host.getCurrentActivity();
    waitFor(() -> text(me, R.id.userName).equals("QQ用户"));
    assertEquals(2, ApiConfig.loginUserId);
  }

  @Test
  public void j72RefusedQqProfileEndsTheWait() throws Exception
  {
    mainActivity01 host = mine();
    d_login_activity login = (d_login_activity) host.getCurrentActivity();
    login.findViewById(R.id.loginbyTencent).performClick();
    // signed in, the profile request is on its way; the session ends before it is answered
    while (login.dialog == null)
      Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
    ApiConfig.tencent.logout(app());
    // idle runs the remaining tasks; afterwards the dialog must be closed and the host must still
    // show the login screen.
    idle();
    assertFalse(login.dialog.isShowing());
    assertTrue(host.getCurrentActivity() instanceof d_login_activity);
  }

  @Test
  public void j73MicroblogLoginSignsInTheMicroblogUser() throws Exception
  {
    mainActivity01 host = mine();
    host.getCurrentActivity().findViewById(R.id.loginbySina).performClick();
    waitFor(() -> host.getCurrentActivity() instanceof d_mycoolgaga_activity);
    d_mycoolgaga_activity me = (d_mycoolgaga_activity) host.getCurrentActivity();
    waitFor(() -> text(me, R.id.userName).equals("用户1"));
  }

  @Test
  public void j74ForgotPasswordSendsTheResetMail() throws Exception
  {
    mainActivity01 host = mine();
    Activity login = host.getCurrentActivity();
    // The reset is requested for the mail in the login field: a known address gets the success
    // toast, an unknown one the failure toast.
    type(login, R.id.editloginname, "demo@example.com");
    login.findViewById(R.id.loginforgotpwd).performClick();
    toast("邮箱提交成功，请登录邮箱重置密码...");
    type(login, R.id.editloginname, "nobody@example.com");
    login.findViewById(R.id.loginforgotpwd).performClick();
    toast("数据提交失败...");
  }

  private static d_register_activity register() throws Exception
  {
    // Presses register on the login screen and returns the registration screen that follow finds
    // started.
    mine().getCurrentActivity().findViewById(R.id.loginregister).performClick();
    return follow(d_register_activity.class);
  }

  @Test
  public void j75RegisterCreatesTheUser() throws Exception
  {
    d_register_activity form = register();
    type(form, R.id.editregisteremail, "new@example.com");
    type(form, R.id.editregistername, "newbie");
    type(form, R.id.editregisterpwd, "pw1");
    form.findViewById(R.id.registbutton).performClick();
    waitFor(form::isFinishing);
    // The new user is id 2; the stored id shows registration also signs in, Login.login shows the
    // password works, and the server records sex 女 for the user.
    assertEquals(2, GuessPriceDao.getPref(app(), "USERID", 0));
    assertEquals(2, (int) Login.login("new@example.com", "pw1").userId);
    assertEquals("女", UserShowFetcher.fetchUserShow(2).sex);
  }

  @Test
  public void j75RegisterRefusesLongNamesAndTakenMails() throws Exception
  {
    d_register_activity form = register();
    type(form, R.id.editregisteremail, "demo@example.com");
    // Eleven Chinese characters exceed the ten-character limit; ten pass that check, and the form
    // then fails on the mail already used by demo.
    type(form, R.id.editregistername, "一二三四五六七八九十十");
    type(form, R.id.editregisterpwd, "pw1");
    form.findViewById(R.id.registbutton).performClick();
    toast("您输入的用户名为空或中文大于10个字、英文大于20个字！");
    type(form, R.id.editregistername, "一二三四五六七八九十");
    form.findViewById(R.id.registbutton).performClick();
    toast("邮箱已被注册");
  }

  @Test
  public void j76TermsShowTheAssetText() throws Exception
  {
    register().findViewById(R.id.register_term_service_text).performClick();
    e_service_activity terms = follow(e_service_activity.class);
    assertTrue(text(terms, R.id.txt_detail).startsWith("Terms of service"));
  }

  private static d_mycoolgaga_activity profile() throws Exception
  {
    // Signing user 1 in before opening the tab makes the host show the profile directly; the
    // helper returns only after the name has loaded.
    signIn(1);
    mainActivity01 host = mine();
    d_mycoolgaga_activity me = (d_mycoolgaga_activity) host.getCurrentActivity();
    waitFor(() -> text(me, R.id.userName).equals("demo"));
    return me;
  }

  @Test
  public void j77ProfileShowsNameAndCounts() throws Exception
  {
    d_mycoolgaga_activity me = profile();
    // demo starts with no favourites and no plans, and the sex icon is checked by the resource id
    // its drawable was created from.
    assertEquals("0", text(me, R.id.collectNum));
    assertEquals("0", text(me, R.id.projectNum));
    assertEquals(R.drawable.icon_sex_red_man, Shadows.shadowOf(((android.widget.ImageView) me.findViewById(R.id.userSexIcon)).getDrawable()).getCreatedFromResId());
  }

  /** Picks an album picture for the icon tapped and crops it, as the host (if any) hands the results on. */
  private static void pickPicture(Activity me, int icon)
  {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    me.findViewById(icon).performClick();
    // Item 1 of the choice dialog is the album; the album request must carry code 2 and the crop
    // request that follows it code 3.
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    // A child inside the tab host starts its requests for results through its parent, so the
    // parent's shadow is used when there is one; the editor, opened on its own, uses itself.
    ShadowActivity host = Shadows.shadowOf(me.getParent() != null ? me.getParent() : me);
    ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
    assertEquals(2, pick.requestCode);
    host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
    assertEquals(3, crop.requestCode);
    // The crop result returns a 300×300 solid red bitmap under data; the background test later
    // looks for this red in the header.
    Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.RED);
    host.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
  }

  @Test
  public void j78NewAvatarIsUploaded() throws Exception
  {
    d_mycoolgaga_activity me = profile();
    pickPicture(me, R.id.userIcon);
    toast("头像上传成功...");
    // After upload the server's avatar URL points into /upload/, and the screen's pickerIdle flag
    // must be true again.
    assertTrue(UserShowFetcher.fetchUserShow(1).avatar.contains("/upload/"));
    assertTrue(me.pickerIdle);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void j79NewHeaderBackgroundIsUploaded() throws Exception
  {
    d_mycoolgaga_activity me = profile();
    pickPicture(me, R.id.changeHeaderBg);
    toast("背景上传成功...");
    assertTrue(UserShowFetcher.fetchUserShow(1).picUrl.contains("/upload/"));
    // the header shows the picture: the change-background control leaves it uncovered
    View header = me.findViewById(R.id.userlayout);
    Bitmap shown = Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888);
    header.draw(new Canvas(shown));
    assertEquals(Color.RED, shown.getPixel(header.getWidth() / 2, 2));
  }

  @Test
  public void j80LogoutShowsTheLogin() throws Exception
  {
    d_mycoolgaga_activity me = profile();
    // The top-right button asks for confirmation before logging out.
    me.findViewById(R.id.tabtopright).performClick();
    confirm();
    mainActivity01 host = (mainActivity01) me.getParent();
    assertTrue(host.getCurrentActivity() instanceof d_login_activity);
    // The id is read with default 1, so the check passes only if 0 was actually stored, not if the
    // key were removed.
    assertEquals(0, GuessPriceDao.getPref(app(), "USERID", 1));
  }

  private static d_editinfo_activity editor() throws Exception
  {
    // Each caller starts in the editor with the phone changed from demo's stored number.
    profile().findViewById(R.id.editinfolayout).performClick();
    d_editinfo_activity editor = follow(d_editinfo_activity.class);
    type(editor, R.id.editphonenumber, "13900000001");
    return editor;
  }

  @Test
  public void j81NewPhoneIsCheckedBySmsAndSaved() throws Exception
  {
    d_editinfo_activity editor = editor();
    editor.findViewById(R.id.sendvercode).performClick();
    toast("数据提交成功，请等待接收验证码...");
    // The code sent is read back from the server's SMS test path for user 1 and typed, after which
    // the tip must report it valid.
    type(editor, R.id.editvercode, HttpUtil.fetch("http://api.example/_test/sms?user_id=1"));
    waitFor(() -> text(editor, R.id.vecodetip).equals("验证码有效"));
    // A picture picked here is saved with the phone; reopening the profile must then load the
    // uploaded avatar into ApiConfig.userIconUrl.
    pickPicture(editor, R.id.editchangeicon);
    editor.findViewById(R.id.tabtopright).performClick();
    toast("资料修改成功...");
    assertTrue(editor.isFinishing());
    assertEquals("13900000001", UserShowFetcher.fetchUserShow(1).mobile);
    // the new avatar is the one the mine tab shows
    profile();
    assertTrue(ApiConfig.userIconUrl.contains("/upload/"));
  }

  @Test
  public void j81ChangedPhoneNeedsTheRightCode() throws Exception
  {
    d_editinfo_activity editor = editor();
    // Saving a changed phone is refused without a code and again with a wrong one; a two-digit
    // phone fails the format check before any code is sent, and the server keeps demo's number.
    editor.findViewById(R.id.tabtopright).performClick();
    toast("请输入验证码");
    type(editor, R.id.editvercode, "000000");
    waitFor(() -> text(editor, R.id.vecodetip).equals("验证码无效"));
    editor.findViewById(R.id.tabtopright).performClick();
    toast("请输入正确的验证码");
    type(editor, R.id.editphonenumber, "12");
    editor.findViewById(R.id.sendvercode).performClick();
    toast("手机号不能为空或者格式不正确！");
    assertEquals("13800000000", UserShowFetcher.fetchUserShow(1).mobile);
  }

  @Test
  public void j90BindAndUnbindShareAccounts() throws Exception
  {
    e_share_activity share = open(e_share_activity.class, new Intent(app(), e_share_activity.class));
    // Each bind button toggles: a tap with no binding signs in and shows the account name, and the
    // next tap unbinds and restores the default label from string resources.
    share.sinaBindButton.performClick();
    waitFor(() -> share.sinaText.getText().toString().equals("用户1"));
    share.sinaBindButton.performClick();
    assertEquals(share.getString(R.string.sina_weibo_txt), share.sinaText.getText().toString());
    share.qqBindButton.performClick();
    waitFor(() -> share.qqText.getText().toString().equals("QQ用户"));
    share.qqBindButton.performClick();
    assertEquals(share.getString(R.string.tencent_qq_txt), share.qqText.getText().toString());
    // each later bind is undone by the next tap, whichever listener bound it
    for (int round = 0; round < 2; round++)
    {
      share.qqBindButton.performClick();
      waitFor(() -> share.qqText.getText().toString().equals("QQ用户"));
      share.qqBindButton.performClick();
      assertEquals(share.getString(R.string.tencent_qq_txt), share.qqText.getText().toString());
    }
  }

  @Test
  public void j91AboutShowsTheVersionAndOpensTheTerms() throws Exception
  {
    e_about_activity about = open(e_about_activity.class, new Intent(app(), e_about_activity.class));
    // The version text must start with its label and V, and the service button must start the
    // terms screen.
    assertTrue(text(about, R.id.txt_version).startsWith("版本：V"));
    about.findViewById(R.id.btn_service).performClick();
    follow(e_service_activity.class);
  }
}
