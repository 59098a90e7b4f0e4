/*
 * Horizontal strip of app icons under a two-label header, built by the two-argument constructor
 * from a width and a handler. setAdList stores a new AppList and posts it to the static
 * GalleryHandler. The handler calls access$300, which rebuilds one GalleryItemView per entry,
 * sizes it, wires its click listener and asks ImageLoader to fetch its icon, using a cached
 * default image.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import java.util.ArrayList;

public class RecommendView extends LinearLayout
{
  private static GalleryHandler uiHandler = null;
  private final int spacing = 1;
  /**
   * The list currently shown; setAdList replaces it and clears the old one.
   */
  private AppList adList;
  /**
   * Item views in the same order as the list entries, rebuilt on every list message.
   */
  ArrayList itemViews;
  Context context;
  Handler handler;
  /**
   * Side length of each square icon.
   */
  int itemSize;
  HorizontalScrollView scroller;
  LinearLayout itemContainer;
  int scrollOffset = 0;
  int width;

  public RecommendView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext);
  }

  public RecommendView(Context paramContext, int paramInt, Handler paramHandler)
  {
    super(paramContext);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    localLayoutParams1.gravity = Gravity.BOTTOM;
    setLayoutParams(localLayoutParams1);
    this.width = paramInt;
    this.context = paramContext;
    this.handler = paramHandler;
    this.itemViews = new ArrayList();
    this.adList = new AppList();
    // Integer division, so a width of 720 gives 60-pixel icons and any width under 12 gives 0.
    this.itemSize = (paramInt / 12);
    // Each new view (the wall opened again) takes the handler, or the strip would fill the old one.
    uiHandler = new GalleryHandler(this);
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
    localLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    localLinearLayout1.setPadding(20, 10, 0, 10);
    localLinearLayout1.setBackgroundColor(-1);
    localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
    TextView localTextView1 = new TextView(paramContext);
    localTextView1.setTextColor(-8355712);
    localTextView1.setText("每日推荐");
    localTextView1.setTextSize(20.0F);
    localTextView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    localTextView1.setGravity(Gravity.CENTER);
    localLinearLayout1.addView(localTextView1);
    TextView localTextView2 = new TextView(paramContext);
    localTextView2.setTextColor(-8355712);
    localTextView2.setText("完成以下任务没有积分奖励");
    localTextView2.setTextSize(15.0F);
    localTextView2.setPadding(10, 0, 0, 0);
    localTextView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    localTextView2.setGravity(Gravity.BOTTOM);
    localLinearLayout1.addView(localTextView2);
    addView(localLinearLayout1);
    LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
    localLinearLayout2.setBackgroundColor(-8355712);
    localLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    localLinearLayout2.setPadding(20, 10, 0, 10);
    localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
    this.scroller = new HorizontalScrollView(paramContext);
    this.scroller.setHorizontalScrollBarEnabled(false);
    this.scroller.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.itemContainer = new LinearLayout(paramContext);
    this.itemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
    this.scroller.setOnTouchListener(new GalleryTouchListener(this));
    // itemContainer is the scroll view's only child, and icons are added to it rather than to the
    // scroller.
    this.scroller.addView(this.itemContainer);
    localLinearLayout2.addView(this.scroller);
    addView(localLinearLayout2);
  }

  // Builds one icon view per entry of the posted list and starts loading its image.
  static void access$300(RecommendView paramRecommendView, Message paramMessage)
  {
    // Only what == 1, as sent by setAdList, is handled; every other message is ignored.
    switch (paramMessage.what)
    {
      case 1:
        AppList localAppList = (AppList)paramMessage.obj;
        // The old views are removed first, so a repeated message replaces the strip instead of
        // appending to it.
        paramRecommendView.itemContainer.removeAllViews();
        paramRecommendView.itemViews.clear();
        for (int i = 0; i < localAppList.getCount(); i++)
        {
          AppItem localAppItem = localAppList.getItem(i);
          GalleryItemView localItemView = new GalleryItemView(paramRecommendView, paramRecommendView.context);
          localItemView.setId(localAppItem.getCampaignID());
          // Each icon is a square of itemSize with 10-pixel side margins, so it takes itemSize +
          // 20 pixels of strip width, for example 80 for 60-pixel icons.
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(paramRecommendView.itemSize, paramRecommendView.itemSize);
          localLayoutParams.setMargins(10, 0, 10, 0);
          localItemView.setLayoutParams(localLayoutParams);
          localItemView.setOnClickListener(new GalleryItemClickListener(paramRecommendView, localItemView));
          paramRecommendView.itemContainer.addView(localItemView);
          paramRecommendView.itemViews.add(localItemView);
          String str = localAppList.getItem(i).getIconURL();
          // itemViews was cleared above, so index i is the view just added.
          // DrawableCache.getInstance(Context) must already have run, because the no-argument form
          // does not create an instance; icon_default is loaded from the asset icon_default.png.
          ImageLoader.initInstance(paramRecommendView.context).display(paramRecommendView.context, str, (ImageView)paramRecommendView.itemViews.get(i), DrawableCache.getInstance().getDrawable("icon_default"));
        }
        break;
      default:
        break;
    }
  }

  public final void setAdList(AppList paramAppList) {
    // itemViews is emptied at once, but the old views stay in itemContainer until the posted
    // message rebuilds the strip.
    this.itemViews.clear();
    // When a different list object replaces the old one, the old list is cleared, so callers must
    // not keep using a list they passed earlier. Passing the same object again keeps its entries.
    if (this.adList != paramAppList) {
      this.adList.clear();
    }
    this.adList = paramAppList;
    if (uiHandler != null) {
      Message localMessage = uiHandler.obtainMessage();
      // The message carries the list object itself, which is read only when the handler runs.
      localMessage.obj = this.adList;
      localMessage.what = 1;
      uiHandler.sendMessage(localMessage);
    }
  }
}
