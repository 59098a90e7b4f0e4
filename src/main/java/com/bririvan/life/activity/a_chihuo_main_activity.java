/*
 * Shows a feed of articles on horizontally paged screens. The pages cycle through three layouts,
 * and each article can be opened, favourited or shared. onCreate sizes the item slots from the
 * screen metrics and registers an image-loader config under "chihuo". It then either shows a
 * first-run guide dialog or calls loadData, which starts a list task with pageNumber and pageSize.
 * The static helpers take the activity as their first argument and read or write its
 * package-private fields: createPageView builds page n from items.get(n), loadPageImages fills its
 * images, and releaseOtherPages resets the images on every other page. isRequesting blocks a
 * second openItem request until finishRequest clears it.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.util.TypedValue;

import com.bririvan.custom.ui.JourneyLinearLayout;
import com.bririvan.custom.ui.ScrollLayout;
import com.bririvan.imageloader.DeviceUtils;
import com.bririvan.imageloader.ImageConfig;
import com.bririvan.imageloader.ImageLoader;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.prefs.ItemGroup;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.Article;
import com.umeng.a.a_2;

import java.util.ArrayList;

/**
 * Keeps the feed's state in package-private fields. Listener and task classes are built with this
 * activity, and the static helpers below work on those fields.
 */
public class a_chihuo_main_activity extends Activity
{
  /**
   * Set to the activity itself in onCreate. It is used for dp conversions, toasts and network
   * checks, so none of these can run before onCreate.
   */
  Context context;
  /**
   * Created in onCreate. onPause posts a cleanup task on it, and onDestroy removes the two pending
   * runnables from it.
   */
  Handler uiHandler;
  private TextView titleView;
  private ImageView topLeftButton;
  private ImageView topRightButton;
  private JourneyLinearLayout journeyLayout;
  /**
   * Shown by the chihuo layout. reload hides it only when the network is available.
   */
  Button reloadButton;
  /**
   * Child n of this layout is page n. loadPageImages and releaseOtherPages pick view ids by child
   * index modulo 3, so the children must be added in the same order as items for the ids to match
   * the inflated layout.
   */
  ScrollLayout scrollLayout;
  LinearLayout container;
  /**
   * A value of 0 means no logged-in user. onCreate loads it from the "USERID" preference, and
   * toggleLove reads it again before each favourite action.
   */
  int userId = 0;
  /**
   * Created by ImageLoader.init in onCreate. Every image load, reset and cache clear in this class
   * goes through it.
   */
  ImageLoader imageLoader;
  Animation zoomInAnimation;
  Animation zoomOutAnimation;
  /**
   * Starts at 1 with a pageSize of 12. loadData, loadPage and reload send both values unchanged as
   * the third and fourth request parameters.
   */
  int pageNumber;
  int pageSize;
  /**
   * itemWidth and halfItemWidth come from the screen width. The three heights come from the screen
   * height and ApiConfig.scale. All five are computed once in onCreate and are 0 before it runs.
   */
  int itemWidth;
  int halfItemWidth;
  int topItemHeight;
  int smallItemHeight;
  int thirdItemHeight;
  /**
   * One ItemGroup per page. createPageView and loadPageImages read items.get(page).items as that
   * page's article list.
   */
  ArrayList items;
  /**
   * Starts true. While it is true, loadPageImages skips the last child of scrollLayout.
   * disableAutoLoad sets it to false.
   */
  boolean autoLoad;
  /**
   * Both runnables are created in the constructor with this activity. onDestroy removes them from
   * uiHandler so queued runs are dropped once the activity is gone.
   */
  Runnable firstPendingRunnable;
  Runnable secondPendingRunnable;
  /**
   * openItem sets it before starting a request and finishRequest clears it. While it is true,
   * further openItem calls do nothing.
   */
  boolean isRequesting;
  /**
   * 20dp in pixels, set in onCreate. resetImage applies it on all four sides around the
   * placeholder drawable.
   */
  private int padding;
  int currentIndex;
  boolean unusedFlagG; // unused 
  int unusedIndexI; // unused 
  /**
   * Stays -1 until onCreate stores CommonUtils.getDensityLevel(). loadItemImage maps 0 to the
   * small image and 1 or 2 to the large one; any other value loads no image.
   */
  private int layoutMode;

  /**
   * Runs before onCreate, so only defaults and the two runnables are set here. Anything that needs
   * a context or the screen size waits for onCreate.
   */
  public a_chihuo_main_activity()
  {
    firstPendingRunnable = new MainRefreshTask(this);
    secondPendingRunnable = new DelayedUpdateRunnable(this);
    isRequesting = false;
    currentIndex = 0;
    userId = 0;
    unusedFlagG = false;
    unusedIndexI = 0;
    layoutMode = -1;
    pageSize = 12;
    pageNumber = 1;
    items = new ArrayList();
    autoLoad = true;
  }

  /**
   * Static entry point to createPlaceholderLayout for callers that hold the activity. It returns
   * the same layout that the private method builds.
   */
  static LinearLayout buildPlaceholderLayout(a_chihuo_main_activity activity, String text, int type)
  {
    return activity.createPlaceholderLayout(text, type);
  }
  
