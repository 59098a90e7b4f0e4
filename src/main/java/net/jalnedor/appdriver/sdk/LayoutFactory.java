package net.jalnedor.appdriver.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Static factories that each build one view with preset layout params. The type of a view's params
 * decides which parent reads them as given: LinearLayout, RelativeLayout or FrameLayout.
 * Image-sized views take their dimensions from DrawableCache bitmaps through AppDriverUtil.scaleByDensity.
 */
public final class LayoutFactory {

	/**
	 * This is a spacing unit, passed through AppDriverUtil.scaleByDensity wherever it is used. Changing it
	 * moves the padding of createRichText and createPaddedText, and the width and top margin of
	 * createHeaderRow.
	 */
	static int padding = 18;
	/**
	 * These are view ids used as RelativeLayout anchors. They must be unique among the views in
	 * the parent that holds the search views; the navigation bar uses 1, 2 and 3 for its own
	 * buttons.
	 */
	static int searchButtonId = 3533;
	static int headerId = 3534;
	static int titleId = 3535;
	static int bodyId = 3536;
	static int searchInputId = 3537;

	/**
	 * A relative layout with wrap-content width and horizontal padding
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createRowLayout(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rowLayout = new RelativeLayout(context);
		rowLayout.setLayoutParams(listParams);
		// The row gets scaleByDensity(20) of horizontal padding on each side and none at the top or
		// bottom. Its LinearLayout params suit a LinearLayout parent.
		rowLayout.setPadding(AppDriverUtil.scaleByDensity(20), 0, AppDriverUtil.scaleByDensity(20), 0);
		return rowLayout;
	}

	/**
	 * An 84x84 image view aligned to the top of its parent
	 * 
	 * @param context
	 * @return ImageView
	 */
	public static ImageView createIconView(Context context) {
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(84), AppDriverUtil.scaleByDensity(84));
		// Building RelativeLayout params from LinearLayout params keeps only the width, height and
		// margins. Weight and gravity do not carry over, and any rules must be added afterwards.
		RelativeLayout.LayoutParams imageRelativeParams = new RelativeLayout.LayoutParams(imageParams);
		// Yes/no RelativeLayout rules treat any non-zero value as on, so the 1 passed here and in
		// the other factories works the same as RelativeLayout.TRUE.
		imageRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		// Combined with ALIGN_PARENT_TOP, this places the icon's top scaleByDensity(12) below the
		// parent's top edge.
		imageRelativeParams.setMargins(0, AppDriverUtil.scaleByDensity(12), 0, 0);
		ImageView iconView = new ImageView(context);
		iconView.setLayoutParams(imageRelativeParams);
		return iconView;
	}

	/**
	 * A vertical linear layout filling its parent
	 * 
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createColumnLayout(Context context) {
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout columnLayout = new LinearLayout(context);
		columnLayout.setOrientation(LinearLayout.VERTICAL);
		columnLayout.setLayoutParams(columnParams);
		return columnLayout;
	}

	/**
	 * A relative layout with a top margin and a weight of 1.5
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createWeightedLayout(Context context) {
		LinearLayout.LayoutParams productMetaWrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		productMetaWrapperParams.setMargins(0, AppDriverUtil.scaleByDensity(15), 0, 0);
		// In a LinearLayout whose children are all MATCH_PARENT along its orientation, the weights
		// share out negative leftover space, so a larger weight gets less room. For example, with
		// this panel at 1.5 beside a 1.0 panel in width W, the leftover is W - 2W = -W. This panel
		// then gets W - 1.5/2.5 * W = 0.4W, and the other gets 0.6W.
		productMetaWrapperParams.weight = 1.5F;
		RelativeLayout productMetaWrapper = new RelativeLayout(context);
		productMetaWrapper.setLayoutParams(productMetaWrapperParams);
		return productMetaWrapper;
	}

	/**
	 * This method will return a vertically centered black text view
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createCenteredText(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView centeredText = new TextView(context);
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		centeredText.setLayoutParams(relativeTextParams);
		centeredText.setTextSize(AppDriverUtil.unscaled(20));
		centeredText.setTextColor(Color.BLACK);
		return centeredText;
	}

	/**
	 * A relative layout with a weight of 1.2
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createWeightedPanel(Context context) {
		LinearLayout.LayoutParams productMetaWrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		productMetaWrapperParams.weight = 1.2F;
		RelativeLayout productMetaWrapper = new RelativeLayout(context);
		productMetaWrapper.setLayoutParams(productMetaWrapperParams);
		return productMetaWrapper;
	}

	/**
	 * A horizontal linear layout filling its parent
	 * 
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createHorizontalLayout(Context context) {
		LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams buttonContainerParams = new RelativeLayout.LayoutParams(relativeParams);
		LinearLayout horizontalLayout = new LinearLayout(context);
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		// These RelativeLayout params are built from LinearLayout params, so only the size and
		// margins survive, and only a RelativeLayout parent reads them as given.
		horizontalLayout.setLayoutParams(buttonContainerParams);
		return horizontalLayout;
	}

	/**
	 * A relative layout with a weight of 1.0
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createFillLayout(Context context) {
		LinearLayout.LayoutParams productMetaWrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		productMetaWrapperParams.weight = 1.0F;
		RelativeLayout productMetaWrapper = new RelativeLayout(context);
		productMetaWrapper.setLayoutParams(productMetaWrapperParams);
		return productMetaWrapper;
	}

	/**
	 * An image view sized by the free_app image, aligned left and vertically centered
	 * 
	 * @param context
	 * @return ImageView
	 */
	public static ImageView createFreeAppIcon(Context context) {
		DrawableCache.getInstance().getDrawable("free_app");
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("free_app").getWidth()),
				  AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("free_app").getHeight()));
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(imageParams);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		ImageView smartwallAlert = new ImageView(context);
		smartwallAlert.setLayoutParams(relativeParams);
		return smartwallAlert;
	}

	/**
	 * A text view aligned left and vertically centered
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createFreeAppLabel(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		relativeTextParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		relativeTextParams.setMargins(AppDriverUtil.scaleByDensity(25), 0, 0, AppDriverUtil.scaleByDensity(10));
		TextView smartwallLabel = new TextView(context);
		smartwallLabel.setLayoutParams(relativeTextParams);
		smartwallLabel.setTextSize(AppDriverUtil.unscaled(12));
		return smartwallLabel;
	}

	/**
	 * A weighted relative layout with a bottom margin and left padding
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createPaddedPanel(Context context) {
		LinearLayout.LayoutParams productMetaWrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		productMetaWrapperParams.weight = 1.0F;
		productMetaWrapperParams.setMargins(0, 0, 0, AppDriverUtil.scaleByDensity(10));
		RelativeLayout productMetaWrapper = new RelativeLayout(context);
		productMetaWrapper.setLayoutParams(productMetaWrapperParams);
		// The left padding of scaleByDensity(50) shifts this panel's children. The bottom margin leaves
		// scaleByDensity(10) below the panel inside its LinearLayout parent.
		productMetaWrapper.setPadding(AppDriverUtil.scaleByDensity(50), 0, 0, 0);
		return productMetaWrapper;
	}

	/**
	 * A layout sized by the price_bg image and using it as background
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createPriceLayout(Context context) {
		DrawableCache.getInstance().getDrawable("price_bg");
		// Both dimensions come from the price_bg bitmap through scaleByDensity, and the same image is
		// set as the background below, so the background is drawn at exactly that size.
		LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("price_bg").getWidth()), AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("price_bg").getHeight()));
		RelativeLayout.LayoutParams priceWrapperParams = new RelativeLayout.LayoutParams(priceParams);
		RelativeLayout pricewrapper = new RelativeLayout(context);
		pricewrapper.setLayoutParams(priceWrapperParams);
		pricewrapper.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("price_bg"));
		return pricewrapper;
	}

	/**
	 * A centered wrap-content relative layout with top padding
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createCenteredLayout(Context context) {
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(textViewParams);
		RelativeLayout dialogWrapper = new RelativeLayout(context);
		// As layout gravity it only has an effect inside a LinearLayout parent, and only across
		// that parent's orientation.
		dialogParams.gravity = Gravity.CENTER;
		dialogWrapper.setLayoutParams(dialogParams);
		dialogWrapper.setPadding(0, AppDriverUtil.scaleByDensity(10), 0, 0);
		return dialogWrapper;
	}

	/**
	 * An image button sized by the download_app image
	 * 
	 * @param context
	 * @return ImageButton
	 */
	public static ImageButton createDownloadButton(Context context) {
		DrawableCache.getInstance().getDrawable("download_app");
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("download_app").getWidth()),
				  AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("download_app").getHeight()));
		ImageButton downloadButton = new ImageButton(context);
		downloadButton.setLayoutParams(buttonParams);
		return downloadButton;
	}

	/**
	 * A full-width layout with a top margin and the details_bg2 background
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createDetailsHeaderPanel(Context context) {
		LinearLayout.LayoutParams productHeaderLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		productHeaderLayoutParams.setMargins(0, AppDriverUtil.scaleByDensity(25), 0, 0);
		productHeaderLayoutParams.gravity = Gravity.CENTER;
		RelativeLayout productHeaderLayout = new RelativeLayout(context);
		productHeaderLayout.setLayoutParams(productHeaderLayoutParams);
		productHeaderLayout.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("details_bg2"));
		return productHeaderLayout;
	}

	/**
	 * A gray text view aligned left and vertically centered
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createGrayHeading(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		relativeTextParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		TextView productInfoLabelStyleNew = new TextView(context);
		productInfoLabelStyleNew.setLayoutParams(relativeTextParams);
		productInfoLabelStyleNew.setTextColor(Color.GRAY);
		productInfoLabelStyleNew.setTextSize(AppDriverUtil.unscaled(25));
		return productInfoLabelStyleNew;
	}
	
	/**
	 * A full-width layout with the details_bg3 background
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createDetailsPanelAlt(Context context) {
		LinearLayout.LayoutParams productMetaLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		productMetaLayoutParams.gravity = Gravity.CENTER;
		RelativeLayout productMetaLayout = new RelativeLayout(context);
		productMetaLayout.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("details_bg3"));
		productMetaLayout.setLayoutParams(productMetaLayoutParams);
		return productMetaLayout;
	}

	/**
	 * A padded text view showing the two description texts as white HTML text
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createRichText(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		relativeTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		TextView dialogText = new TextView(context);
		dialogText.setPadding(AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding));
        // The LocalizedStrings texts are joined into the markup as they are, so any tags or entities in
        // them are read by Html.fromHtml.
        dialogText.setText(Html.fromHtml("<font color=#ffffff>" + LocalizedStrings.getRewardConditionTitle() +"</font>" +
                        "<font color=#ffffff><br><br>" + LocalizedStrings.getRewardConditionNote() + "</font>"));
		// Both font spans above set white, which takes precedence over this black for all of the
		// text.
		dialogText.setTextColor(Color.BLACK);
		dialogText.setTextSize(AppDriverUtil.unscaled(20));
		dialogText.setLayoutParams(relativeTextParams);
		return dialogText;
	}

	/**
	 * A full-width layout with the details_bg2 background
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createDetailsFooterPanel(Context context) {
		LinearLayout.LayoutParams productFooterLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		productFooterLayoutParams.gravity = Gravity.CENTER;
		RelativeLayout productFooterLayout = new RelativeLayout(context);
		productFooterLayout.setLayoutParams(productFooterLayoutParams);
		productFooterLayout.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("details_bg2"));
		return productFooterLayout;
	}

	/**
	 * A gray text view aligned left and vertically centered
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createGrayValueText(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		relativeTextParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		TextView productInfoValue = new TextView(context);
		productInfoValue.setTextColor(Color.GRAY);
		productInfoValue.setTextSize(AppDriverUtil.unscaled(25));
		productInfoValue.setLayoutParams(relativeTextParams);
		return productInfoValue;
	}

	/**
	 * A vertical layout with the details_bg4 background
	 * 
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createDetailsContainer(Context context) {
		LinearLayout.LayoutParams productContainerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		productContainerLayoutParams.gravity = Gravity.CENTER;
		LinearLayout productDetailsContainer = new LinearLayout(context);
		productDetailsContainer.setOrientation(LinearLayout.VERTICAL);
		productDetailsContainer.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("details_bg4"));
		productDetailsContainer.setLayoutParams(productContainerLayoutParams);
		return productDetailsContainer;
	}
	
	/**
	 * A padded black text view
	 * @param context
	 * @return TextView
	 */
	public static TextView createPaddedText(Context context) {
		TextView price = new TextView(context);
		price.setPadding(AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding), AppDriverUtil.scaleByDensity(padding));
		price.setTextColor(Color.BLACK);
		price.setTextSize(AppDriverUtil.unscaled(20));
		return price;
	}

	/**
	 * A centered image view whose top margin depends on the screen density
	 * 
	 * @param context
	 * @return ImageView
	 */
	public static ImageView createLogoImage(Context context) {
		LinearLayout.LayoutParams ImageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView logoImage = new ImageView(context);
		LinearLayout.LayoutParams ImageParams = new LinearLayout.LayoutParams(ImageViewParams);
		// From density 1 up to 1.5, the logo is pulled up by a negative margin of scaleByDensity(20).
		// From 1.5 up to 2 it gets no margin. Every other density, including those below 1, gets
		// scaleByDensity(20) of space above.
		if(ScreenMetrics.density >= 1 && ScreenMetrics.density < 1.5)
			ImageParams.setMargins(0, AppDriverUtil.scaleByDensity(-20), 0, 0);
		else if(ScreenMetrics.density >= 1.5 && ScreenMetrics.density < 2)
			ImageParams.setMargins(0, AppDriverUtil.scaleByDensity(0), 0, 0);
		else
			ImageParams.setMargins(0, AppDriverUtil.scaleByDensity(20), 0, 0);
		ImageParams.gravity = Gravity.CENTER;
		logoImage.setLayoutParams(ImageParams);
		return logoImage;
	}

	/**
	 * A full-size web view with plugins enabled
	 * 
	 * @param context
	 * @return WebView
	 */
	public static WebView createWebView(Context context) {
		LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		WebView pluginWebView = new WebView(context);
		pluginWebView.setLayoutParams(webViewLayoutParams);
		pluginWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		pluginWebView.getSettings().setPluginsEnabled(true);
		return pluginWebView;
	}

	/**
	 * A bottom bar holding three buttons: previous page, next page and
	 * one with the rotate icon.
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createNavigationBar(Context context) {
		DrawableCache.getInstance().getDrawable("act2_label02");
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("act2_label02").getHeight());
		LinearLayout.LayoutParams dialogBottomBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (AppDriverUtil.scaleByDensity(wallHeaderHeight) * 1.5));
		RelativeLayout dialogBottomBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams dialogbottomBarParams = new RelativeLayout.LayoutParams(dialogBottomBarParams);
		// With no value given, the rule is set to RelativeLayout.TRUE, which pins the bar to the
		// bottom of a RelativeLayout parent.
		dialogbottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dialogBottomBar.setLayoutParams(dialogbottomBarParams);
		DrawableCache.getInstance().getDrawable("webview_btn_next");
		ImageButton prevButton = new ImageButton(context);
		prevButton.setLayoutParams(new RelativeLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_next").getWidth()), AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_prev").getHeight())));
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The display width is read once, when the bar is built, so the button sizes and gaps keep
		// that width and do not follow a later rotation.
		int screenWidth = w.getDefaultDisplay().getWidth();
		// Ids 1, 2 and 3 are the anchors for the RIGHT_OF and ALIGN_TOP rules below. They must be
		// distinct within this bar, and each must be set before the rules read getId().
		prevButton.setId(1);
		prevButton.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("webview_btn_prev"));
		DrawableCache.getInstance().getDrawable("webview_btn_next");
		ImageButton reload = new ImageButton(context);
		reload.setLayoutParams(new RelativeLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_next").getWidth()), AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_prev").getHeight())));
		reload.setId(2);
		reload.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("webview_btn_next"));
		DrawableCache.getInstance().getDrawable("webview_btn_next");
		ImageButton homeButton = new ImageButton(context);
		homeButton.setLayoutParams(new RelativeLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_next").getWidth()), AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("webview_btn_prev").getHeight())));
		homeButton.setId(3);
		homeButton.setBackgroundResource(android.R.drawable.ic_menu_rotate);
		// addView below applies these square params to all three buttons. The side is screenWidth
		// * 2 / 25 with integer division, so a 480 px screen gives 38 px buttons. The left margin
		// of screenWidth / 10 gives 48 px gaps.
		RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(screenWidth * 2 / 25, screenWidth * 2 / 25);
		RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(imageParams1);
		RelativeLayout.LayoutParams imageParams3 = new RelativeLayout.LayoutParams(imageParams1);
		imageParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams1.setMargins(screenWidth / 10, 0, 0, 0);
		
		imageParams2.addRule(RelativeLayout.RIGHT_OF, prevButton.getId());
		imageParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams2.setMargins(screenWidth / 10, 0, 0, 0);
		// ALIGN_TOP keeps the middle button's top in line with the first button, alongside the
		// vertical centring.
		imageParams2.addRule(RelativeLayout.ALIGN_TOP, prevButton.getId());
		
		// The third button chains off the second, so the buttons sit left to right. The first is
		// measured from the parent's left edge, and each next one sits a tenth of the screen width
		// to the right of the one before.
		imageParams3.addRule(RelativeLayout.RIGHT_OF, reload.getId());
		imageParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams3.setMargins(screenWidth / 10, 0, 0, 0);
		dialogBottomBar.addView(prevButton, imageParams1);
		dialogBottomBar.addView(reload, imageParams2);
		dialogBottomBar.addView(homeButton, imageParams3);
		return dialogBottomBar;
	}

	/**
	 * A horizontal progress bar at the top with a maximum of 100
	 * 
	 * @param context
	 * @return ProgressBar
	 */
	public static ProgressBar createProgressBar(Context context) {
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppDriverUtil.scaleByDensity(10));
		progressBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The three-argument constructor with progressBarStyleHorizontal is what makes this a
		// horizontal bar; the one-argument constructor would give a spinner.
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progress.setLayoutParams(progressBarParams);
		// With a maximum of 100, the value passed to setProgress reads as a percentage from 0 to
		// 100.
		progress.setMax(100);
		return progress;
	}

	/**
	 * A cancelable spinner progress dialog
	 * 
	 * @param context
	 * @return ProgressDialog
	 */
	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setTitle(LocalizedStrings.getPromptTitle());
		progress.setMessage(LocalizedStrings.getLoadingPleaseWait());
		progress.setIndeterminate(false);
		// A cancelable dialog can be dismissed with the back key while it is showing.
		progress.setCancelable(true);
		return progress;
	}

	/**
	 * A header layout as wide as the screen and as high as the pointheader_bg image
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createPointHeaderLayout(Context context) {
		// The width is ScreenMetrics.width in fixed pixels rather than MATCH_PARENT, so it does
		// not follow the parent's width.
		int wallHeaderWidth = ScreenMetrics.width;
		DrawableCache.getInstance().getDrawable("pointheader_bg");
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointheader_bg").getHeight());
		LinearLayout.LayoutParams paramsRL = new LinearLayout.LayoutParams(wallHeaderWidth, wallHeaderHeight);
		RelativeLayout backGround = new RelativeLayout(context);
		backGround.setLayoutParams(paramsRL);
		return backGround;
	}

	/**
	 * The wrap layout this is a relative layout
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createWrapLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		RelativeLayout wrapLayout = new RelativeLayout(context);
		// As in createHorizontalLayout, only the width and height pass into the RelativeLayout
		// params. The WRAP_CONTENT width lets the layout shrink to its children.
		wrapLayout.setLayoutParams(new RelativeLayout.LayoutParams(params));
		return wrapLayout;
	}

	/**
	 * A vertically centered image button sized by the button_back01 image
	 * 
	 * @param context
	 * @return ImageButton
	 */
	public static ImageButton createBackButton(Context context) {
		DrawableCache.getInstance().getDrawable("button_back01");
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("button_back01").getWidth()), AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("button_back01").getHeight()));
		RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(buttonParams);
		relativeParam.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		relativeParam.setMargins(AppDriverUtil.scaleByDensity(6), 0, 0, 0);
		ImageButton backButton = new ImageButton(context);
		backButton.setLayoutParams(relativeParam);
		return backButton;
	}

	/**
	 * The full width and height relative layout
	 * 
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createFillRelativeLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout relative = new RelativeLayout(context);
		relative.setLayoutParams(new RelativeLayout.LayoutParams(params));
		return relative;
	}
	
	/**
	 * A black, vertically centered text view of size 20
	 * 
	 * @param context
	 * @return TextView
	 */
	public static TextView createSizedTextView(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView text = new TextView(context);
		text.setLayoutParams(new RelativeLayout.LayoutParams(params));
		// setTextSize(float) takes sp, so this is 20 sp applied directly, with no unscaled
		// step as in createCenteredText.
		text.setTextSize(20);
		// This gravity centres the text inside the view. The params carry no rule, so the view
		// itself sits at the top left of a RelativeLayout parent.
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setTextColor(Color.BLACK);
		return text;
	}

	/**
	 * Button with white style background
	 * 
	 * @param context
	 * @return Button
	 */
	public static Button createWhiteButton(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(params);
		button.setTextSize(20);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(buttonParams);
		return button;
	}

	/**
	 * A bold button with black text and white background
	 * on the left side of the layout
	 * 
	 * @param context
	 * @return Button
	 */
	public static Button createLeftButton(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(params);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		button.setTextSize(15);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		button.setText(LocalizedStrings.getHelpText());
		button.setTypeface(Typeface.DEFAULT_BOLD);
		button.setLayoutParams(buttonParams);
		return button;
	}

	/**
	 * A bold button with black text and white background
	 * which is at the right most side of the layout
	 * 
	 * @param context
	 * @return Button
	 */
	public static Button createRightButton(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(params);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		button.setTextSize(15);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		button.setText(LocalizedStrings.getFeedbackText());
		button.setTypeface(Typeface.DEFAULT_BOLD);
		button.setLayoutParams(buttonParams);
		return button;
	}

	/**
	 *  The vertical linear layout
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createVerticalLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout vLayout = new LinearLayout(context);
		LinearLayout.LayoutParams vlparams = new LinearLayout.LayoutParams(params);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		vLayout.setLayoutParams(vlparams);
		return vLayout;
	}

	/**
	 *  A centered image button sized by the app_btn image
	 *  
	 * @param context
	 * @return ImageButton
	 */
	public static ImageButton createAppButton(Context context) {
		DrawableCache.getInstance().getDrawable("app_btn");
		// The cast selects the MarginLayoutParams copy constructor, which takes the width, height
		// and margins; the weight and gravity are then set on the copy below.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_btn").getWidth()),
				  AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_btn").getHeight()));
		ImageButton actionButton = new ImageButton(context);
		buttonLayoutParams.weight = 0.5F;
		buttonLayoutParams.gravity = Gravity.CENTER;
		actionButton.setLayoutParams(buttonLayoutParams);
		return actionButton;
	}

	/**
	 *  The horizontal Linear layout which will place the layouts horizontal to one another
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createHorizontalRow(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout hLayout = new LinearLayout(context);
		LinearLayout.LayoutParams vlparams = new LinearLayout.LayoutParams(params);
		hLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLayout.setLayoutParams(vlparams);
		return hLayout;
	}

	/**
	 *  A black text view centered in its parent
	 *  
	 * @param context
	 * @return TextView
	 */
	public static TextView createCenterText(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView text = new TextView(context);
		text.setTextSize(AppDriverUtil.unscaled(18));
		RelativeLayout.LayoutParams relativeTextParams = new RelativeLayout.LayoutParams(listParams);
		relativeTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		text.setLayoutParams(relativeTextParams);
		text.setTextColor(Color.BLACK);
		// CENTER_IN_PARENT places the view itself, while this gravity centres each line inside it
		// when the text wraps.
		text.setGravity(Gravity.CENTER);
		return text;
	}

	/**
	 *  A layout sized by the pointheader_right_bg image, aligned to the parent right
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createPointRightBackground(Context context) {
		DrawableCache.getInstance().getDrawable("pointheader_right_bg");
		int wallHeaderWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointheader_right_bg").getWidth());
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointheader_right_bg").getHeight());
		LinearLayout lin = new LinearLayout(context);
		RelativeLayout.LayoutParams paramslin = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(wallHeaderWidth, wallHeaderHeight));
		// ALIGN_PARENT_RIGHT is a yes/no rule that is on for any non-zero value, so the screen
		// width only acts as "true" here. A screen width of 0 would leave the rule off.
		paramslin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, ScreenMetrics.width);
		lin.setLayoutParams(paramslin);
		return lin;
	}

	/**
	 *  A horizontal centered layout whose left margin depends on the screen density
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createPointLayout(Context context) {
		LinearLayout pointLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		// From density 1 up to 2, the layout is shifted left by scaleByDensity(20). Below 1, and from 2
		// upward, it has no left margin.
		if(ScreenMetrics.density >= 1 && ScreenMetrics.density < 2)
			pLayoutParams.setMargins(AppDriverUtil.scaleByDensity(-20), 0, 0, 0);
		else
			pLayoutParams.setMargins(AppDriverUtil.scaleByDensity(0), 0, 0, 0);
		pointLayout.setLayoutParams(pLayoutParams);
		pointLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Here Gravity.CENTER centres the children inside this layout, not this layout within its
		// parent.
		pointLayout.setGravity(Gravity.CENTER);
		pointLayout.setPadding(AppDriverUtil.scaleByDensity(5), 0, 0, 0);
		return pointLayout;
	}

	/**
	 *  A right-aligned layout whose margins depend on the screen density
	 *  
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createPointNumberPanel(Context context) {
		RelativeLayout rLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(ScreenMetrics.density >= 1 && ScreenMetrics.density < 1.5)
			pLayoutParams.setMargins(AppDriverUtil.scaleByDensity(-20), 0, 0, 0);
		else if(ScreenMetrics.density > 1 && ScreenMetrics.density <= 1.5)
			pLayoutParams.setMargins(AppDriverUtil.scaleByDensity(5), AppDriverUtil.scaleByDensity(5), 0, 0);
		else
			pLayoutParams.setMargins(AppDriverUtil.scaleByDensity(0), 0, 0, 0);
		pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		rLayout.setLayoutParams(pLayoutParams);
		return rLayout;
	}

	/**
	 *  A single-line white text button sized by the pointnum_bg image
	 *  
	 * @param context
	 * @return Button
	 */
	public static Button createPointNumberButton(Context context) {
		Button point = new Button(context);
		DrawableCache.getInstance().getDrawable("pointnum_bg");
		int wallHeaderWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointnum_bg").getWidth());
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointnum_bg").getHeight());
		LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(wallHeaderWidth, wallHeaderHeight);
		// The margins here go through unscaled, while the padding values are raw pixels and
		// do not change with density. Densities below 1 take the last branch.
		if(ScreenMetrics.density >= 1 && ScreenMetrics.density < 1.5) {
			pParams.setMargins(AppDriverUtil.unscaled(25), AppDriverUtil.unscaled(5), 0, 0);
			point.setPadding(5, 0, 5, 5);
		} else if(ScreenMetrics.density >= 1.5 && ScreenMetrics.density < 2) {
			pParams.setMargins(AppDriverUtil.unscaled(40), AppDriverUtil.unscaled(5), 0, 0);
			point.setPadding(5, 0, 5, 5);
		} else {
			pParams.setMargins(AppDriverUtil.unscaled(30), AppDriverUtil.unscaled(5), 0, 0);
			point.setPadding(0, 2, 0, 2);
		}
		pParams.weight = 1.0F;
		point.setText("4000");
		point.setTextColor(Color.WHITE);
		point.setSingleLine();
		// The number from unscaled(10) is read as sp, which the system then multiplies by
		// the density and the user's font scale.
		point.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDriverUtil.unscaled(10));
		point.setLayoutParams(pParams);
		point.setGravity(Gravity.CENTER_HORIZONTAL);
		return point;
	}

	/**
	 *  A single-line white text button somewhat wider than the pointnum_bg image
	 *  
	 * @param context
	 * @return Button
	 */
	public static Button createPointBadge(Context context) {
		Button point = new Button(context);
		DrawableCache.getInstance().getDrawable("pointnum_bg");
		int wallHeaderWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointnum_bg").getWidth());
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("pointnum_bg").getHeight());
		// The width is six fifths of the image width with integer division, so a 100 px image
		// gives 120 px. The height matches the image.
		RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(wallHeaderWidth * 6 / 5, wallHeaderHeight);
		// Unlike createPointNumberButton, this method has its own branch for densities below 1,
		// which sets no margins.
		if(ScreenMetrics.density < 1)
			pParams.setMargins(AppDriverUtil.unscaled(0), AppDriverUtil.unscaled(0), 0, 0);
		else if(ScreenMetrics.density >= 1 && ScreenMetrics.density < 1.5)
			pParams.setMargins(AppDriverUtil.unscaled(25), AppDriverUtil.unscaled(15), 0, 0);
		else if(ScreenMetrics.density >= 1.5 && ScreenMetrics.density < 2)
			pParams.setMargins(AppDriverUtil.unscaled(40), AppDriverUtil.unscaled(20), 0, 0);
		else
			pParams.setMargins(AppDriverUtil.unscaled(30), AppDriverUtil.unscaled(25), 0, 0);
		point.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDriverUtil.unscaled(9));
		// ALIGN_RIGHT is a sibling rule. It lines up this badge's right edge with the view whose
		// id is 1 in the same RelativeLayout, which is the id createNavigationBar gives its first
		// button. If no sibling has that id, the rule has no effect.
		pParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		pParams.addRule(RelativeLayout.CENTER_VERTICAL);
		point.setTextColor(Color.WHITE);
		point.setSingleLine();
		point.setLayoutParams(pParams);
		point.setPadding(5, 0, 5, 5);
		return point;
	}

	/**
	 *  A full-width footer layout as high as the list_footer_bg image
	 *  
	 * @param context
	 * @return RelativeLayout
	 */
	public static RelativeLayout createListFooter(Context context) {
		DrawableCache.getInstance().getDrawable("list_footer_bg");
		int wallHeaderHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("list_footer_bg").getHeight());
		RelativeLayout paramsRL = new RelativeLayout(context);
		// The footer is MATCH_PARENT wide and takes its height from list_footer_bg through
		// scaleByDensity.
		RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, wallHeaderHeight);
		paramsRL.setLayoutParams(prams);
		return paramsRL;
	}

	/**
	 *  A horizontal layout placed left of the search button
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createSearchContainer(Context context) {
		LinearLayout searchContainer = new LinearLayout(context);
		RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// LEFT_OF only resolves when the search button from createSearchButton, with id
		// searchButtonId, is a sibling in the same RelativeLayout. Without that anchor, the rule
		// has no effect and the container spans the full width.
		inputParams.addRule(RelativeLayout.LEFT_OF, searchButtonId);
		inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchContainer.setOrientation(LinearLayout.HORIZONTAL);
		searchContainer.setLayoutParams(inputParams);
		return searchContainer;
	}

	/**
	 *  The search button with a pressed state image
	 *  
	 * @param context
	 * @return ImageView
	 */
	public static ImageView createSearchButton(Context context) {
		DrawableCache.getInstance().getDrawable("search_btn1");
		int searchButtonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("search_btn1").getWidth());
		int searchButtonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("search_btn1").getHeight());
		ImageView searchButton = new ImageView(context);
		RelativeLayout.LayoutParams searchButtonParams = new RelativeLayout.LayoutParams(searchButtonWidth, searchButtonHeight);
		searchButtonParams.setMargins(AppDriverUtil.dpToPx(context, 5), 0, AppDriverUtil.dpToPx(context, 5), 0);
		searchButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// search_btn1_on is passed for both the second and third drawable, so those two states
		// show the same image.
		searchButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache.getInstance().getDrawable("search_btn1"), DrawableCache.getInstance().getDrawable("search_btn1_on"), DrawableCache.getInstance().getDrawable("search_btn1_on")));
		searchButton.setLayoutParams(searchButtonParams);
		// This id is the anchor for the LEFT_OF rule in createSearchContainer.
		searchButton.setId(searchButtonId);
		return searchButton;
	}

	/**
	 *  The search input box
	 *  
	 * @param context
	 * @return EditText
	 */
	public static EditText createSearchInput(Context context) {
		EditText searchInput = new EditText(context);
		RelativeLayout.LayoutParams searchInputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		searchInput.setTextSize(15);
		// A null background removes the default EditText frame, so only the parent's background
		// shows behind the text.
		searchInput.setBackgroundDrawable(null);
		searchInputParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchInput.setTextColor(Color.BLACK);
		searchInput.setLayoutParams(searchInputParams);
		// This id is the anchor for the LEFT_OF rule in createSearchIcon.
		searchInput.setId(searchInputId);
		return searchInput;
	}

	/**
	 *  The search icon placed left of the search input
	 *  
	 * @param context
	 * @return ImageView
	 */
	public static ImageView createSearchIcon(Context context) {
		DrawableCache.getInstance().getDrawable("search_btn");
		int searchIconWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("search_btn").getWidth());
		int searchIconHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("search_btn").getHeight());
		ImageView searchIcon = new ImageView(context);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(searchIconWidth, searchIconHeight);
		imageParams.setMargins(AppDriverUtil.dpToPx(context, 20), 0, AppDriverUtil.dpToPx(context, 5), 0);
		// createSearchInput gives the input searchInputId, so the icon sits to the input's left
		// only when both share a RelativeLayout parent.
		imageParams.addRule(RelativeLayout.LEFT_OF, searchInputId);
		imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIcon.setLayoutParams(imageParams);
		return searchIcon;
	}

	/**
	 *  The method will provide the ListView 
	 *  
	 * @param context
	 * @return ListView
	 */
	public static ListView createListView(Context context) {
		ListView contentListView;
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentListView = new ListView(context);
		contentListView.setLayoutParams(contentParams);
		return contentListView;
	}

	/**
	 *  A vertical layout filling a frame layout parent
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createFrameContainer(Context context) {
		LinearLayout.LayoutParams relatedFrameContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout relatedFrameContainer = new LinearLayout(context);
		// These are FrameLayout params, so only a FrameLayout parent reads them as given; the
		// LinearLayout params only supply the MATCH_PARENT size.
		relatedFrameContainer.setLayoutParams(new FrameLayout.LayoutParams(relatedFrameContainerParams));
		relatedFrameContainer.setOrientation(LinearLayout.VERTICAL);
		return relatedFrameContainer;
	}

	/**
	 *  A centered horizontal row as wide as the screen minus the padding on both sides
	 *  
	 * @param context
	 * @return LinearLayout
	 */
	public static LinearLayout createHeaderRow(Context context) {
		LinearLayout relatedRow = new LinearLayout(context);
		relatedRow.setOrientation(LinearLayout.HORIZONTAL);
		// The row leaves scaleByDensity(padding * 2) of the screen free, one padding per side. With
		// padding at 18 that is scaleByDensity(36), and a screen narrower than that gives a width of
		// zero or less.
		int relatedRowWidth = (ScreenMetrics.width - AppDriverUtil.scaleByDensity(padding * 2));
		int relatedRowHeight = AppDriverUtil.scaleByDensity(110);
		// As in createAppButton, the cast picks the MarginLayoutParams copy constructor, so only
		// size and margins are copied.
		LinearLayout.LayoutParams relatedRowParams = new LinearLayout.LayoutParams(relatedRowWidth, relatedRowHeight);
		relatedRowParams.gravity = Gravity.CENTER;
		// The top margin reuses the same padding, so the gap above the row matches the gap at each
		// side.
		relatedRowParams.setMargins(0, AppDriverUtil.scaleByDensity(padding), 0, 0);
		relatedRow.setLayoutParams(relatedRowParams);
		return relatedRow;
	}
}
