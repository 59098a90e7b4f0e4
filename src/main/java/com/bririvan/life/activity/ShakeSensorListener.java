/*
 * Shake detector for sensor readings. At most once per 100 ms it samples x and y and estimates a
 * speed from the change in their sum. Above 800, at most once per 2 seconds and only while the
 * activity is enabled, it animates the image in the fifth cell of the current grid page.
 */
package com.bririvan.life.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 
 * <p>搖動手機感應事件</p>
 */

final class ShakeSensorListener implements SensorEventListener{
	long lastTriggerTime;
	long lastShakeTime;
	float prevX;
	float prevY;
	float lastX;
	float lastY;
	final c_search_main_activity mainActivity;
	
	ShakeSensorListener(c_search_main_activity a){
		mainActivity=a;
		lastTriggerTime=0;
		prevX=0.0f;
		prevY=0.0f;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime=System.currentTimeMillis();
		// lastShakeTime starts at 0, so the first reading is always sampled, and its velocity
		// stays 0 because prevX is still 0.
		long lastTime=currentTime-lastShakeTime;
		float velocity=0.0f;
		if(lastTime>100){
			long timeInterval=currentTime-lastShakeTime;
			lastShakeTime=currentTime;
			lastX=event.values[0];
			lastY=event.values[1];
			if(prevX!=0.0f){
				// For example, x+y rising from 2 to 22 over 200 ms gives 20/200*10000 = 1000,
				// which passes the 800 limit.
				velocity=Math.abs(lastX+lastY-prevX-prevY)/timeInterval*10000;
			}
			if(velocity>800){
				if((currentTime-lastTriggerTime)>2000){
					lastTriggerTime=currentTime;
					if(mainActivity.enabled){
						RelativeLayout gridItem=null;
						switch (c_search_main_activity.currentTab) {
						case 0:
							gridItem=(RelativeLayout) mainActivity.gridPage1.getChildAt(4);
							break;
						case 1:
							gridItem=(RelativeLayout) mainActivity.gridPage2.getChildAt(4);
							break;
						case 2:
							gridItem=(RelativeLayout) mainActivity.gridPage3.getChildAt(4);
							break;
						default:
							break;
						}
						if(gridItem!=null){
							// The cell's third child is cast to a RelativeLayout, and its first
							// child to the ImageView that is animated.
							RelativeLayout layout=(RelativeLayout) gridItem.getChildAt(2);
							ImageView imageView=(ImageView) layout.getChildAt(0);
							imageView.startAnimation(mainActivity.shakeAnimation);
						}
					}
				}				
			}
			prevX=lastX;
			prevY=lastY;
		}
	}
}
