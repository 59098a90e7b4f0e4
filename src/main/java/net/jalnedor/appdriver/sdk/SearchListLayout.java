/*
 * Builds a search screen: a search bar on top and a ListView below, whose header holds a button
 * panel, a title row and a divider, and whose footer holds a more button (swapped for a loading
 * row) and a bar with two intro buttons. Public setters do not touch views; they post coded
 * messages to uiHandler, and SearchListHandler applies them there. Taps become RequestMessages
 * with extra 4190000 sent to callbackHandler. selectedPosition and scrollPosition are shared with
 * the handler and the item listener. The static header, title row and title view are replaced by
 * each new instance.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;

public final class SearchListLayout extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Static, so each new layout overwrites the reference held by the one built before it.
   */
  public static LinearLayout headerLayout;
  ListView listView;
  /**
   * -1 means no row is selected; the item listener compares taps against it and the handler passes
   * it to the adapter.
   */
  int selectedPosition = -1;
  /**
   * Handler() binds to the looper of the thread that builds this layout, so every posted change
   * runs on that thread.
   */
  Handler uiHandler = new SearchListHandler(this);
  Button moreButton;
  RelativeLayout searchBar;
  private LinearLayout searchBox;
  EditText searchInput;
  ImageView searchAction;
  AppButtonsPanel headerView;
  public static LinearLayout titleLayout;
  public static TextView titleView;
  LinearLayout loadingLayout;
  private LinearLayout footerLayout;
  private RelativeLayout moreContainer;
  private RelativeLayout actionBar;
  private Button appIntroButton;
  private Button activityIntroButton;
  View divider;
  private Context context;
  Handler callbackHandler;
  private ImageView searchIcon;
  /**
   * Read only once, in the constructor, where it is still 0.
   */
  private int state = 0;
  AdListAdapter resultAdapter;
  /**
   * -1 means there is no offset to restore when the adapter is set again.
   */
  int scrollPosition = -1;

  /**
   * Set to true on each non-empty search submission.
   */
  boolean needsReload = true;

  public SearchListLayout(Context context, Handler callbackHandler) {
    super(context);
    this.context = context;
    this.callbackHandler = callbackHandler;

    setOrientation(LinearLayout.VERTICAL);
    this.listView = new ListView(context);
    this.searchBar = LayoutFactory.createListFooter(this.context);

    this.searchBar.setGravity(Gravity.CENTER_VERTICAL);
    this.headerView = new AppButtonsPanel(this.context, this.callbackHandler);
    this.searchBar.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("list_footer_bg"));
    this.searchBox = LayoutFactory.createSearchContainer(this.context);

    this.searchBox.setGravity(Gravity.CENTER_VERTICAL);
    // The left and right padding are converted from dp, while the top 8 is raw pixels.
    this.searchBox.setPadding(AppDriverUtil.dpToPx(this.context, 15.0F), 8, AppDriverUtil.dpToPx(this.context, 5.0F), 0);

    this.searchBox.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("search_input"));
    this.searchIcon = LayoutFactory.createSearchIcon(this.context);
    this.searchIcon.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("search_btn"));
    this.searchIcon.setOnClickListener(this);
    this.searchInput = LayoutFactory.createSearchInput(this.context);
    this.searchAction = LayoutFactory.createSearchButton(this.context);
    this.searchAction.setOnClickListener(this);

    this.searchAction.setVisibility(View.GONE);
    this.searchBox.addView(this.searchIcon, 0);
    this.searchBox.addView(this.searchInput, 1);
    this.searchBar.addView(this.searchBox, 0);
    this.searchBar.addView(this.searchAction, 1);
    this.searchInput.setHint("请输入搜索关键词");

    this.listView = LayoutFactory.createListView(this.context);
    headerLayout = new LinearLayout(this.context);

    headerLayout.setOrientation(LinearLayout.VERTICAL);
    titleLayout = new LinearLayout(this.context);
    titleLayout.setBackgroundColor(-1);

    titleLayout.setOrientation(LinearLayout.HORIZONTAL);

    titleLayout.setPadding(AppDriverUtil.scaleByDensity(15), 0, AppDriverUtil.scaleByDensity(15), 0);
    titleView = new TextView(this.context);

    titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    titleView.setTextColor(-7829368);

    titleView.setTextSize(AppDriverUtil.unscaled(15));

    titleLayout.addView(titleView);

    this.divider = new View(this.context);

    // The divider is 1 px high and spans the full stored screen width.
    this.divider.setLayoutParams(new LinearLayout.LayoutParams(ScreenMetrics.width, 1));
    this.divider.setBackgroundColor(-1);

    headerLayout.addView(this.headerView, 0);
    headerLayout.addView(titleLayout, 1);
    headerLayout.addView(this.divider, 2);

    this.footerLayout = new LinearLayout(this.context);

    this.footerLayout.setBackgroundColor(-1);

    this.footerLayout.setOrientation(LinearLayout.VERTICAL);

    this.moreContainer = new RelativeLayout(this.context);

    this.moreContainer.setBackgroundColor(-1);

    this.moreContainer.setGravity(Gravity.CENTER);

    this.moreButton = LayoutFactory.createWhiteButton(this.context);

    this.moreButton.setText(LocalizedStrings.getMoreText());

    this.moreButton.setOnClickListener(this);

    this.actionBar = LayoutFactory.createPointHeaderLayout(this.context);

    this.actionBar.setGravity(Gravity.CENTER_VERTICAL);

    this.appIntroButton = LayoutFactory.createLeftButton(this.context);

    this.activityIntroButton = LayoutFactory.createRightButton(this.context);

    this.appIntroButton.setOnClickListener(this);
    this.activityIntroButton.setOnClickListener(this);

    this.actionBar.addView(this.appIntroButton);
    this.actionBar.addView(this.activityIntroButton);

    this.loadingLayout = LayoutFactory.createHorizontalRow(this.context);

    this.loadingLayout.setGravity(Gravity.CENTER);

    ProgressBar pbar = new ProgressBar(this.context);

    TextView loadingText = LayoutFactory.createSizedTextView(this.context);

    loadingText.setText(LocalizedStrings.getLoadingText());

    this.loadingLayout.addView(pbar);
    this.loadingLayout.addView(loadingText);
    this.moreContainer.addView(this.moreButton, 0);
    this.moreContainer.addView(this.loadingLayout, 1);
    this.footerLayout.addView(this.moreContainer, 0);
    this.footerLayout.addView(this.actionBar, 1);

    // With a header added, data rows start at list position 1, which SearchItemClickListener
    // offsets by one.
    this.listView.addHeaderView(headerLayout);

    ListView view = this.listView;
    // state is 0 at this point, so the first case runs: the more button is shown and the loading
    // row is hidden.
    switch (this.state) {
    case 0:
      this.moreButton.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.GONE);
      break;
    case 1:
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.moreButton.setVisibility(View.GONE);
      break;
    case 3:
      this.moreButton.setText("数据加载完毕");
      this.moreButton.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.GONE);
    }

    // The footer is added after the header, so it sits below every data row.
    view.addFooterView(this.footerLayout);
    this.listView.setOnItemClickListener(new SearchItemClickListener(this));

    this.searchInput.addTextChangedListener(new InputWatcher(this));
    addView(this.searchBar, 0);
    addView(this.listView, 1);

    // Created last and not attached to the list here; it is set on the ListView only when
    // refreshAdapter's message is handled.
    this.resultAdapter = new AdListAdapter(context, callbackHandler, this.listView, 0);
  }

  public final void showMoreButton()
  {
    // Changes the views directly, so unlike the setters below it must be called on the UI thread.
    this.moreButton.setVisibility(View.VISIBLE);
    this.loadingLayout.setVisibility(View.GONE);
  }

  public final void setSearchBarVisibility(int visible) {
    // Posts instead of setting visibility, so it can be called from any thread; the handler
    // applies the change later.
    Message msg = this.uiHandler.obtainMessage();
    msg.what = 3;
    msg.obj = Integer.valueOf(visible);
    this.uiHandler.sendMessage(msg);
  }

  public final void setSearchText(CharSequence txt) {
    Message msg = this.uiHandler.obtainMessage();
    msg.what = 7;
    msg.obj = txt;
    this.uiHandler.sendMessage(msg);
  }

  public final void setTitle(CharSequence txt, CharSequence desc) {
    Message msg = this.uiHandler.obtainMessage();
    msg.what = 4;
    msg.obj = txt;

    Bundle bundle = new Bundle();
    // Both values are cast to String, so any other CharSequence throws ClassCastException. The
    // handler reads only this bundle, not msg.obj.
    bundle.putString("title1", (String)txt);
    bundle.putString("title2", (String)desc);

    msg.setData(bundle);
    this.uiHandler.sendMessage(msg);
  }

  public final void setResults(AppList list, int selectedPosition) {
    // Written before posting, so the handler sees the new selection when it passes it to the
    // adapter.
    this.selectedPosition = selectedPosition;
    Message msg = this.uiHandler.obtainMessage();
    msg.what = 1;
    msg.obj = list;
    this.uiHandler.sendMessage(msg);
  }

  public final void setHeaderVisibility(int visibility) {
    Message msg = this.uiHandler.obtainMessage();
    msg.what = 2;
    msg.obj = Integer.valueOf(visibility);
    this.uiHandler.sendMessage(msg);
  }

  public final void refreshAdapter(int refreshState) {
    Message msg = this.uiHandler.obtainMessage();
    msg.obj = Integer.valueOf(refreshState);
    msg.what = 5;
    this.uiHandler.sendMessage(msg);
  }

  @Override
  public final void onClick(View view) {
    RequestMessage msg = new RequestMessage();

    if (view == this.moreButton) {
      msg.setWhat(4190001);
      // The more button is swapped for the loading row at once, without going through the handler.
      this.moreButton.setVisibility(View.GONE);
      this.loadingLayout.setVisibility(View.VISIBLE);
    }
    else if (view == this.searchAction) {
      String txt = this.searchInput.getText().toString().trim();

      // For empty or blank input, and for the search icon, no code is assigned, yet the message is
      // still sent below.
      if (txt.length() > 0) {
        this.needsReload = true;
        ((InputMethodManager)this.context.getSystemService("input_method"))
          .hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        // The trimmed text travels as the payload, with the keyboard already hidden.
        msg.setPayload(txt);
        msg.setWhat(4190003);
      }
    } else if (view != this.searchIcon) {
      if (view == this.appIntroButton) {
        msg.setWhat(4190005);
      } else if (view == this.activityIntroButton) {
        msg.setWhat(4190006);
      }
    }
    // Every click is sent with extra 4190000 and position -1, so the receiver can tell these from
    // item selections, which carry a real index.
    msg.setExtra(4190000);
    msg.setPosition(-1);
    msg.sendTo(this.callbackHandler);
  }
}
