/*
 * Links the shake animation to the search. Its start vibrates the device for 200 ms, and its end
 * posts a what-10 message carrying currentTab to the activity's static handler.
 */
package com.bririvan.life.activity;

import android.os.Message;
import android.view.animation.Animation;

final class MainAnimationListener implements Animation.AnimationListener {
	final c_search_main_activity mainActivity;
	
	MainAnimationListener(c_search_main_activity a){
		mainActivity=a;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// arg1 reads currentTab when the animation ends, so changing pages during the animation
		// searches the new page.
		Message msg = new Message();
		msg.what = 10;
		msg.arg1 = c_search_main_activity.currentTab;
		c_search_main_activity.handler.sendMessage(msg);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		mainActivity.vibrator.vibrate(200);
	}
}
