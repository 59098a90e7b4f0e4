/*
 * Static game help screen made of two ScrollViews. onCreate fills the title bar with a back icon,
 * a coloured title and a hidden right icon, and on newer releases turns off overscroll on both
 * scroll views.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class b_channel_gamebaikeplay_activity extends BaseActivity {
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	private TextView titleView;
	private ScrollView topScroll;
	private ScrollView bottomScroll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gamebaike);
		
		// This must run first, because it assigns the title views used below.
		initInteractionsTitle();
		
		topScroll = (ScrollView)findViewById(R.id.scrollView1);
		bottomScroll = (ScrollView)findViewById(R.id.scrollView2);
		
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		
		leftIcon.setImageResource(R.drawable.back);
		leftIcon.setOnClickListener(this);
		titleView.setText("互动");
		titleView.setTextSize(25);
		rightIcon.setVisibility(View.INVISIBLE);
		
		// The release is compared as a string, not a number. For example "4.4".compareTo("3.0") is
		// positive, so overscroll is set to never on both views.
		if (Build.VERSION.RELEASE.compareTo("3.0")>0) {
			topScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
			bottomScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}
	
	private void initInteractionsTitle() {
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
	}
}
