/*
 * Fills a DetailView's widgets from an AppItem when message 0 arrives, which DetailView.setAdInfo
 * posts; every other message code is ignored. It writes straight into the view's package-visible
 * fields, loads the icon through ImageLoader and, when the item names a detail image, requests it
 * from ImageLoader2 with a DetailImageCallback to receive a later result.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.view.View;

final class DetailHandler extends Handler {

	final DetailView detailView;

	DetailHandler(DetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				AppItem item = (AppItem)message.obj;
				// A negative index only replaces the footer text with the no-description string;
				// the icon, title and other fields keep whatever the previous item left in them.
				if (item.getIndex() < 0) {
					detailView.footerText.setText(LocalizedStrings.getNoDescription());
				} else {
                    ImageLoader.initInstance(detailView.context).display(detailView.context, item.getIconURL(), detailView.iconView, DrawableCache.getInstance().getDrawable("icon_default"));
                    TextView titleView = detailView.titleView;
                    AppDriverUtil.getVersionCode();
                    titleView.setTextSize(15.0F);
                    detailView.titleView.setText(item.getAppName());
                    detailView.pointsView.setText(item.getConfirmPoint());
                    detailView.priceIcon.setImageDrawable(DrawableCache.getInstance().getDrawable("free_price"));
                    detailView.extraText.setText(Html.fromHtml(item.getConditions()));
                    detailView.footerText.setText(Html.fromHtml(item.getAppDetial()));
                    // The banner is cleared first so that an image from the previously shown item
                    // cannot linger while the new one loads.
                    detailView.bannerView.setImageBitmap(null);
                    // A detail image is attempted only when the value is non-null and contains a
                    // dot, e.g. "a.png" passes and "none" does not; otherwise the banner is
                    // removed from the layout.
                    if(item.getAppDetialImg() != null && item.getAppDetialImg().indexOf(".") >= 0) {
                        Context context = detailView.context;
                        String imageUrl = item.getAppDetialImg();
                        DetailImageCallback callback = new DetailImageCallback(detailView);
                        Drawable drawable;
                        if(TextUtils.isEmpty(imageUrl)) {
                            drawable = null;
                        } else {
                            drawable = ImageLoader2.getInstance().load(context, imageUrl, false, callback);
                        }

                        // A drawable returned at once is sized and shown immediately; on null the
                        // banner stays empty but visible, and the callback is left to show a later
                        // result.
                        if(drawable != null) {
                            detailView.showBanner(drawable);
                        } else {
                            detailView.bannerView.setImageBitmap(null);
                        }

                        detailView.bannerView.setVisibility(View.VISIBLE);
                    } else {
                        detailView.bannerView.setVisibility(View.GONE);
                    }
				}
				break;
			default:
				break;
		}
	}
}
