/*
 * Entry menu for the interactive section. onCreate sets up the header and three clickable rows.
 * onClick routes each click by comparing the clicked view: back finishes the screen, and each row
 * opens its own screen through ActivityLauncher by numeric id.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class b_channel_interactive_activity extends BaseActivity {

	private TextView titleText;
	private TextView prizeCountText;
	private ImageView backButton;
	private ImageView rightButton;

	private RelativeLayout guessPriceRow;
	private RelativeLayout rankRow;
	private RelativeLayout prizesRow;
	
	@Override
	public void onClick(View v) {
		
        // Views are compared by reference, so a click from any view not stored in these fields
        // does nothing.
        if (backButton == v) {
        	finish();
        } else if (v == guessPriceRow) {
        	ActivityLauncher.startActivityById(this, 206, null);
        } else if (v == rankRow) {
			ActivityLauncher.startActivityById(this, 209, null);
		} else if (v == prizesRow) {
			ActivityLauncher.startActivityById(this, 210, null);
		}
	}
		
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b_channel_interactive);

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightButton = (ImageView) findViewById(R.id.tabtopright);
		titleText = (TextView) findViewById(R.id.tabtoptitle);

		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleText.setText("互动");
		// The single-argument setTextSize takes scaled pixels, so 25 grows with the user's
		// font-size setting.
		titleText.setTextSize(25);
		rightButton.setVisibility(View.INVISIBLE);

        prizeCountText    = (TextView)       findViewById(R.id.prizecounttext);
        prizeCountText.setText("03");  // hard coding 3 prizes here
        guessPriceRow     = (RelativeLayout) findViewById(R.id.hudongguesspricebtn);
        guessPriceRow.setOnClickListener(this);
        rankRow           = (RelativeLayout) findViewById(R.id.hudongrankbtn);
        rankRow.setOnClickListener(this);
        prizesRow         = (RelativeLayout) findViewById(R.id.hudonggetprizesbtn);
        prizesRow.setOnClickListener(this);
    }

	@Override
	protected void onResume() {
		// Nothing is refreshed on resume; the prize count keeps the text set in onCreate.
		super.onResume();
	}
}
