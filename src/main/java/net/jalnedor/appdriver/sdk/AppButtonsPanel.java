/*
 * Builds a white panel of four image buttons in a two-by-two grid and turns each tap into a
 * RequestMessage sent to the Handler given at construction. The constructor creates the rows and
 * buttons through LayoutFactory, skins each button from DrawableCache, nests both rows in one
 * vertical layout and registers the panel itself as the click listener of all four buttons.
 * onClick tells the buttons apart by object identity and sets a per-button what code under one
 * shared extra code.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class AppButtonsPanel extends LinearLayout implements
		android.view.View.OnClickListener {

	private LinearLayout buttonRows;
	private LinearLayout firstRow;
	private LinearLayout secondRow;
	private ImageButton appButton;
	private ImageButton webButton;
	private ImageButton dsButton;
	private ImageButton jptjButton;
	private Handler handler;

	public AppButtonsPanel(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		buttonRows = LayoutFactory.createVerticalLayout(context);
		firstRow = LayoutFactory.createHorizontalRow(context);
		secondRow = LayoutFactory.createHorizontalRow(context);
		appButton = LayoutFactory.createAppButton(context);
		// Each button gets a state drawable built from three cached images: the plain image is
		// passed as the first two arguments and its _on variant as the third, so two of the states
		// look the same. The other three buttons repeat this with their own image names.
		appButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
				.getInstance().getDrawable("app_btn"), DrawableCache.getInstance().getDrawable(
				"app_btn"), DrawableCache.getInstance().getDrawable("app_btn_on")));

		webButton = LayoutFactory.createAppButton(context);
		webButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
				.getInstance().getDrawable("webhd_btn"), DrawableCache.getInstance().getDrawable(
				"webhd_btn"), DrawableCache.getInstance().getDrawable("webhd_btn_on")));
		dsButton = LayoutFactory.createAppButton(context);
		dsButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache.getInstance()
				.getDrawable("ds_btn"), DrawableCache.getInstance().getDrawable("ds_btn"),
				DrawableCache.getInstance().getDrawable("ds_btn_on")));
		jptjButton = LayoutFactory.createAppButton(context);
		jptjButton.setBackgroundDrawable(DrawableStates.createStateDrawable(DrawableCache
				.getInstance().getDrawable("jptj_btn"), DrawableCache.getInstance().getDrawable(
				"jptj_btn"), DrawableCache.getInstance().getDrawable("jptj_btn_on")));
		// The index arguments fix the grid order: the app and web buttons fill the top row, ds and
		// jptj fill the bottom row, and the top row is inserted first.
		firstRow.addView(appButton, 0);
		firstRow.addView(webButton, 1);
		secondRow.addView(dsButton, 0);
		secondRow.addView(jptjButton, 1);
		buttonRows.addView(firstRow, 0);
		buttonRows.addView(secondRow, 1);
		// The same density-scaled value of 10 pads all four sides.
		setPadding(AppDriverUtil.scaleByDensity(10), AppDriverUtil.scaleByDensity(10),
				AppDriverUtil.scaleByDensity(10), AppDriverUtil.scaleByDensity(10));
		addView(buttonRows);
		// All four buttons share this one listener, which is why onClick has to compare the view
		// against each field.
		appButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		dsButton.setOnClickListener(this);
		jptjButton.setOnClickListener(this);
		setBackgroundColor(Color.WHITE);
	}
	
	@Override
	public final void onClick(View view) {
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setExtra(4180000);
        // Matching uses reference equality against the stored buttons; a view that is none of them
        // leaves setWhat uncalled, so the message goes out with only the extra code and position.
        if(view == appButton) {
            requestMessage.setWhat(4180001);
        } else if(view == webButton) {
            requestMessage.setWhat(4180002);
        } else if(view == dsButton) {
            requestMessage.setWhat(4180003);
        } else if(view == jptjButton) {
            requestMessage.setWhat(4180004);
        }

        // Position is fixed at -1 here, whereas gallery item clicks pass the item's stored id.
        requestMessage.setPosition(-1);
        requestMessage.sendTo(this.handler);
    }
}
