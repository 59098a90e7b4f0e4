/*
 * Opens an enlarged copy of the DetailView banner in a full-screen translucent dialog;
 * DetailView.updateButtons attaches it to the banner in state 2. Each tap builds a new Dialog,
 * stores it in detailView.zoomDialog for DialogDismissListener to use, and shows it only when the
 * banner currently holds a bitmap.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.Gravity;
import android.view.Window;

final class ZoomTriggerAltListener implements View.OnClickListener {
    final DetailView detailView;

    ZoomTriggerAltListener(DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view) {
        // The reference is replaced before the image check, so a tap on an empty banner still
        // overwrites zoomDialog with a dialog that is never shown.
        this.detailView.zoomDialog = new Dialog(this.detailView.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        this.detailView.zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.detailView.zoomDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout layout = new RelativeLayout(this.detailView.getContext());
        layout.setBackgroundColor(Color.parseColor("#b0000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        // The cast requires the banner's drawable to be a BitmapDrawable; a null drawable or a
        // null bitmap skips showing the dialog.
        BitmapDrawable drawable = (BitmapDrawable)this.detailView.bannerView.getDrawable();
        if(drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if(bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Enlarged by the stepped density factor, e.g. a 200x100 bitmap becomes 600x300 at
                // density 2.0.
                width = DetailView.scaleForDensity(width);
                height = DetailView.scaleForDensity(height);
                ImageView imageView = new ImageView(this.detailView.getContext());
                params = new RelativeLayout.LayoutParams(width, height);
                // 13 and -1 are RelativeLayout.CENTER_IN_PARENT and RelativeLayout.TRUE, which
                // center the image over the dimmed backdrop.
                params.addRule(13, -1);
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(new DialogDismissListener(this.detailView));
                layout.addView(imageView);
                this.detailView.zoomDialog.setContentView(layout);
                this.detailView.zoomDialog.show();
            }
        }

    }
}