  /**
   * Builds a purple tile whose size depends on the slot type. Type 0 is the top slot, types 1 and
   * 2 are the half-width slots, and types 3 and 4 are full width at 100dp. Any other type leaves
   * width and height at 0. Example: with dpToPx(25) = 50 and smallItemHeight = 315, type 1 gives a
   * halfItemWidth by 365 tile. The tile is wrapped in a vertical LinearLayout carrying
   * RelativeLayout params, because createPageView adds it into RelativeLayout slots.
   */
  private LinearLayout createPlaceholderLayout(String text, int type)
  {
    int width = 0, height = 0;
    switch (type)
    {
      case 0:
    	  width = this.itemWidth;
    	  // Type 0 adds 50dp to the image height and types 1 and 2 add 25dp. The tile therefore
    	  // matches the image height plus the extra space these types reserve.
    	  height = this.topItemHeight + CommonUtils.dpToPx(context, 50.0f);
    	  break;
      case 1:
    	  width = this.halfItemWidth;
    	  height = this.smallItemHeight + CommonUtils.dpToPx(context, 25.0f);
    	  break;
      case 2:
  	  	  width = this.halfItemWidth;
  	  	  height = this.thirdItemHeight + CommonUtils.dpToPx(context, 25.0f);
  	  	  break;
      case 3:
      	  width = this.itemWidth;
      	  height = CommonUtils.dpToPx(context, 100.0f);
      	  break;
      case 4:
    	  width = this.itemWidth;
    	  height = CommonUtils.dpToPx(context, 100.0f);
    	  break;
    } 


    LinearLayout linearLayout = new LinearLayout(context); 
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // Match-parent params make the wrapper fill whatever slot it is added to. The inner tile keeps
    // the fixed size computed above.
    linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    RelativeLayout base = new RelativeLayout(this);
    base.setBackgroundColor(Color.parseColor("#9D1BA1"));
    LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(width, height);
    // Only the text "点击加载更多", or "敬请期待" with type 3, gets 10dp side margins. Every other tile sits
    // flush with its slot.
    if (text.equals("点击加载更多"))
    {
    	baseParams.setMargins(CommonUtils.dpToPx(context, 10.0f), 0, CommonUtils.dpToPx(context, 10.0f), 0);
    }
    else if (text.equals("敬请期待") && type == 3)
    {
      baseParams.setMargins(CommonUtils.dpToPx(context, 10.0f), 0, CommonUtils.dpToPx(context, 10.0f), 0);        	
    }
    base.setLayoutParams(baseParams);

    LinearLayout contentLayout = new LinearLayout(context); 
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
    // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the text block is centred inside the tile.
    contentParams.addRule(13);
    contentLayout.setLayoutParams(contentParams); 
    // Only "点击加载更多" is shown as passed in. Any other text is replaced by the two fixed lines
    // "敬请期待" and "更多榜单", so the text argument then only affects the margins above.
    if (text.equals("点击加载更多"))
    {
      TextView textView1 = new TextView(this);
      textView1.setTextColor(Color.parseColor("#ffffff"));
      textView1.setText(text);
      textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
      textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      contentLayout.addView(textView1);      
    }
    else
    {
      TextView textView2 = new TextView(this);
      textView2.setTextColor(Color.parseColor("#ffffff"));
      textView2.setText("敬请期待");
      textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
      textView2.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

      TextView textView3 = new TextView(this);
      textView3.setTextColor(Color.parseColor("#ffffff"));
      textView3.setText("更多榜单");
      textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
      textView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      
      contentLayout.addView(textView2);
      contentLayout.addView(textView3);
    }
    base.addView(contentLayout);
    linearLayout.addView(base);
    
    return linearLayout;
  }
  
  /**
   * Starts the first list request. loadPage and reload send the same four values through other
   * task classes.
   */
  final void loadData()
  {
    ChihuoListTask task = new ChihuoListTask(this, this);
    // Parameter order is fixed: 30, userId, pageNumber, pageSize. With the constructor defaults
    // and no login this sends 30, 0, 1, 12.
    task.execute(new Integer[] { Integer.valueOf(30), Integer.valueOf(userId), Integer.valueOf(pageNumber), Integer.valueOf(pageSize) });
  }
  
  /**
   * Puts the moren_small placeholder back into an image with padding and CENTER_INSIDE, then
   * recycles its drawing-cache bitmap. The cache is enabled first so getDrawingCache can return a
   * bitmap. A null image does nothing.
   */
  final void resetImage(ImageView image)
  {
    if (image == null)
    {
      return;
    }
    
    image.setDrawingCacheEnabled(true);
    
    try
    {
      // With no usable cache bitmap the method stops here. The image keeps its current drawable,
      // and its drawing cache stays enabled.
      if (image.getDrawingCache() == null || image.getDrawingCache().isRecycled())
      {
        return;
      }
      
      image.setImageResource(R.drawable.moren_small);
      image.setPadding(padding, padding, padding, padding);
      image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      Bitmap cache = image.getDrawingCache();
      // The cache is checked again before recycle because the placeholder was set after the first
      // check.
      if (cache != null && !cache.isRecycled())
      {
        cache.recycle();
      }
      
      // The cache is disabled only on this path. An early return or an exception leaves it
      // enabled.
      image.setDrawingCacheEnabled(false);
    }
    catch (Exception e)
    {
      // Any exception from the steps above ends the method with no further change.
      ;
    }
    return;
  }
  
  /**
   * Picks the article's image URL by layoutMode and hands it to imageLoader.display. If the URL is
   * blank, layoutMode is unknown or the image is null, nothing is loaded and the image keeps what
   * it had.
   */
  private void loadItemImage(ImageView image, Article article)
  {
    String url = null;
    switch (layoutMode)
    {
      case 0:
        url = article.smallImage;
        break;
      case 1:
        url = article.largeImage;
        break;
      case 2:
        url = article.largeImage;
        break;
    }
    
    if (!CommonUtils.isBlank(url) && image != null)
    {
      imageLoader.display(url, image);
    }
    
    return;
  }

