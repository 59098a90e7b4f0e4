/*
 * Scrolling detail screen for one AppItem. The constructor builds the whole widget tree once, with
 * the action area, download button, status row and extra-text row hidden and the banner removed
 * from the layout. setAdInfo stores the item and state, scrolls to the top and posts message 0 to
 * its own DetailHandler, which later fills the texts, icon and banner on that handler's looper.
 * updateButtons, which setAdInfo does not call, reads the stored state (and, for some states,
 * adInfo) to pick which rows show, which download artwork is used and which zoom listener the
 * banner gets. The package-visible fields are the state that those helper classes read and write.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;
import android.view.Gravity;

final class DetailView extends ScrollView {

	/**
	 * Each zoom listener click creates a new dialog and stores it here, and DialogDismissListener
	 * reads it; the field stays null until the banner is first tapped.
	 */
	Dialog zoomDialog;
	Context context;
	ImageView iconView;
	private LinearLayout contentLayout;
	private LinearLayout infoLayout;
	private LinearLayout footerLayout;
	private TextView priceText;
	private ImageButton downloadButton;
	private TextView buttonText;
	private RelativeLayout actionArea;
	private LinearLayout pointsLayout;
	private TextView statusText;
	private RelativeLayout statusRow;
	private RelativeLayout buttonRow;
	private RelativeLayout extraRow;
	ImageView bannerView;
	ImageView priceIcon;
	TextView titleView;
	TextView footerText;
	TextView extraText;
	/**
	 * updateButtons dereferences this in states 0, 1 and 2, so setAdInfo must run before those
	 * states are rendered.
	 */
	AppItem adInfo;
	/**
	 * Receives the RequestMessages from the price-icon and download-button listeners.
	 */
	Handler eventHandler;
	TextView pointsView;
	/**
	 * Created during construction, so it binds to the looper of the thread that builds the view;
	 * content updates run on that thread.
	 */
	private final Handler handler = new DetailHandler(this);
	private FrameLayout.LayoutParams rootParams;
	/**
	 * Display mode set by setAdInfo; updateButtons handles 0, 1, 2, 3 and 5 and leaves every
	 * widget untouched for any other value.
	 */
	private int state;

	public DetailView(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.eventHandler = handler;
		rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		bodyParams.gravity = Gravity.CENTER;
		setLayoutParams(rootParams);
		// Stretches the content to at least the viewport height when it is shorter than the
		// screen.
		setFillViewport(true);
		contentLayout = LayoutFactory.createFrameContainer(context);
		contentLayout.setBackgroundDrawable(DrawableCache.getInstance()
				.getDrawable("details_bg1"));
		addView(contentLayout);
		infoLayout = LayoutFactory.createHeaderRow(context);
		RelativeLayout iconContainer = LayoutFactory.createRowLayout(context);
		infoLayout.addView(iconContainer);
		iconView = LayoutFactory.createIconView(context);
		iconContainer.addView(iconView);
		LinearLayout textColumn = LayoutFactory.createColumnLayout(context);
		infoLayout.addView(textColumn);
		RelativeLayout titleContainer = LayoutFactory.createWeightedLayout(context);
		textColumn.addView(titleContainer);
		titleView = LayoutFactory.createCenteredText(context);
		titleContainer.addView(titleView);
		RelativeLayout priceArea = LayoutFactory.createWeightedPanel(context);
		textColumn.addView(priceArea);
		LinearLayout priceRow = LayoutFactory.createHorizontalLayout(context);
		priceArea.addView(priceRow);
		RelativeLayout priceBox = LayoutFactory.createFillLayout(context);
		priceRow.addView(priceBox);
		priceIcon = LayoutFactory.createFreeAppIcon(context);
		// Tapping the price icon sends a request through PrimaryClickListener; the download button
		// below uses SecondaryClickListener.
		priceIcon.setOnClickListener(new PrimaryClickListener(this));
		priceBox.addView(priceIcon);
		priceText = LayoutFactory.createFreeAppLabel(context);
		priceBox.addView(priceText);
		actionArea = LayoutFactory.createPaddedPanel(context);
		// Hidden until updateButtons shows it for the chosen state; INVISIBLE keeps its space
		// reserved in the row.
		actionArea.setVisibility(View.INVISIBLE);
		priceRow.addView(actionArea);
		actionArea.addView(LayoutFactory.createPriceLayout(context));
		pointsLayout = LayoutFactory.createPointLayout(context);
		actionArea.addView(pointsLayout);
		pointsView = LayoutFactory.createPointNumberButton(context);
		pointsView.setBackgroundDrawable(DrawableCache.getInstance().getDrawable(
				"pointnum_bg"));
		pointsLayout.addView(pointsView, 0);
		contentLayout.addView(infoLayout);
		RelativeLayout downloadContainer = LayoutFactory.createCenteredLayout(context);
		downloadButton = LayoutFactory.createDownloadButton(context);
		downloadButton.setVisibility(View.INVISIBLE);
		downloadButton.setOnClickListener(new SecondaryClickListener(this));
		downloadContainer.addView(downloadButton);
		contentLayout.addView(downloadContainer);
		statusRow = LayoutFactory.createDetailsHeaderPanel(context);
		statusRow.setVisibility(View.INVISIBLE);
		statusText = LayoutFactory.createGrayHeading(context);
		statusText.setVisibility(View.INVISIBLE);
		statusRow.addView(statusText);
		contentLayout.addView(statusRow);
		extraText = LayoutFactory.createRichText(context);
		extraText.setVisibility(View.INVISIBLE);
		extraRow = LayoutFactory.createDetailsPanelAlt(context);
		extraRow.setVisibility(View.INVISIBLE);
		extraRow.addView(extraText);
		contentLayout.addView(extraRow);
		buttonRow = LayoutFactory.createDetailsFooterPanel(context);
		buttonText = LayoutFactory.createGrayValueText(context);
		buttonText.setVisibility(View.INVISIBLE);
		buttonRow.addView(buttonText);
		contentLayout.addView(buttonRow);
		footerLayout = LayoutFactory.createDetailsContainer(context);
		footerText = LayoutFactory.createPaddedText(context);
		footerLayout.addView(footerText);
		// The banner starts GONE; DetailHandler shows or removes it for each item, and
		// updateButtons may change it again.
		bannerView = LayoutFactory.createLogoImage(context);
		bannerView.setVisibility(View.GONE);
		footerLayout.addView(bannerView);
		contentLayout.addView(footerLayout);
	}
	
	/**
	 * Scales a pixel size by a stepped factor taken from ScreenMetrics.density: 1.5x for [1.5,
	 * 2.0), 3x for [2.0, 2.5), and 3.5x for any other value outside [1.0, 1.5). For example, size
	 * 40 becomes 60 at density 1.5, 120 at 2.0 and 140 at 3.0, and fractional results are
	 * truncated. Both zoom listeners use it to size the enlarged image.
	 */
	static int scaleForDensity(int size) {
        float density = ScreenMetrics.density;
        // sizes stay unchanged for densities in [1.0, 1.5)
        if(!(density >= 1.0D && density < 1.5D)) {
            if(density >= 1.5D && density < 2.0D) {
                size = (int)(1.5D * (double)size);
            } else if(density >= 2.0D && density < 2.5D) {
                size *= 3;
            } else {
                size = (int)((double)size * 3.5D);
            }
        }

        return size;
    }
	
	/**
	 * Derives a banner dimension from the screen size. For axis 0 the width is raised to at least
	 * half the screen width: on a 720-pixel screen, 200 becomes 360 while 500 stays 500. For axis
	 * 1 the input is ignored and the result is always a quarter of the screen height, e.g. 1280
	 * gives 320. Any other axis value returns 0. Halving and quartering use integer division.
	 */
	private static int clampSize(int size, int axis) {
        int screenWidth = ScreenMetrics.width;
        int screenHeight = ScreenMetrics.height;
        if(axis == 0) {
            if(size >= screenWidth / 2) {
                return size;
            } else if(size < screenWidth / 2) {
                size = screenWidth / 2;
                return size;
            }
        } else if(axis == 1) {
            size = screenHeight / 4;
            return size;
        }

        size = 0;
        return size;
    }

	/**
	 * Sizes and shows a loaded banner image. The drawable must be a BitmapDrawable or the casts
	 * throw. Its bitmap's width goes through clampSize with axis 0, its height is replaced by a
	 * quarter of the screen height, and the image is centered with those fixed layout params.
	 * DetailHandler calls this for an immediate result and DetailImageRunnable calls it for a late
	 * one.
	 */
	void showBanner(Drawable bannerDrawable) {
		int width = ((BitmapDrawable)bannerDrawable).getBitmap().getWidth();
		int height = ((BitmapDrawable)bannerDrawable).getBitmap().getHeight();
		int bannerWidth = clampSize(width, 0);
		int bannerHeight = clampSize(height, 1);
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
		bannerParams.gravity = Gravity.CENTER;
		bannerView.setLayoutParams(bannerParams);
		bannerView.setImageDrawable(bannerDrawable);
	}

	/**
	 * Applies the visibility, texts and download-button artwork for the current state. States 0
	 * and 1 keep the points layout only when adInfo.getPoint() equals 4140003. States 3 and 5
	 * produce identical layouts that hide the points layout, use web artwork and hide the banner.
	 * State 2 hides the status and extra rows. Only states 0 and 2 show the banner and attach a
	 * zoom listener to it.
	 */
	public final void updateButtons() {
		switch (state) {
			case 0:
				actionArea.setVisibility(View.VISIBLE);
				pointsLayout.setVisibility(View.VISIBLE);
				downloadButton.setVisibility(View.VISIBLE);
				DrawableCache.getInstance().getDrawable("download_app_on");
				// In every handled state the download button is sized from the download_app_on
				// bitmap scaled by density, whatever artwork is applied afterward.
				int buttonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getWidth());
				int buttonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getHeight());
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						buttonWidth, buttonHeight);
				downloadButton.setLayoutParams(layoutParams);
				buttonText.setVisibility(View.VISIBLE);
				buttonText.setText(LocalizedStrings.getAppIntroTitle());
				statusRow.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(LocalizedStrings.getRewardConditionTitle());
				// In state 0 only campaign type 3 gets the web artwork; state 2 also gives it to
				// type 5, while states 1, 3 and 5 always use it.
				if (adInfo.getCampaignType() == 3) {
					downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(
							DrawableCache.getInstance().getDrawable("web_download"),
							DrawableCache.getInstance().getDrawable("web_download"),
							DrawableCache.getInstance().getDrawable("web_download_on")));
				} else {
					downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(
							DrawableCache.getInstance().getDrawable("download_app"),
							DrawableCache.getInstance().getDrawable("download_app"),
							DrawableCache.getInstance().getDrawable("download_app_on")));
				}
				// Reverts the visibility set at the top of this case: for any other point value,
				// actionArea becomes INVISIBLE and pointsLayout becomes GONE.
				if (adInfo.getPoint() != 4140003) {
					actionArea.setVisibility(View.INVISIBLE);
					pointsLayout.setVisibility(View.GONE);
				}
				extraText.setVisibility(View.VISIBLE);
				extraRow.setVisibility(View.VISIBLE);
				bannerView.setVisibility(View.VISIBLE);
				// A fresh listener is attached on each call, replacing the previous one.
				bannerView.setOnClickListener(new ZoomTriggerListener(this));
				break;
			case 1:
				actionArea.setVisibility(View.VISIBLE);
				pointsLayout.setVisibility(View.VISIBLE);
				downloadButton.setVisibility(View.VISIBLE);
				DrawableCache.getInstance().getDrawable("download_app_on");
				buttonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getWidth());
				buttonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getHeight());
				layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				downloadButton.setLayoutParams(layoutParams);
				downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
						.getInstance().getDrawable("web_download"), DrawableCache.getInstance()
						.getDrawable("web_download"), DrawableCache.getInstance().getDrawable(
						"web_download_on")));
				buttonText.setVisibility(View.VISIBLE);
				buttonText.setText(LocalizedStrings.getActivityIntroTitle());
				statusRow.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(LocalizedStrings.getRewardConditionTitle());
				extraText.setVisibility(View.VISIBLE);
				extraRow.setVisibility(View.VISIBLE);
				bannerView.setVisibility(View.GONE);
				if (adInfo.getPoint() != 4140003) {
					actionArea.setVisibility(View.INVISIBLE);
					pointsLayout.setVisibility(View.GONE);
				}
				break;
			case 2:
				// State 2 never sets pointsLayout, so it keeps whatever visibility an earlier
				// state left.
				actionArea.setVisibility(View.INVISIBLE);
				downloadButton.setVisibility(View.VISIBLE);
				buttonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getWidth());
				buttonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getHeight());
				layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				downloadButton.setLayoutParams(layoutParams);
				if ((adInfo.getCampaignType() == 3) || (adInfo.getCampaignType() == 5)) {
					downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(
							DrawableCache.getInstance().getDrawable("web_download"),
							DrawableCache.getInstance().getDrawable("web_download"),
							DrawableCache.getInstance().getDrawable("web_download_on")));
				} else {
					downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(
							DrawableCache.getInstance().getDrawable("download_app"),
							DrawableCache.getInstance().getDrawable("download_app"),
							DrawableCache.getInstance().getDrawable("download_app_on")));
				}
				buttonText.setVisibility(View.VISIBLE);
				buttonText.setText(LocalizedStrings.getAppIntroTitle());
				statusRow.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
				extraText.setVisibility(View.GONE);
				extraRow.setVisibility(View.GONE);
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setOnClickListener(new ZoomTriggerAltListener(this));
				break;
			case 3:
				actionArea.setVisibility(View.VISIBLE);
				pointsLayout.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				DrawableCache.getInstance().getDrawable("download_app_on");
				buttonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getWidth());
				buttonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getHeight());
				layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				downloadButton.setLayoutParams(layoutParams);
				downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
						.getInstance().getDrawable("web_download"), DrawableCache.getInstance()
						.getDrawable("web_download"), DrawableCache.getInstance().getDrawable(
						"web_download_on")));
				buttonText.setVisibility(View.VISIBLE);
				buttonText.setText(LocalizedStrings.getActivityIntroTitle());
				statusRow.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(LocalizedStrings.getRewardConditionTitle());
				extraText.setVisibility(View.VISIBLE);
				extraRow.setVisibility(View.VISIBLE);
				bannerView.setVisibility(View.GONE);
				break;
			default:
				// Only state 5 is rendered by this branch; state 4, states above 5 and negative
				// states return with nothing changed.
				if (5 != state)
					break;

				actionArea.setVisibility(View.VISIBLE);
				pointsLayout.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				DrawableCache.getInstance().getDrawable("download_app_on");
				buttonWidth = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getWidth());
				buttonHeight = AppDriverUtil.scaleByDensity(DrawableCache.getInstance()
						.getBitmap("download_app_on").getHeight());
				layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				downloadButton.setLayoutParams(layoutParams);
				downloadButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
						.getInstance().getDrawable("web_download"), DrawableCache.getInstance()
						.getDrawable("web_download"), DrawableCache.getInstance().getDrawable(
						"web_download_on")));
				buttonText.setVisibility(View.VISIBLE);
				buttonText.setText(LocalizedStrings.getActivityIntroTitle());
				statusRow.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(LocalizedStrings.getRewardConditionTitle());
				extraText.setVisibility(View.VISIBLE);
				extraRow.setVisibility(View.VISIBLE);
				bannerView.setVisibility(View.GONE);
		}
	}

	/**
	 * The item also travels in message.obj, so DetailHandler renders exactly the item passed here
	 * even if setAdInfo is called again before the message is handled. scrollTo(0, 0) returns the
	 * view to the top for the new item. Content is filled asynchronously: when this method
	 * returns, the texts and images still show the previous item until the handler's looper
	 * processes message 0.
	 */
	public final void setAdInfo(AppItem adInfo, int state) {
		this.adInfo = adInfo;
		scrollTo(0, 0);
		this.state = state;
		Message message = handler.obtainMessage();
		message.what = 0;
		message.obj = adInfo;
		handler.sendMessage(message);
	}
}
