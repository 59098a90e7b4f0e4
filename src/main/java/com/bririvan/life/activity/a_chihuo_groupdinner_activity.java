/*
 * Builds the invitation page. onCreate reads the restaurant extras, prepares the date dialog with
 * the current time, and fills the theme grid from ApiConfig.cachedStyles, fetching them on
 * DinnerLoadThread when they are absent. onClick picks the time, builds remark and opens the share
 * sheet. selectItem keeps at most one theme flagged in selectedFlags, and shareToQzone takes the
 * QQ route with the params it is given.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.adapter.GridItemHolder;
import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.ThemeGridAdapter;
import com.bririvan.auth.QqAuthStore;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.wheelview.WheelTimePicker;
import com.bririvan.model.ChannelItem;
import com.bririvan.model.ListResult;
import com.bririvan.model.Place;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发起饭局: the invitation form for one restaurant (dinner theme, time, remark), shared through the
 * type-1 share sheet. Extras: groupdinnerhotelname, groupdinnerhoteladdress, share_url and the
 * optional images (a Place: district is the thumbnail, detail the full picture).
 */
public class a_chihuo_groupdinner_activity extends BaseActivity
{
  /** The open invitation page; WXEntryActivity finishes it after a successful chat share. */
  public static a_chihuo_groupdinner_activity instance;
  Context context;
  Handler handler = new DinnerTypeHandler(this);
  /**
   * Replaced whole by loadThemeList and never edited in place; empty until then.
   */
  List themeList = new ArrayList();
  /**
   * One flag per theme at the same index as themeList; recreated all false whenever the list is
   * rebuilt.
   */
  boolean[] selectedFlags = new boolean[0];
  /**
   * Used as the remark when none is typed; selectItem clears it on a deselect but never sets it.
   */
  ChannelItem defaultTheme;
  MyGridView gridView;
  ThemeGridAdapter gridAdapter;
  TextView hotelNameView;
  TextView hotelAddressView;
  TextView dateView;
  String hotelName;
  String hotelAddress;
  String shareUrl;
  /**
   * The chosen time as "yyyy-MM-dd H:mm"; starts at now and changes only through a valid pick in
   * the dialog.
   */
  String dateText;
  /**
   * Rebuilt on every share tap.
   */
  String remark = "";
  /**
   * Null when the extra is missing.
   */
  Place images;
  private EditText remarkEdit;
  private ImageView backButton;
  private View dateLayout;
  private Button shareButton;
  private Dialog dateDialog;
  private Button dateSureButton;
  private Button dateCancelButton;
  private WheelTimePicker dateWheel;
  private WheelTimePicker timeWheel;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CommonUtils.initDisplayMetrics(this);
    CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
    // onDestroy clears this only while it still points at this page.
    instance = this;
    context = this;
    setContentView(R.layout.a_groupdinner);
    backButton = (ImageView) findViewById(R.id.tabtopleft);
    backButton.setOnClickListener(this);
    ((TextView) findViewById(R.id.tabtoptitle)).setText("发起饭局");
    hotelNameView = (TextView) findViewById(R.id.hotelNameView);
    hotelAddressView = (TextView) findViewById(R.id.hotelAddressView);
    dateView = (TextView) findViewById(R.id.dateView);
    dateLayout = findViewById(R.id.dateLayout);
    dateLayout.setOnClickListener(this);
    remarkEdit = (EditText) findViewById(R.id.remarkEdit);
    shareButton = (Button) findViewById(R.id.shareButton);
    shareButton.setOnClickListener(this);
    gridView = (MyGridView) findViewById(R.id.gridView);
    gridView.setOnItemClickListener(new DinnerItemClickListener(this));

