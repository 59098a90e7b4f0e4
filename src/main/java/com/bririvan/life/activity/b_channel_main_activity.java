/*
 * Main channel page, run inside a mainActivity01 parent. onCreate hides the title bar, inflates
 * the layout, hooks the channel layout's swipe handling to the parent, and wires four section rows
 * and the menu icon to their listeners. While the parent's tab state is 0, dispatchTouchEvent
 * remaps each touch before normal dispatch. Analytics sessions are paired in onResume and onPause.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.custom.ui.JourneyLinearLayout;
import com.bririvan.life.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class b_channel_main_activity extends Activity {
	RelativeLayout programParadeLayout;
	RelativeLayout programReviewLayout;
	RelativeLayout agentLayout;
	RelativeLayout interactiveLayout;
	Context context;
	private TextView titleText;
	private ImageView menuButton;
	private JourneyLinearLayout channelLayout;
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature must run before setContentView, which comes below; the window
    	// throws if a feature is requested after content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 

        context = this;
        CommonUtils.initDisplayMetrics(this);
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
        CommonUtils.getDeviceId(tm, this);

        setContentView(R.layout.b_channel_main);
        
        channelLayout = (JourneyLinearLayout) findViewById(R.id.channel_layout);
        // getParent() is cast to mainActivity01, so this activity must be hosted by that class;
        // any other parent type throws ClassCastException here.
        JourneyLinearLayout.setSwipeListener((mainActivity01) getParent());
        channelLayout.setCurrentItem(new MainActivityCustomListener(this));
        
		menuButton = (ImageView) findViewById(R.id.tabtopleft);
		menuButton.setImageResource(R.drawable.menu_icon);
		titleText = (TextView) findViewById(R.id.tabtoptitle);
		context = this;
		titleText.setText(R.string.love_shanghai);
		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
        
        programParadeLayout = (RelativeLayout) findViewById(R.id.layout_program_parade);
        programReviewLayout = (RelativeLayout) findViewById(R.id.layout_program_review);
        agentLayout = (RelativeLayout) findViewById(R.id.layout_agent);
        interactiveLayout = (RelativeLayout) findViewById(R.id.layout_interactive);
        programParadeLayout.setOnClickListener(new MainButton201Listener(this));
        programReviewLayout.setOnClickListener(new MainButton202Listener(this));
        agentLayout.setOnClickListener(new MainButton204Listener(this));
        interactiveLayout.setOnClickListener(new MainButton205Listener(this));
        menuButton.setOnClickListener(new MainTabClickListener(this));
    }   
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Reports every key as unhandled without calling super, so Activity's default key handling
        // is skipped on this screen.
        return false;  
    }
    
    @Override  
    public boolean dispatchTouchEvent(MotionEvent ev) {  
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        getParent();
        // shift touches by the menu width while the side menu is shown
        if (mainActivity01.getTabState() == 0) {
        	// For example, rawX 500, a menu width of 300, rawY 400 and a status bar of 50 give a
        	// location of (200, 350).
        	ev.setLocation(ev.getRawX() - ((mainActivity01) getParent()).getMenuWidth(), ev.getRawY() - statusBarHeight); 
        }
        // The event is passed on in every case, whether it was shifted or not.
        return super.dispatchTouchEvent(ev); 
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
       super.onPause();
       // This pairs with MobclickAgent.onResume, so the analytics library can time each visit.
       MobclickAgent.onPause(this);
    }
}
