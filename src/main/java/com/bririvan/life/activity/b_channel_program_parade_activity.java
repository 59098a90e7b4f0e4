/*
 * Shows the program preview page: a preview image with an optional play button, the program title
 * and summary, and two broadcast slots with their times and dates. onCreate binds the views, makes
 * sure the shared image cache exists and starts a ProgramParadeCallback request with 12.
 * showProgramParade fills the views from a ParadeResponse, and formatDateWithWeekday builds the
 * date labels.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.ParadeResponse;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.DetailBean;
import com.bririvan.model.TimeRange;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class b_channel_program_parade_activity extends BaseActivity {

	private TextView titleText;
	private Button backButton;
	TextView programTitle;
	TextView programSummary;
	TextView entertainmentText;
	TextView starStillText;
	TextView leftTitle;
	TextView rightTitle;
	TextView leftTime;
	TextView rightTime;
	ImageView  previewImage;
	ImageButton playButton;
	ArrayList   programList;
	/**
	 * Pattern for the start and end times of the two broadcast slots, e.g. 19:30-20:00.
	 */
	String    timeFormat = "HH:mm";
	/**
	 * Set from the date field of the last video in showProgramParade; when it is blank, the play
	 * button is hidden.
	 */
	String    videoUrl = "";
		
	/**
	 * dateLong is in seconds and is multiplied by 1000 for Calendar. The result is the month, 月,
	 * the day, a space and the weekday name, e.g. a Friday the 8th in March gives 3月8 星期五. Both
	 * the formatter and Calendar use the default time zone.
	 */
	static String formatDateWithWeekday(long dateLong) {
		SimpleDateFormat format = new SimpleDateFormat("M月d");
		
		Calendar calendar = Calendar.getInstance();		  
		calendar.setTimeInMillis(dateLong * 1000);
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and the switch gives each of the seven
		// values its Chinese weekday name.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		
		String weekDayString = "";
		
	    switch(weekDay){
	        case Calendar.MONDAY:
	        	weekDayString = "星期一";  
	           break;    
	        case Calendar.TUESDAY:  
	        	weekDayString = "星期二";  
      	       break;
	        case Calendar.WEDNESDAY:  
	        	weekDayString = "星期三";  
      	       break;
	        case Calendar.THURSDAY:  
	        	weekDayString = "星期四";  
      	       break;
	        case Calendar.FRIDAY:  
	        	weekDayString = "星期五";  
      	       break;
	        case Calendar.SATURDAY://7
	        	weekDayString = "星期六";  
	          break; 
	        case Calendar.SUNDAY://1
	        	weekDayString = "星期日";  
	          break;
	      }

	    return format.format(calendar.getTime())+" "+weekDayString;
	}

	static void showProgramParade(b_channel_program_parade_activity activity, ParadeResponse response) {
		// Only the last entry of videos is used, for both the play link and the preview image.
		int size = response.videos.size();
		if (size > 0) {
			activity.videoUrl = ((DetailBean) response.videos.get(size - 1)).date;
			// A blank link hides the play button with GONE, which also frees its layout space.
			// Otherwise the button is shown and gets a ProgramParadeShareListener.
			if (CommonUtils.isBlank(activity.videoUrl)) {
				activity.playButton.setVisibility(View.GONE);
			} else {
				activity.playButton.setVisibility(View.VISIBLE);
				activity.playButton.setOnClickListener(new ProgramParadeShareListener(activity));
			}
			DetailBean video = (DetailBean) response.videos.get(size - 1);
			// pick the preview image that fits the screen density
			float density = ApiConfig.screenDensity;
			// Density ranges: [1.0, 1.5) uses the medium image and [1.5, 2.0) the big image.
			// Anything else, such as 0.75 or 2.0, falls back to the small image.
			String imageUrl = density >= 1.0 && density < 1.5 ? video.url
					: density >= 1.5 && density < 2.0 ? video.title : video.content;
			// A non-null return is a bitmap that is available at once and is shown right away. A
			// null return leaves the preview unchanged at this point.
			Bitmap bitmap = ApiConfig.imageCache.loadAsync(activity, imageUrl,
					new ProgramParadeImageListener(activity));
			if (bitmap != null) {
				activity.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				activity.previewImage.setImageBitmap(bitmap);
			}
		}
		activity.programTitle.setText(response.title);
		String summary = response.summary;
		// Keeps only the text before the first 敬请期待, e.g. "Tonight at eight敬请期待" becomes "Tonight
		// at eight". A summary without that marker is shown whole.
		String shownSummary = summary.contains("敬请期待") ? summary.substring(0, summary.indexOf("敬请期待"))
				: summary;
		activity.programSummary.setText(shownSummary);
		// The list is assigned even when it is null or short, so programList always holds the last
		// response's list.
		activity.programList = response.broadcasts;
		// The slots are filled only when there are at least two broadcasts: index 0 goes to the
		// left views and index 1 to the right. With fewer, these labels keep their previous text.
		if (activity.programList != null && activity.programList.size() > 1) {
			TimeRange leftProgram = (TimeRange) activity.programList.get(0);
			TimeRange rightProgram = (TimeRange) activity.programList.get(1);
			activity.entertainmentText.setText(CommonUtils.formatTimestamp(leftProgram.start, activity.timeFormat)
					+ "-" + CommonUtils.formatTimestamp(leftProgram.end, activity.timeFormat));
			activity.starStillText.setText(CommonUtils.formatTimestamp(rightProgram.start, activity.timeFormat)
					+ "-" + CommonUtils.formatTimestamp(rightProgram.end, activity.timeFormat));
			activity.leftTitle.setText(leftProgram.key);
			activity.rightTitle.setText(rightProgram.key);
			// start is unboxed here and read as seconds by formatDateWithWeekday.
			activity.leftTime.setText(formatDateWithWeekday(leftProgram.start.longValue()));
			activity.rightTime.setText(formatDateWithWeekday(rightProgram.start.longValue()));
		}
	}
	    
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call comes before setContentView on the next line, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.b_channel_program_parade);

        CommonUtils.initDisplayMetrics(this);
        
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
        CommonUtils.getDeviceId(tm, this);
        
        previewImage = (ImageView)   findViewById(R.id.program_preview_videoimage);
        
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.program_parade);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ProgramParadeCloseListener(this));

        leftTime = (TextView) findViewById(R.id.program_lefttime);
        rightTime = (TextView) findViewById(R.id.program_righttime);
        programTitle = (TextView) findViewById(R.id.program_title);	
        programSummary = (TextView) findViewById(R.id.program_summary);
        entertainmentText = (TextView) findViewById(R.id.program_entertainment);
        starStillText = (TextView) findViewById(R.id.program_starstill);
		leftTitle = (TextView) findViewById(R.id.program_left);
		rightTitle = (TextView) findViewById(R.id.program_right);
        playButton = (ImageButton) findViewById(R.id.program_preview_video_play);
        
        // showProgramParade loads images through ApiConfig.imageCache, so the cache must exist
        // before the request below completes.
        if (ApiConfig.imageCache == null) {
        	ApiConfig.imageCache = new ImageCache();
        }
        
        // Request program information from server
		ProgramParadeCallback pt = new ProgramParadeCallback(this, this);
		// One request goes out each time the activity is created, with 12 as its only argument.
		pt.execute(Integer.valueOf(12));
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      // This pairs with MobclickAgent.onPause, so the analytics library can time each visit.
      MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
    }
}
