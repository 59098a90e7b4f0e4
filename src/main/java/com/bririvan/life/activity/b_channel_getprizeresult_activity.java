/*
 * A static result screen that only sets up the shared header: pink title text, a back icon and a
 * hidden right button.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class b_channel_getprizeresult_activity extends BaseActivity {

	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b_channel_gamegetprizeresult);

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightButton = (ImageView) findViewById(R.id.tabtopright);
		titleText = (TextView) findViewById(R.id.tabtoptitle);

		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		// This class has no onClick of its own, so back clicks go to the one inherited from
		// BaseActivity.
		backButton.setOnClickListener(this);
		titleText.setText("互动");
		titleText.setTextSize(25);
		rightButton.setVisibility(View.INVISIBLE);
	}	
	
}
