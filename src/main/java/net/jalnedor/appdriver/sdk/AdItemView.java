/*
 * Builds the ad row and the separator row once, and bind switches between them by visibility, so
 * one view can be rebound to any position. bind fills the texts, picks the art from the campaign
 * type and shows the default icon unless ImageLoader2 returns one.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One row of AdListAdapter, built from LayoutFactory2: icon, name, points and sub info, then the
 * download art (campaign types 0 to 2) or the web art (3 to 5). The row at layoutMode is the
 * separator that ResultRunnable puts before the appended recommended rows.
 */
final class AdItemView extends LinearLayout
{
  /**
   * Package-private, unlike the other views, so other classes in this package can reach it.
   */
  ImageView iconView;
  private final LinearLayout itemLayout;
  private final LinearLayout separatorLayout;
  private final TextView titleText;
  private final TextView pointText;
  private final TextView currencyText;
  private final TextView subtitleText;
  private final ImageView downloadIcon;
  private final ImageView webImage;

  AdItemView(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
    // Ad row: the icon sidebar, the text column, the art column and the arrow divider, added in
    // that order.
    itemLayout = LayoutFactory2.createListItemLayout(context);
    RelativeLayout sidebar = LayoutFactory2.createSidebarLayout(context);
    iconView = LayoutFactory2.createIconView(context);
    sidebar.addView(iconView);
    LinearLayout content = LayoutFactory2.createContentColumn(context);
    titleText = LayoutFactory2.createTitleText(context);
    RelativeLayout pointRow = LayoutFactory2.createTitleContainer(context);
    pointRow.addView(LayoutFactory2.createPointMarker(context));
    pointText = LayoutFactory2.createNameText(context);
    pointRow.addView(pointText);
    currencyText = LayoutFactory2.createDetailText(context);
    pointRow.addView(currencyText);
    subtitleText = LayoutFactory2.createSubtitleText(context);
    content.addView(titleText);
    content.addView(pointRow);
    content.addView(subtitleText);
    LinearLayout right = LayoutFactory2.createRightColumn(context);
    downloadIcon = LayoutFactory2.createDownloadIcon(context);
    webImage = LayoutFactory2.createWebImage(context);
    right.addView(downloadIcon);
    right.addView(webImage);
    LinearLayout divider = LayoutFactory2.createDivider(context);
    divider.addView(LayoutFactory2.createArrowIcon(context));
    itemLayout.addView(sidebar);
    itemLayout.addView(content);
    itemLayout.addView(right);
    itemLayout.addView(divider);
    // The separator row holds only the reward-tasks hint, set once here because it never depends
    // on the item.
    separatorLayout = LayoutFactory2.createFooterLayout(context);
    TextView hint = LayoutFactory2.createHintText(context);
    hint.setText(LocalizedStrings.getRewardTasks());
    separatorLayout.addView(hint);
    addView(itemLayout);
    addView(separatorLayout);
  }

  final void bind(AppItem item, int style, int layoutMode, int position)
  {
    // The separator position reads nothing from item and returns before any item field is touched.
    if (position == layoutMode)
    {
      itemLayout.setVisibility(GONE);
      separatorLayout.setVisibility(VISIBLE);
      return;
    }
    // Both visibilities are reset on each call because the view may last have shown the other row.
    separatorLayout.setVisibility(GONE);
    itemLayout.setVisibility(VISIBLE);
    titleText.setText(item.getAppName());
    pointText.setText(item.getConfirmPoint());
    currencyText.setText(LocalizedStrings.getStoredText());
    subtitleText.setText(item.getAppSubInfo());
    // A type of 3 or more, such as 4, hides downloadIcon and shows webImage; every call sets both,
    // so no earlier state stays.
    boolean web = item.getCampaignType().intValue() >= 3;
    downloadIcon.setVisibility(web ? GONE : VISIBLE);
    webImage.setVisibility(web ? VISIBLE : GONE);
    // The default is set first, so a rebound row never keeps the previous item's icon; an empty
    // URL stops here.
    iconView.setImageDrawable(DrawableCache.getInstance().getDrawable("icon_default"));
    if (TextUtils.isEmpty(item.getIconURL()))
      return;
    Drawable icon = ImageLoader2.getInstance().load(getContext(), false, item.getIconURL(), new DrawableCallbackImpl(this));
    // A non-null result is shown at once; null leaves the default set above.
    if (icon != null)
      iconView.setImageDrawable(icon);
  }
}
