/*
 * Result page after a guess, driven by a SettingsBean read from the intent extras under
 * iteractionsfeedback_data. Its id chooses the variant: 1 shows a smiling image, 2 a crying image,
 * and 3 shows a next-program tip with no image. Its value, extra and name strings fill three text
 * views, and each view is set GONE when its string is empty. The back icon and the back button
 * both finish the activity.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.model.SettingsBean;

public class b_channel_gameguessresult_activity extends BaseActivity {
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	
	private TextView titleView;
	
	private TextView guessOkText;
	
	private TextView guessResultTip;
	
	private ImageView smileImage;
	
	private Button backButton;
	
	private SettingsBean feedback;
	
	private TextView lotteryOkText;
	
	private TextView nextProgramTip;
	
	@Override
	public void onClick(View v) {
		if(v == leftIcon || v == backButton) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gameguesspriceresult);
		
		initInteractionsTitle();
		
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		
		leftIcon.setImageResource(R.drawable.back);
		leftIcon.setOnClickListener(this);
		titleView.setText("互动");
		titleView.setTextSize(25);
		rightIcon.setVisibility(View.INVISIBLE);
		
		smileImage = (ImageView)findViewById(R.id.stay_tuned_smile_image);
		guessOkText = (TextView)findViewById(R.id.guess_ok_text);
		lotteryOkText = (TextView)findViewById(R.id.lottery_ok_text);
		guessResultTip = (TextView)findViewById(R.id.guessresulttip);
		backButton = (Button)findViewById(R.id.guessresult_back_btn);
		backButton.setOnClickListener(this);
		nextProgramTip = (TextView)findViewById(R.id.stay_nextprogram_tip);
		
		Intent intent = getIntent();	
	    Bundle data = intent.getExtras();	
		feedback = (SettingsBean)data.getSerializable("iteractionsfeedback_data");
		// Ids other than 1, 2 or 3 leave the image and the next-program tip as the layout defines
		// them.
		if(feedback.getId() == 1) {
			smileImage.setImageResource(R.drawable.stay_tuned_smile);
			nextProgramTip.setVisibility(View.INVISIBLE);
		} else if(feedback.getId() == 2) {
			nextProgramTip.setVisibility(View.INVISIBLE);
			smileImage.setImageResource(R.drawable.stay_tuned_cry);
		} else if(feedback.getId() == 3) {
			nextProgramTip.setVisibility(View.VISIBLE);
			smileImage.setVisibility(View.INVISIBLE);
			guessResultTip.setTextSize(20);
		}
		
		// equals is called on each string, so value, extra and name must be non-null. An empty one
		// hides its view.
		if(feedback.getValue().equals("")) {
			lotteryOkText.setVisibility(View.GONE);
		}
		
		if(feedback.getExtra().equals("")) {
			guessResultTip.setVisibility(View.GONE);
		}
		if(feedback.getName().equals("")) {
			guessOkText.setVisibility(View.GONE);
		}
		
		// Text is set whatever the visibility, so a hidden view still holds its string.
		lotteryOkText.setText(feedback.getValue());
		guessResultTip.setText(feedback.getExtra());
		guessOkText.setText(feedback.getName());
	}
	
	private void initInteractionsTitle() {
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
	}
}