    // Without extras the name, address and url stay null, and the two views show empty text.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      hotelName = bundle.getString("groupdinnerhotelname");
      hotelAddress = bundle.getString("groupdinnerhoteladdress");
      shareUrl = bundle.getString("share_url");
      images = (Place) bundle.getSerializable("images");
    }
    hotelNameView.setText(hotelName);
    hotelAddressView.setText(hotelAddress);

    dateDialog = new Dialog(this, R.style.wheelTimeDialog);
    dateDialog.setContentView(R.layout.wheeltimedialog);
    // Only the sure and cancel buttons close the picker.
    dateDialog.setCanceledOnTouchOutside(false);
    dateSureButton = (Button) dateDialog.findViewById(R.id.buttonsure);
    dateSureButton.setOnClickListener(this);
    dateCancelButton = (Button) dateDialog.findViewById(R.id.buttoncancle);
    dateCancelButton.setOnClickListener(this);
    dateWheel = new WheelTimePicker(dateDialog.findViewById(R.id.timePicker1));
    timeWheel = new WheelTimePicker(dateDialog.findViewById(R.id.timePicker2));
    dateWheel.initDateWheel();
    timeWheel.initTimeWheel();
    // The same "yyyy-MM-dd H:mm" text the wheels give back.
    Calendar now = Calendar.getInstance();
    int month = now.get(Calendar.MONTH) + 1;
    int day = now.get(Calendar.DAY_OF_MONTH);
    int minute = now.get(Calendar.MINUTE);
    // Month, day and minute are padded to two digits but the hour is not, so 9 h 7 min reads
    // "9:07".
    dateText = now.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : "" + month) + "-"
        + (day < 10 ? "0" + day : "" + day) + " " + now.get(Calendar.HOUR_OF_DAY) + ":"
        + (minute < 10 ? "0" + minute : "" + minute);
    dateView.setText(dateText);

    // The dinner themes come from the cached styles, loaded once (styles.all) when missing.
    if (ApiConfig.cachedStyles != null && ApiConfig.cachedStyles.styles != null)
    {
      loadThemeList();
      // The list is ready, so the handler gets message 0 at once; on the load path
      // DinnerLoadThread runs behind the loading dialog instead.
      handler.sendEmptyMessage(0);
    }
    else if (!HttpUtil.isNetworkAvailable(this))
    {
      // Offline with nothing cached, only a toast shows; the grid stays empty and nothing here
      // retries.
      showToast("网络断开，请重新连接网络...");
    }
    else
    {
      showLoading();
      new DinnerLoadThread(this).start();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // A newer page may already have replaced instance, and this check keeps that page registered.
    if (instance == this)
      instance = null;
  }

  /**
   * The themes are the children of the style group 就餐主题, without 摇一摇 (shake), which is no
   * dinner theme.
   */
  final void loadThemeList()
  {
    List list = new ArrayList();
    // Every group named 就餐主题 contributes in order, so two such groups give both sets of children.
    for (ListResult listResult : ApiConfig.cachedStyles.styles)
    {
      if ("就餐主题".equals(listResult.message))
      {
        for (Object item : listResult.items)
        {
          if (!"摇一摇".equals(((ChannelItem) item).name))
            list.add(item);
        }
      }
    }
    // Sized from the filtered list so flag i belongs to theme i; swapping both discards any
    // earlier selection.
    selectedFlags = new boolean[list.size()];
    themeList = list;
  }

  // 只保留被点击的主题为选中状态，再次点击则取消选中
  static void selectItem(a_chihuo_groupdinner_activity activity, AdapterView view, int position, boolean selected)
  {
    // Uses each child index as a theme index, which holds only while child 0 is theme 0 and every
    // theme has a laid-out child.
    for (int index = 0; index < view.getChildCount(); index++)
    {
      if (index != position)
      {
        GridItemHolder holder = (GridItemHolder) view.getChildAt(index).getTag();
        holder.checkedIcon.setVisibility(View.INVISIBLE);
        holder.icon.setVisibility(View.VISIBLE);
        activity.selectedFlags[index] = false;
      }
    }
    // position must name a laid-out child, since getChildAt returns null otherwise.
    GridItemHolder holder = (GridItemHolder) view.getChildAt(position).getTag();
    // With three themes and theme 1 flagged, tapping 2 gives [false, false, true]; tapping 2 again
    // gives all false and clears defaultTheme.
    if (activity.selectedFlags[position])
    {
      activity.selectedFlags[position] = false;
      activity.defaultTheme = null;
      holder.checkedIcon.setVisibility(View.GONE);
      holder.icon.setVisibility(View.VISIBLE);
    }
    else
    {
      activity.selectedFlags[position] = true;
      holder.checkedIcon.setVisibility(View.VISIBLE);
      holder.icon.setVisibility(View.GONE);
    }
  }

  /**
   * QQ share: with a live session the invitation is shared at once; a stored but expired session
   * signs in again, and no session signs in first. Both sign-ins share after the login.
   */
  static void shareToQzone(a_chihuo_groupdinner_activity activity, Bundle params)
  {
    // Created once and kept in ApiConfig.tencent for later shares.
    if (ApiConfig.tencent == null)
      ApiConfig.tencent = Tencent.a("YOUR_QQ_APP_ID", activity.getApplicationContext());
    // token needs at least three entries, and an empty token[0] is the no-session case.
    String[] token = QqAuthStore.loadToken(activity);
    // token[2], then token[0] with token[1], reach the instance before the check below.
    if (!token[0].equals(""))
    {
      ApiConfig.tencent.a(token[2]);
      ApiConfig.tencent.a(token[0], token[1]);
    }
    // params travel with both sign-in listeners so the share can follow the login.
    if (ApiConfig.tencent.a())
      ApiConfig.tencent.a(activity, params, new ShareResultListener(activity));
    else if (!token[0].equals(""))
      ApiConfig.tencent.b(activity, "all", new QqShareRetryListener(activity, params));
    else
      ApiConfig.tencent.a(activity, "all", new QqShareListener(activity, params));
  }

  @Override
  public void onClick(View v)
  {
    // This override replaces BaseActivity's onClick, so back is handled here.
    if (v == backButton)
    {
      finish();
    }
    else if (v == dateLayout)
    {
      dateDialog.show();
    }
    else if (v == dateSureButton)
    {
      String text = dateWheel.getDateText() + " " + timeWheel.getTimeText();
      // A time not after now keeps the dialog open and dateText unchanged.
      if (CommonUtils.isAfter(text, null))
      {
        dateText = text;
        dateView.setText(dateText);
        dateDialog.dismiss();
      }
      else
      {
        showToast("设置的时间需大于当前时间...");
      }
    }
    else if (v == dateCancelButton)
    {
      dateDialog.dismiss();
    }
    else if (v == shareButton)
    {
      // The typed remark wins; without one the chosen theme names the dinner.
      remark = remarkEdit.getText().toString().trim();
      if (remark.length() == 0 && defaultTheme != null)
        remark = defaultTheme.name;
      // remark is recomputed on every tap, so a cleared text field falls back to the theme again.
      DialogHelper.showShareDialog(this, 1, new DinnerShareDialogListener(this));
    }
  }
}
