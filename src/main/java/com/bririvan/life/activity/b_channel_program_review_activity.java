/*
 * Lets the user pick a day on a month calendar and loads that day's program list through
 * ProgramReviewListCallback. It fetches single program details through ProgramReviewInfoCallback.
 * onCreate lays out the calendar and builds the first "year-month-day" string. It also keeps a
 * per-launch count in the "b_channel" SharedPreferences and mirrors it in ApiConfig.loadStep. On
 * the first run, when the count is absent, a guide dialog is shown instead of loading the list
 * directly. Static helpers open a wheel date dialog and set a program image as the calendar
 * background through the shared ApiConfig.imageCache.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.custom.ui.CalendarCell;
import com.bririvan.custom.ui.CalendarView;
import com.bririvan.custom.ui.OnCellClickListener;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.BitmapCallback;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ImageCache;
import com.bririvan.life.wheelview.WheelDatePicker;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

/**
 * B频道
 */
public class b_channel_program_review_activity extends BaseActivity implements OnCellClickListener{
	/**
	 * Null until access$100 runs; each opening of the wheel dialog replaces it with a new picker
	 * bound to that dialog's view.
	 */
	WheelDatePicker wheelDatePicker;
	Button arrowButton;
	RelativeLayout calendarLayout;
	TextView nowDateView;
	TextView programTitleView;
	TextView programSummaryView;
	
	String defaultText = "";
	
	CalendarView calendar = null;
	/**
	 * Built as year, then month plus one, then selected day, with no zero padding, so month index
	 * 2 and day 5 give "...-3-5". It is rebuilt in onCreate and onCellClick.
	 */
	String selectedDate;
	String yearMonthText;

	/*
	 * 显示滚轮日期选择对话框
	 */
	static void access$100(b_channel_program_review_activity activity){
		// Touching outside does not close the dialog, so it ends only through the confirm or
		// cancel listeners, which both receive it.
		Dialog dialog = new Dialog(activity, R.style.wheelTimeDialog);
		dialog.setContentView(R.layout.wheeldatedialog);
		dialog.setCanceledOnTouchOutside(false);
		Button sureButton = (Button) dialog.findViewById(R.id.buttonsure);
		sureButton.setOnClickListener(new DateConfirmListener(activity, dialog));
		Button cancelButton = (Button) dialog.findViewById(R.id.buttoncancle);
		cancelButton.setOnClickListener(new DateCancelListener(activity, dialog));
		View pickerView = dialog.findViewById(R.id.timePicker1);
		activity.wheelDatePicker = new WheelDatePicker(pickerView);
		activity.wheelDatePicker.initDatePicker();
		dialog.show();
	}
	
	/*
	 * 加载节目详情
	 */
	static void access$200(b_channel_program_review_activity activity, int programId){
		// Sends request code 15 with the program id, the same code ReviewDetailCallback uses on
		// the detail screen.
		new ProgramReviewInfoCallback(activity, activity).execute(15, programId);
	}