  // Loads the images of the given page, unless it is the trailing page while auto loading is on.
  static void loadPageImages(a_chihuo_main_activity activity, int page)
  {
    int index = 0;
    // Example: with 5 children and autoLoad true, page 4 is skipped and pages 0 to 3 load. Once
    // autoLoad is false, every page loads, the last one included.
    if (page != activity.scrollLayout.getChildCount() - 1 || !activity.autoLoad)
    {
      LinearLayout pageLayout = (LinearLayout) activity.scrollLayout.getChildAt(page);
      if (pageLayout != null)
      {
        // page modulo 3 picks the layout with the same rule createPageView uses when inflating, so
        // these ids exist in the view. In layout 0, article 0 goes to the top slot, article 1 to
        // the left and article 2 to the right.
        if (page % 3 == 0)
        {
          ImageView topImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_toppic);
          ImageView leftImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_leftpic);
          ImageView rightImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_rightpic);
          // Pages past the end of items load nothing. When items is empty the bound is -1, so no
          // page passes.
          if (page <= activity.items.size() - 1)
          {
            ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
            if (articles != null && articles.size() > 0)
            {
              // Only the first three articles have a slot. Later ones match no branch and are
              // skipped.
              for (int position = 0; position < articles.size(); position++)
              {
                Article article = (Article) articles.get(position);
                if (position == 0)
                {
                  activity.loadItemImage(topImage, article);
                }
                else if (position == 1)
                {
                  activity.loadItemImage(leftImage, article);
                }
                else if (position == 2)
                {
                  activity.loadItemImage(rightImage, article);
                }
              }
              return;
            }
          }
        }
        else if (page % 3 == 1)
        {
          // Layout 1 fills the two small slots first and the top slot last, the same order
          // createPageView uses for chihuo_item2.
          ImageView topImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_toppic);
          ImageView leftImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_leftpic);
          ImageView rightImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_rightpic);
          if (page <= activity.items.size() - 1)
          {
            ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
            if (articles != null && articles.size() > 0)
            {
              for (; index < articles.size(); index++)
              {
                Article article = (Article) articles.get(index);
                if (index == 0)
                {
                  activity.loadItemImage(leftImage, article);
                }
                else if (index == 1)
                {
                  activity.loadItemImage(rightImage, article);
                }
                else if (index == 2)
                {
                  activity.loadItemImage(topImage, article);
                }
              }
            }
          }
        }
        else if (page % 3 == 2)
        {
          // Layout 2 has six slots filled row by row, alternating sides: article 0 goes to left
          // one, 1 to right one, 2 to left two, and so on. Articles past the sixth fall to the
          // default case.
          ImageView leftOne = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_one);
          ImageView leftTwo = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_two);
          ImageView leftThree = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_three);
          ImageView rightOne = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_one);
          ImageView rightTwo = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_two);
          ImageView rightThree = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_three);
          if (page <= activity.items.size() - 1)
          {
            ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
            if (articles != null && articles.size() > 0)
            {
              for (; index < articles.size(); index++)
              {
                Article article = (Article) articles.get(index);
                switch (index)
                {
                  case 0:
                    activity.loadItemImage(leftOne, article);
                    break;
                  case 1:
                    activity.loadItemImage(rightOne, article);
                    break;
                  case 2:
                    activity.loadItemImage(leftTwo, article);
                    break;
                  case 3:
                    activity.loadItemImage(rightTwo, article);
                    break;
                  case 4:
                    activity.loadItemImage(leftThree, article);
                    break;
                  case 5:
                    activity.loadItemImage(rightThree, article);
                    break;
                  default:
                    break;
                }
              }
            }
          }
        }
      }
    }
  }

  // Adds or removes the article from the user's favourites; asks to log in first.
  static void toggleLove(a_chihuo_main_activity activity, ImageView view, int page, int index, Article article)
  {
    // userId is read again from the "USERID" preference on every tap, with 0 as the default. A
    // login made since the last read is therefore used here and in later requests.
    activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", Integer.valueOf(0));
    // favorite is a boxed value here, since createPageView calls intValue() on it. A null value
    // would throw when unboxed.
    int favorite = article.favorite;
    // 0 sends a FavoriteCallback with 10, userId and the article id. 1 sends an UnfavoriteCallback
    // with 11, 0, userId, the id and 0. Any other value does nothing.
    if (favorite == 0)
    {
      if (activity.userId != 0)
      {
        // The callback gets the page, index and tapped view, so it knows which item and icon the
        // request belongs to.
        new FavoriteCallback(activity, activity, page, index, view)
            .execute(Integer.valueOf(10), Integer.valueOf(activity.userId), article.id);
      }
      else
      {
        // With no login the request is not sent. The user sees a toast and ActivityLauncher opens
        // screen 404 with "from" set to "a_chihuo_main" and "isSingle" set to true.
        Toast.makeText(activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("from", "a_chihuo_main");
        bundle.putBoolean("isSingle", true);
        ActivityLauncher.startActivityById(activity, 404, bundle);
      }
    }
    else if (favorite == 1)
    {
      if (activity.userId != 0)
      {
        new UnfavoriteCallback(activity, activity, page, index, view)
            .execute(Integer.valueOf(11), Integer.valueOf(0), Integer.valueOf(activity.userId),
            article.id, Integer.valueOf(0));
      }
      else
      {
        // The same login prompt as in the favourite branch, for the remove case.
        Toast.makeText(activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("from", "a_chihuo_main");
        bundle.putBoolean("isSingle", true);
        ActivityLauncher.startActivityById(activity, 404, bundle);
      }
    }
  }

  /**
   * Opens an article through a RankingTask sent with 31, userId and the article id. With no
   * network only a toast is shown.
   */
  static void openItem(a_chihuo_main_activity activity, Article article)
  {
    if (!HttpUtil.isNetworkAvailable(activity.context))
    {
      Toast.makeText(activity.context, "当前网络无法连接，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
    else if (!activity.isRequesting)
    {
      activity.isRequesting = true;
      new RankingTask(activity, activity, article)
          .execute(Integer.valueOf(31), Integer.valueOf(activity.userId), article.id);
    }
  }

  /**
   * Always sets autoLoad to false, whatever value is passed. From then on loadPageImages also
   * fills the last page.
   */
  static void disableAutoLoad(a_chihuo_main_activity activity, boolean value)
  {
    activity.autoLoad = false;
  }

  // Resets the images of every page except the given one and clears the image cache.
  static void releaseOtherPages(a_chihuo_main_activity activity, int page)
  {
    // Every child except the given page is reset, using the same modulo-3 ids as loadPageImages.
    // The kept page's images are not touched.
    for (int index = 0; index < activity.scrollLayout.getChildCount(); index++)
    {
      if (index != page)
      {
        LinearLayout pageLayout = (LinearLayout) activity.scrollLayout.getChildAt(index);
        if (pageLayout != null)
        {
          if (index % 3 == 0)
          {
            ImageView topImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_toppic);
            ImageView leftImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_leftpic);
            ImageView rightImage = (ImageView) pageLayout.findViewById(R.id.chihuo_item_rightpic);
            activity.resetImage(topImage);
            activity.resetImage(leftImage);
            activity.resetImage(rightImage);
          }
          else if (index % 3 == 1)
          {
            ImageView topImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_toppic);
            ImageView leftImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_leftpic);
            ImageView rightImage = (ImageView) pageLayout.findViewById(R.id.chihuo2_item_rightpic);
            activity.resetImage(topImage);
            activity.resetImage(leftImage);
            activity.resetImage(rightImage);
          }
          else if (index % 3 == 2)
          {
            ImageView leftOne = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_one);
            ImageView leftTwo = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_two);
            ImageView leftThree = (ImageView) pageLayout.findViewById(R.id.chihuo_leftim_three);
            ImageView rightOne = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_one);
            ImageView rightTwo = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_two);
            ImageView rightThree = (ImageView) pageLayout.findViewById(R.id.chihuo_rightim_three);
            activity.resetImage(leftOne);
            activity.resetImage(leftTwo);
            activity.resetImage(leftThree);
            activity.resetImage(rightOne);
            activity.resetImage(rightTwo);
            activity.resetImage(rightThree);
          }
        }
      }
    }
    // Runs once after the loop, even when scrollLayout has no children.
    activity.imageLoader.getImageCache().clearMemory();
  }

  /**
   * Shows the share dialog with type 0. The callback gets the article and its largeImage URL.
   */
  static void shareItem(a_chihuo_main_activity activity, Article article)
  {
    // shareDone is set to false before the dialog opens, so the share flow starts from a cleared
    // flag.
    ApiConfig.shareDone = false;
    String imageUrl = article.largeImage;
    DialogHelper.showShareDialog(activity.context, 0, new ShareCallback(activity, article, imageUrl));
  }

  // Builds the view of one page; pages cycle through the three chihuo_item layouts.
  static View createPageView(a_chihuo_main_activity activity, int page)
  {
    View view;
    // page modulo 3 selects chihuo_item, chihuo_item2 or chihuo_item3. loadPageImages and
    // releaseOtherPages depend on the same mapping to find the image ids.
    if (page % 3 == 0)
    {
      view = activity.getLayoutInflater().inflate(R.layout.chihuo_item, null);
      // items.get throws for a page at or past items.size(), so callers may only build pages that
      // have an ItemGroup.
      ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
      // With a null or empty list the branch falls through to the final return. The caller gets
      // the inflated layout with no content set.
      if (articles != null && articles.size() > 0)
      {
        // Before filling, the first slot with no article gets a placeholder. With 1 article the
        // left item gets a type 1 tile; with 2, the right item does. With 1 article the right item
        // is left as inflated, and with 3 or more no placeholder is added.
        switch (articles.size())
        {
          case 1:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem);
            // The background and children are cleared so only the placeholder tile shows in that
            // slot.
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 1));
            break;
          }
          case 2:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 1));
            break;
          }
          default:
            break;
        }
        // Only indexes 0 to 2 have slots in this layout. A fourth article onward matches no
        // branch.
        for (int index = 0; index < articles.size(); index++)
        {
          if (index == 0)
          {
            ((RelativeLayout) view.findViewById(R.id.chihuo_topitem)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.chihuo_item_toptitle))
                .setText(((Article) articles.get(index)).title);
            TextView summaryView = (TextView) view.findViewById(R.id.chihui_item_topsummary);
            String summary = ((Article) articles.get(index)).summary;
            // The summary is made visible only when it is non-null and non-empty. Otherwise the
            // view keeps the visibility it was inflated with.
            if (summary != null && !"".equals(summary))
            {
              summaryView.setVisibility(View.VISIBLE);
              summaryView.setText(summary);
            }
            ImageView image = (ImageView) view.findViewById(R.id.chihuo_item_toppic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.itemWidth,
                activity.topItemHeight);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(params);
            // The drawing cache is enabled here so that resetImage can later find and recycle a
            // cached bitmap.
            image.setDrawingCacheEnabled(true);
            // Inside this branch page modulo 3 is always 0. So layout 0 loads its images while
            // being built, and the other two layouts wait for loadPageImages.
            if (page % 3 == 0)
            {
              activity.loadItemImage(image, (Article) articles.get(index));
            }
            image.setOnClickListener(new ItemTapListener(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_item_topbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_item_topsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo_item_topclose))
                .setOnClickListener(new AnimateOutClickListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo_item_toplove);
            // A favorite value of 1 shows small_love_on. Any other value keeps the icon from the
            // layout.
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ItemActionListener(activity, love, page, index, articles));
            smallBar.setOnClickListener(new AnimateInClickListener(activity, smallBar, bigBar));
            ((ImageView) view.findViewById(R.id.chihuo_item_topshare))
                .setOnClickListener(new ItemShareClickListener(activity, articles, index));
          }
          else if (index == 1)
          {
            RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem);
            item.setVisibility(View.VISIBLE);
            // The left item is halfItemWidth wide with no margin. The right item below adds a 10dp
            // left margin, which is the gap counted in onCreate's width example.
            item.setLayoutParams(new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.chihuo_item_lefttitle))
                .setText(((Article) articles.get(index)).title);
            ImageView image = (ImageView) view.findViewById(R.id.chihuo_item_leftpic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                activity.smallItemHeight);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(params);
            image.setDrawingCacheEnabled(true);
            if (page % 3 == 0)
            {
              activity.loadItemImage(image, (Article) articles.get(index));
            }
            image.setOnClickListener(new MainItemClickListener(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_item_leftbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_item_leftsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo_item_left_close))
                .setOnClickListener(new ClickAnimateLayoutListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo_item_left_love);
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ImageCategoryClickListener(activity, love, page, index, articles));
            smallBar.setOnClickListener(new ClickSwapPanelListener(activity, smallBar, bigBar));
            ((ImageView) view.findViewById(R.id.chihuo_item_left_share))
                .setOnClickListener(new ItemShareClickListener2(activity, articles, index));
          }
          else if (index == 2)
          {
            RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem);
            item.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This 10dp margin plus two halfItemWidth items adds up to itemWidth, give or take
            // rounding.
            itemParams.setMargins(CommonUtils.dpToPx(activity.context, 10.0f), 0, 0, 0);
            item.setLayoutParams(itemParams);
            ((TextView) view.findViewById(R.id.chihuo_item_righttitle))
                .setText(((Article) articles.get(index)).title);
            ImageView image = (ImageView) view.findViewById(R.id.chihuo_item_rightpic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                activity.smallItemHeight);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(params);
            image.setDrawingCacheEnabled(true);
            if (page % 3 == 0)
            {
              activity.loadItemImage(image, (Article) articles.get(index));
            }
            image.setOnClickListener(new ItemDetailClickListener(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_item_rightbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_item_rightsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo_item_right_close))
                .setOnClickListener(new ClickSwapViewListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo_item_right_love);
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ImageItemClickListener(activity, love, page, index, articles));
            smallBar.setOnClickListener(new ExpandLayoutClickListener(activity, smallBar, bigBar));
            ((ImageView) view.findViewById(R.id.chihuo_item_right_share))
                .setOnClickListener(new AreaClickListener(activity, articles, index));
          }
        }
        return view;
      }
    }
    else if (page % 3 == 1)
    {
      // Layout 1 fills its slots in the order left, right, top. loadPageImages uses the same
      // order.
      view = activity.getLayoutInflater().inflate(R.layout.chihuo_item2, null);
      ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
      if (articles != null && articles.size() > 0)
      {
        // With 1 article the right slot gets a type 1 tile. With 2, the top slot gets a full-size
        // type 0 tile. With 3 or more no placeholder is added.
        switch (articles.size())
        {
          case 1:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo2_rightitem);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 1));
            break;
          }
          case 2:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo2_topitem);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 0));
            break;
          }
          default:
            break;
        }
        for (int index = 0; index < articles.size(); index++)
        {
          if (index == 0)
          {
            RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo2_leftitem);
            item.setVisibility(View.VISIBLE);
            item.setLayoutParams(new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.chihuo2_item_lefttitle))
                .setText(((Article) articles.get(index)).title);
            ImageView image = (ImageView) view.findViewById(R.id.chihuo2_item_leftpic);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.smallItemHeight));
            image.setDrawingCacheEnabled(true);
            // No image is loaded while this page is built; loadPageImages fills it once the page
            // is shown.
            image.setOnClickListener(new ItemDetailClickListener2(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo2_item_leftbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo2_item_leftsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo2_item_left_close))
                .setOnClickListener(new CollapseLayoutClickListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo2_item_left_love);
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ImageItemClickListener2(activity, love, page, index, articles));
            ((ImageView) view.findViewById(R.id.chihuo2_item_left_share))
                .setOnClickListener(new AreaClickListener2(activity, articles, index));
            smallBar.setOnClickListener(new OnAnimatedClickListener(activity, smallBar, bigBar));
          }
          else if (index == 1)
          {
            RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo2_rightitem);
            item.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(CommonUtils.dpToPx(activity.context, 10.0f), 0, 0, 0);
            item.setLayoutParams(itemParams);
            ((TextView) view.findViewById(R.id.chihuo2_item_righttitle))
                .setText(((Article) articles.get(index)).title);
            ImageView image = (ImageView) view.findViewById(R.id.chihuo2_item_rightpic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                activity.smallItemHeight);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(params);
            image.setDrawingCacheEnabled(true);
            image.setOnClickListener(new ItemDetailClickListener3(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo2_item_rightbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo2_item_rightsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo2_item_right_close))
                .setOnClickListener(new HideLayoutClickListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo2_item_right_love);
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ImageItemClickListener22(activity, love, page, index, articles));
            ((ImageView) view.findViewById(R.id.chihuo2_item_right_share))
                .setOnClickListener(new DistrictClickListener(activity, articles, index));
            smallBar.setOnClickListener(new OnFilterClickListener(activity, smallBar, bigBar));
          }
          else if (index == 2)
          {
            ((RelativeLayout) view.findViewById(R.id.chihuo2_topitem)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.chihuo2_item_toptitle))
                .setText(((Article) articles.get(index)).title);
            TextView summaryView = (TextView) view.findViewById(R.id.chihuo2_item_topsummary);
            String summary = ((Article) articles.get(index)).summary;
            if (summary != null && !"".equals(summary))
            {
              summaryView.setVisibility(View.VISIBLE);
              summaryView.setText(summary);
            }
            ImageView image = (ImageView) view.findViewById(R.id.chihuo2_item_toppic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.itemWidth,
                activity.topItemHeight);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setLayoutParams(params);
            image.setDrawingCacheEnabled(true);
            // As in the other slots of this layout, no image is loaded here.
            image.setOnClickListener(new ItemOpenClickListener(activity, articles, index));
            RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo2_item_topbigbar);
            LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo2_item_topsmallbar);
            ((ImageView) view.findViewById(R.id.chihuo2_item_topclose))
                .setOnClickListener(new LayoutFadeClickListener(activity, bigBar, smallBar));
            ImageView love = (ImageView) view.findViewById(R.id.chihuo2_item_toplove);
            if (((Article) articles.get(index)).favorite.intValue() == 1)
            {
              love.setBackgroundResource(R.drawable.small_love_on);
            }
            love.setOnClickListener(new ImagePreviewClickListener(activity, love, page, index, articles));
            ((ImageView) view.findViewById(R.id.chihuo2_item_topshare))
                .setOnClickListener(new DistrictClickListener2(activity, articles, index));
            smallBar.setOnClickListener(new ReverseLayoutFadeClickListener(activity, smallBar, bigBar));
          }
        }
        return view;
      }
    }
    else if (page % 3 == 2)
    {
      // Layout 2 has six half-width slots in three rows, all thirdItemHeight tall.
      view = activity.getLayoutInflater().inflate(R.layout.chihuo_item3, null);
      ArrayList articles = ((ItemGroup) activity.items.get(page)).items;
      if (articles != null && articles.size() > 0)
      {
        // For 1 to 5 articles, only the next empty slot gets a type 2 tile. Example: 3 articles
        // fill left one, right one and left two, right two gets the tile, and left three and right
        // three stay as inflated.
        switch (articles.size())
        {
          case 1:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_one);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 2));
            break;
          }
          case 2:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem_two);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 2));
            break;
          }
          case 3:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_two);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 2));
            break;
          }
          case 4:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem_three);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 2));
            break;
          }
          case 5:
          {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_three);
            layout.setBackgroundDrawable(null);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            layout.addView(activity.createPlaceholderLayout("敬请期待", 2));
            break;
          }
          default:
            break;
        }
        // Indexes 6 and up go to the default case, so only six articles show.
        for (int index = 0; index < articles.size(); index++)
        {
          switch (index)
          {
            case 0:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem_one);
              item.setVisibility(View.VISIBLE);
              item.setLayoutParams(new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
              ((TextView) view.findViewById(R.id.chihuo_lefttitle_one))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_leftim_one);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new ItemLinkClickListener(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_left_bigbar_one);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_left_smallbar_one);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_left_closeone);
              smallBar.setOnClickListener(new ReverseLayoutSwapClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new LayoutSwapClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_left_loveone);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new ImageViewerClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_left_shareone))
                  .setOnClickListener(new ItemActionClickListener(activity, articles, index));
              break;
            }
            case 1:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_one);
              item.setVisibility(View.VISIBLE);
              LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(activity.halfItemWidth,
                  -2);
              itemParams.setMargins(CommonUtils.dpToPx(activity.context, 10.0f), 0, 0, 0);
              item.setLayoutParams(itemParams);
              ((TextView) view.findViewById(R.id.chihuo_righttitle_one))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_rightim_one);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new ItemSelectClickListener(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_right_bigbar_one);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_right_smallbar_one);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_right_closeone);
              smallBar.setOnClickListener(new ReverseLayoutSwitchClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new LayoutSwitchClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_right_loveone);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new ImageZoomClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_right_shareone))
                  .setOnClickListener(new ItemOrderClickListener(activity, articles, index));
              break;
            }
            case 2:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem_two);
              item.setVisibility(View.VISIBLE);
              item.setLayoutParams(new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
              ((TextView) view.findViewById(R.id.chihuo_lefttitle_two))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_leftim_two);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new ItemSelectClickListener2(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_left_bigbar_two);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_left_smallbar_two);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_left_closetwo);
              smallBar.setOnClickListener(new ShowLayoutClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new LayoutToggleClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_left_lovetwo);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new ImageExpandClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_left_sharetwo))
                  .setOnClickListener(new ItemSecondaryClickListener(activity, articles, index));
              break;
            }
            case 3:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_two);
              item.setVisibility(View.VISIBLE);
              LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(activity.halfItemWidth,
                  -2);
              itemParams.setMargins(CommonUtils.dpToPx(activity.context, 10.0f), 0, 0, 0);
              item.setLayoutParams(itemParams);
              ((TextView) view.findViewById(R.id.chihuo_righttitle_two))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_rightim_two);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new OnDetailClickListener(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_right_bigbar_two);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_right_smallbar_two);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_right_closetwo);
              smallBar.setOnClickListener(new SlideBackClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new PanelSlideClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_right_lovetwo);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new ItemClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_right_sharetwo))
                  .setOnClickListener(new ItemRemoveClickListener(activity, articles, index));
              break;
            }
            case 4:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_leftitem_three);
              item.setVisibility(View.VISIBLE);
              item.setLayoutParams(new LinearLayout.LayoutParams(activity.halfItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
              ((TextView) view.findViewById(R.id.chihuo_lefttitle_three))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_leftim_three);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new SelectionClickListener(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_left_bigbar_three);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_left_smallbar_three);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_left_closethree);
              smallBar.setOnClickListener(new SlideOpenClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new SlideCloseClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_left_lovethree);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new OnItemClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_left_sharethree))
                  .setOnClickListener(new ItemRemoveClickListener2(activity, articles, index));
              break;
            }
            case 5:
            {
              RelativeLayout item = (RelativeLayout) view.findViewById(R.id.chihuo_rightitem_three);
              item.setVisibility(View.VISIBLE);
              LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(activity.halfItemWidth,
                  -2);
              itemParams.setMargins(CommonUtils.dpToPx(activity.context, 10.0f), 0, 0, 0);
              item.setLayoutParams(itemParams);
              ((TextView) view.findViewById(R.id.chihuo_righttitle_three))
                  .setText(((Article) articles.get(index)).title);
              ImageView image = (ImageView) view.findViewById(R.id.chihuo_rightim_three);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  activity.thirdItemHeight);
              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              image.setLayoutParams(params);
              image.setDrawingCacheEnabled(true);
              image.setOnClickListener(new ServiceClickListener(activity, articles, index));
              RelativeLayout bigBar = (RelativeLayout) view.findViewById(R.id.chihuo_right_bigbar_three);
              LinearLayout smallBar = (LinearLayout) view.findViewById(R.id.chihuo_right_smallbar_three);
              ImageView close = (ImageView) view.findViewById(R.id.chihuo_right_closethree);
              smallBar.setOnClickListener(new SwapLayoutClickListener(activity, smallBar, bigBar));
              close.setOnClickListener(new SlideToggleClickListener(activity, bigBar, smallBar));
              ImageView love = (ImageView) view.findViewById(R.id.chihuo_right_lovethree);
              if (((Article) articles.get(index)).favorite.intValue() == 1)
              {
                love.setBackgroundResource(R.drawable.small_love_on);
              }
              love.setOnClickListener(new ServiceTagClickListener(activity, love, page, index, articles));
              ((ImageView) view.findViewById(R.id.chihuo_right_sharethree))
                  .setOnClickListener(new OnSortClickListener(activity, articles, index));
              break;
            }
            default:
              break;
          }
        }
      }
    }
    else
    {
      // Only a negative page reaches this branch, since Java's remainder keeps the sign: -1 % 3 is
      // -1. The method then returns null without touching items.
      view = null;
    }
    return view;
  }

  /**
   * Always clears isRequesting, whatever value is passed, so the next openItem can send a request.
   */
  static void finishRequest(a_chihuo_main_activity activity, boolean value)
  {
    activity.isRequesting = false;
  }

  /**
   * Sends the same four values as loadData through an ItemListLoader, which also gets the page.
   */
  static void loadPage(a_chihuo_main_activity activity, int page)
  {
    new ItemListLoader(activity, activity, page)
        .execute(Integer.valueOf(30), Integer.valueOf(activity.userId),
        Integer.valueOf(activity.pageNumber), Integer.valueOf(activity.pageSize));
  }

  /**
   * Retries the list request with a ChihuoLoadTask and the same four values as loadData. With no
   * network it only shows a toast.
   */
  static void reload(a_chihuo_main_activity activity)
  {
    if (!HttpUtil.isNetworkAvailable(activity.context))
    {
      Toast.makeText(activity.context, "当前网络无法连接，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The button is hidden only once a request is actually sent. With no network it stays
      // visible.
      activity.reloadButton.setVisibility(View.GONE);
      new ChihuoLoadTask(activity, activity)
          .execute(Integer.valueOf(30), Integer.valueOf(activity.userId),
          Integer.valueOf(activity.pageNumber), Integer.valueOf(activity.pageSize));
    }
  }
  
  /**
   * When mainActivity01.getTabState() is 0, the event is moved to raw screen coordinates minus the
   * parent's menu width and the status bar height. Example: raw (500, 300), menu width 400, status
   * bar 50 gives (100, 250). The cast requires the parent to be a mainActivity01.
   */
  @Override
  public boolean dispatchTouchEvent (MotionEvent ev)
  {
    int statusBarHeight = CommonUtils.getStatusBarHeight(context);
    if (mainActivity01.getTabState() == 0)
    {
      int width = ((mainActivity01) this.getParent()).getMenuWidth();
      ev.setLocation(ev.getRawX() - width, ev.getRawY() - statusBarHeight);
      boolean handled = super.dispatchTouchEvent(ev);
      return handled;
    }
    else
    {
      // For any other tab state the event is passed on with its coordinates unchanged.
      boolean handled = super.dispatchTouchEvent(ev);
      return handled;
    }
  }
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    uiHandler = new Handler();
    context = this;
    // Set before any page is built, because loadItemImage reads it to choose the image URL.
    layoutMode = CommonUtils.getDensityLevel();
    // scale picks one of three height formulas below. Values under 1.0, like those of 2.0 and up,
    // fall to the last branch.
    float scale = ApiConfig.scale;
    padding = CommonUtils.dpToPx(context, 20.0f);
    // Two half items plus the 10dp gap between them fill itemWidth, give or take rounding. For
    // example, with screenWidth 720 and dpToPx(10) = 20: itemWidth = 720 - 40 = 680, halfItemWidth
    // = (720 - 60) / 2 = 330, and 330 + 20 + 330 = 680. The right-hand items get that 10dp as
    // their left margin in createPageView.
    itemWidth = ApiConfig.screenWidth - 2 * CommonUtils.dpToPx(context, 10.0f);
    halfItemWidth = (ApiConfig.screenWidth - CommonUtils.dpToPx(context, 30.0f)) / 2;
    // The heights grow with the density scale. For example, with screenHeight 1200 and dpToPx(10)
    // = 20 (the last branch): topItemHeight = (1200 - 220) / 2 + 20 = 510, smallItemHeight = 255 +
    // 60 = 315, thirdItemHeight = (1200 - 400) / 3 = 266 after integer division.
    if (scale >= 1.0F && scale < 1.5F)
    {
      topItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 110.0f)) / 2;
      smallItemHeight = topItemHeight / 2;
      thirdItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 200.0f)) / 3;
    }
    else if (scale >= 1.5F && scale < 2.0F)
    {
      topItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 110.0f)) / 2;
      smallItemHeight = topItemHeight / 2 + CommonUtils.dpToPx(context, 10.0f);
      thirdItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 200.0f)) / 3;
    }
    else
    {
      topItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 110.0f)) / 2 + CommonUtils.dpToPx(context, 10.0f);
      smallItemHeight = topItemHeight / 2 + CommonUtils.dpToPx(context, 30.0f);
      thirdItemHeight = (ApiConfig.screenHeight - CommonUtils.dpToPx(context, 200.0f)) / 3;
    }
    
    ImageConfig config = new ImageConfig();
    // If enough storage is reported but external storage is not "mounted"
    // (Environment.MEDIA_MOUNTED), the cache keeps its disk side and turns off external storage.
    // If not enough storage is reported, the disk cache is disabled.
    if (CommonUtils.hasEnoughStorage(this))
    {
      if (!Environment.getExternalStorageState().equals("mounted"))
      {
        config.useExternalStorage = false;
      }
    }
    else
    {
      config.diskCacheEnabled = false;
    }
    
    // moren_small is shown while an image loads, the same drawable resetImage puts back.
    config.loadingResId = R.drawable.moren_small;
    // Images are requested at the top slot's size, the largest slot on any page.
    config.reqWidth = itemWidth;
    config.reqHeight = topItemHeight;
    // Half the memory class, in bytes. Example: a memory class of 64 gives 1024 * 1024 * 64 / 2 =
    // 33554432 bytes.
    config.memoryCacheSize = 1024 * 1024 * DeviceUtils.getMemoryClass2(this) / 2;
    imageLoader = ImageLoader.init(this);
    // Registered under "chihuo", the same key onPause and onResume pass to setRunning.
    imageLoader.addConfig("chihuo", config);
    CommonUtils.initDisplayMetrics(this);
    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    CommonUtils.getDeviceId(tm, this);
    // Read before any request is sent, so loadData below sends the stored user id, or 0 when none
    // is saved.
    this.userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
    // The content view must be set before the findViewById calls below, or they would return null.
    super.setContentView(R.layout.chihuo);
    this.reloadButton = (Button) this.findViewById(R.id.chihuo_reload);
    
    // The reload button's listener receives this activity.
    reloadButton.setOnClickListener(new ResetClickListener(this));
    
    scrollLayout = (ScrollLayout) this.findViewById(R.id.chihuo_scrolllayout);
    // Page changes are reported to a listener that holds this activity.
    this.scrollLayout.setPageChangeListener(new PageChangeListener(this));
    this.topLeftButton = (ImageView) this.findViewById(R.id.tabtopleft);
    this.topLeftButton.setBackgroundResource(R.drawable.menu_icon);
    this.topLeftButton.setOnClickListener(new ParentMenuClickListener(this));
    this.topRightButton = (ImageView) this.findViewById(R.id.tabtopright);
    this.topRightButton.setBackgroundResource(R.drawable.search);
    this.topRightButton.setOnClickListener(new OpenPageClickListener(this));
    this.titleView = (TextView) this.findViewById(R.id.tabtoptitle);
    this.titleView.setTextColor(Color.parseColor("#18b2bb"));
    this.titleView.setText("淘最上海");
    this.journeyLayout = (JourneyLinearLayout) this.findViewById(R.id.chihuo_layout);
    // The parent is cast to mainActivity01 here too, so this screen only works inside that parent.
    JourneyLinearLayout.setSwipeListener((mainActivity01) this.getParent());
    this.journeyLayout.setCurrentItem(new ChihuoCallback(this));
    this.zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
    this.zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
    // A "count" of -1 means the preference was never written, which takes the first-run branch
    // with the guide dialog.
    SharedPreferences preferences = this.getSharedPreferences("a_chihuo", Context.MODE_PRIVATE);
    // ApiConfig.retryCount keeps the raw stored value, -1 included.
    ApiConfig.retryCount = preferences.getInt("count", -1);
    SharedPreferences.Editor editor = preferences.edit();
    if (ApiConfig.retryCount == -1)
    {
      // The new count of 1 is written only when the commit at the end of onCreate runs.
      editor.putInt("count", 1);
      Dialog dialog = DialogHelper.createDialog(this, R.layout.novice_guide);
      ImageView step1 = (ImageView) dialog.findViewById(R.id.explain1);
      step1.setVisibility(View.VISIBLE);
      
      try
      {
        // Decoding the full step1 bitmap can run out of memory, which is why the error is caught
        // here.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.step1);
        step1.setBackgroundDrawable(new BitmapDrawable(bitmap));
      }
      catch (OutOfMemoryError e)
      {
        // On this path the data loads without the guide. The early return skips the commit below,
        // so "count" stays unwritten and the next start takes this branch again.
        this.loadData();
        return;
      }
      
      ImageButton iknowButton = (ImageButton) dialog.findViewById(R.id.iknow);
      // On the normal first-run path loadData is not called in onCreate. The dialog's button and
      // dismiss listeners get the dialog and the activity.
      iknowButton.setOnClickListener(new ChihuoRefreshClickListener(this, dialog));
      dialog.setOnDismissListener(new ChihuoDismissListener(this));
      dialog.show();
    }
    else
    {
      // On later starts the stored value comes from ApiConfig.errorCount after the increment, not
      // from the value just read.
      ++ApiConfig.errorCount;
      editor.putInt("count", ApiConfig.errorCount);
      this.loadData();
    }
    
    // commit writes the preference change synchronously before onCreate returns.
    editor.commit();
    
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Removing the pages drops the views and their listeners before the pending runnables are
    // cancelled.
    scrollLayout.removeAllViews();
    scrollLayout.removeAllViewsInLayout();
    
    // Both runnables are removed so that a post made earlier cannot run after the activity is
    // destroyed.
    if (this.firstPendingRunnable != null)
    {
      this.uiHandler.removeCallbacks(this.firstPendingRunnable);
    }
    
    if (this.secondPendingRunnable != null)
    {
      this.uiHandler.removeCallbacks(this.secondPendingRunnable);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Reports every key as unhandled without calling super, so Activity's default key handling
    // does not run here.
    return false;
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    a_2.a(this);
    // Pauses the "chihuo" loader config while the screen is hidden. onResume turns it back on.
    imageLoader.setRunning("chihuo", false);
    // The cleanup task is posted to run after onPause returns, and it gets this activity.
    this.uiHandler.post(new MainMemoryCleanTask(this));
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Resumes the "chihuo" image loading that onPause stopped.
    imageLoader.setRunning("chihuo", true);
    a_2.b(this);
  }
}