	/*
	 * 节目图片作为日历区背景
	 */
	static void loadBackground(final b_channel_program_review_activity activity, String url){
		// The image cache is created lazily and is shared through ApiConfig with the detail
		// screen.
		if (ApiConfig.imageCache == null) {
			ApiConfig.imageCache = new ImageCache();
		}
		BitmapCallback callback = new BitmapCallback() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
				if (bitmap != null) {
					activity.calendarLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
				}
			}
		};
		Bitmap bitmap = ApiConfig.imageCache.loadAsync(activity, url, callback);
		// The bitmap returned at once is given to the same callback, which ignores null. The
		// background is therefore set from this immediate result, or left for the callback passed
		// to loadAsync.
		callback.onBitmapLoaded(bitmap, url);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		setContentView(R.layout.b_channel_program_review);

		//设置默认参数
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager)(this.getSystemService(Context.TELEPHONY_SERVICE)),b_channel_program_review_activity.this);

		nowDateView = (TextView) findViewById(R.id.now_date);
		// An alpha of 120 out of 255 leaves the date label's background about 47% opaque.
		nowDateView.getBackground().setAlpha(120);
		
		calendarLayout = (RelativeLayout) findViewById(R.id.program_calendar);
		
		programTitleView = (TextView) findViewById(R.id.programreview_title);
		programSummaryView = (TextView) findViewById(R.id.programreview_summary);
		
		final TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("节目回顾");
		
		Button closeButton = (Button) findViewById(R.id.btn_back);
		closeButton.setOnClickListener(new ProgramReviewCloseListener(this));
		
		Button refreshButton = (Button) findViewById(R.id.btn_calendar);
		refreshButton.setOnClickListener(new ProgramReviewRefreshListener(this));
		
		calendar = (CalendarView)findViewById(R.id.calendar);
		//日历宽度取7的整数倍
		ViewGroup.LayoutParams lp = calendar.getLayoutParams();  
		// Integer division rounds the width down to a multiple of 7, so each column gets a whole
		// number of pixels; for example, 720 gives 102 * 7 = 714.
		lp.width = ApiConfig.screenWidth / 7 * 7;  //每行7列
		calendar.setLayoutParams(lp);
		//初始化日历
	    Calendar current = Calendar.getInstance();
		// Calendar.MONTH is zero-based and is passed unchanged; the plus one appears only in the
		// text strings below.
		calendar.setDate(current.get(Calendar.YEAR) , current.get(Calendar.MONTH),current.get(Calendar.DATE));
		calendar.setOnDaySelectListener(this);
		
		arrowButton = (Button) findViewById(R.id.btn_arrow);
		arrowButton.setOnClickListener(new ProgramReviewShareListener(this));
		
		selectedDate = calendar.getYear() +"-"+(calendar.getMonth()+1)+"-"+calendar.getSelectedDay();
		yearMonthText = calendar.getYear()+"年"+(calendar.getMonth()+1)+"月";
		nowDateView.setText(yearMonthText);
		
		SharedPreferences settings = getSharedPreferences("b_channel", Context.MODE_PRIVATE);
		// The default of -1 marks a first run, since the "count" key is only written by this
		// method.
		ApiConfig.loadStep = settings.getInt("count", -1);
		SharedPreferences.Editor countEditor = settings.edit();
		if (ApiConfig.loadStep == -1){
			countEditor.putInt("count", 1);
			//创建引导Dialog
			Context context = b_channel_program_review_activity.this;
			final Dialog dialog = DialogHelper.createDialog(context, R.layout.novice_guide);
			//显示引导页
			ImageView image = (ImageView) dialog.findViewById(R.id.explain3);
			image.setVisibility(View.VISIBLE);
			// On failure the early return also skips commit, so "count" stays absent, loadStep
			// stays -1, and the guide is tried again on the next launch.
			try {
				Bitmap bm = BitmapFactory.decodeResource(getResources(),
		                R.drawable.step3);
				Drawable draw = new BitmapDrawable(bm);
				image.setBackgroundDrawable(draw);
			} catch (OutOfMemoryError e){
				//引导图加载失败时不保存计数
				loadProgramList(selectedDate);
				return ;
			}
			ImageButton btn = (ImageButton) dialog.findViewById(R.id.iknow);
			btn.setOnClickListener(new ProgramReviewDismissListener(b_channel_program_review_activity.this, dialog));
			dialog.setOnDismissListener(new ProgramReviewOnDismissListener(b_channel_program_review_activity.this));
			// On the first run loadStep is still -1 when the check below is reached, so the list
			// is not loaded from onCreate on that path.
			dialog.show();
		} else {
			// Each later launch raises the stored count by one, for example from 1 to 2.
			ApiConfig.loadStep ++;
			countEditor.putInt("count", ApiConfig.loadStep);
		}
		countEditor.commit();
		// True only on the else branch above, where loadStep is at least 0 after being
		// incremented.
		if (ApiConfig.loadStep >= 0){
			loadProgramList(selectedDate);
		}
	}
 
	
	final void loadProgramList(String dateText){
		Long date = CommonUtils.parseDateToSeconds(dateText, "yyyy-MM-dd" );
		ProgramReviewListCallback programReviewList = new ProgramReviewListCallback(b_channel_program_review_activity.this, this);
		// Request code 14 carries the selected day as seconds, parsed with the "yyyy-MM-dd"
		// pattern.
		programReviewList.execute(14, date);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause report to MobclickAgent in pairs so its session tracking sees both
		// sides.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public final void onCellClick(CalendarCell cell) {
		// A cell painted rgb(98,98,98) moves the calendar to the month index one below, and
		// rgb(97,97,97) to the one above, each keeping the cell's day. Any other color stays in
		// the current month.
		if (cell.paint.getColor() == Color.rgb(98, 98, 98))
			calendar.resetDate(calendar.getYear(), calendar.getMonth()-1, cell.getValue());
		else if(cell.paint.getColor() == Color.rgb(97, 97, 97))
			calendar.resetDate(calendar.getYear(), calendar.getMonth()+1, cell.getValue());
		else
			calendar.resetDate(calendar.getYear(), calendar.getMonth(), cell.getValue());
		//更新所选日期
		selectedDate=calendar.getYear()+"-"+(calendar.getMonth()+1)+"-"+calendar.getSelectedDay();
		yearMonthText = calendar.getYear()+"年"+(calendar.getMonth()+1)+"月";
		nowDateView.setText(yearMonthText);
		Long thatDate = CommonUtils.parseDateToSeconds(selectedDate, "yyyy-MM-dd");
		Long current = new Date().getTime()/1000;
		// Only a day whose parsed seconds are not later than the current time is loaded; a later
		// day gets a toast and no request.
		if (thatDate <= current){
			loadProgramList(selectedDate);
		} else {
			Toast.makeText(this, "您选择的日期超前了...", Toast.LENGTH_SHORT).show();
		}
	}
}
