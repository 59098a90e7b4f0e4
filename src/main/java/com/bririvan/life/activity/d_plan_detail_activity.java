/*
 * Shows one saved plan, lets the user edit its theme, place, start time and reminder, and saves or
 * deletes it. onCreate builds the views and two wheel-picker dialogs, then starts PlanDetailThread
 * when a "plandetail" extra is present and the network is up; showPlanDetail fills the views from
 * the plan field. Every start of PlanDetailThread first sets loadState: stateIdle on open,
 * stateLoading for delete, stateDone for save. Picking a place goes to c_search_main_activity with
 * code 400 and returns through onActivityResult. Times stay as "yyyy-MM-dd HH:mm" text in the
 * views and become seconds only when saving.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;

import java.util.ArrayList;

public class d_plan_detail_activity extends BaseActivity{
	private TextView titleView, deleteButtonView;
	TextView planTitleView, addressNameView, remindDateView, startDateView, addressView;
	private ImageView backButton, confirmButton, clearThemeButton;
	EditText themeInput;
	private Button remindOnButton, remindOffButton, startSureButton, startCancelButton, remindSureButton, remindCancelButton;
	LinearLayout planLayout;
	private RelativeLayout startDateLayout, remindLayout;
	private LinearLayout addressLayout;
	private com.bririvan.model.TravelPlan restaurant;
	com.bririvan.model.MessageBean planDetail;
	com.bririvan.life.model.PlanDetailResponse plan;
	com.bririvan.life.model.PlanDelete planRecord;
	/**
	 * Values written to loadState just before each PlanDetailThread start.
	 */
	private final int stateIdle =0, stateLoading =1, stateDone =2;
	private final int modeNone =0, modeSave =1, modeUpdate =2, modeDelete =3, modeLoad =4, modeRefresh =5;
	private Dialog startDialog, remindDialog;
	private com.bririvan.life.wheelview.WheelTimePicker startDatePicker, startTimePicker;
	private com.bririvan.life.wheelview.WheelTimePicker remindDatePicker, remindTimePicker;
	private View startPickerView1, startPickerView2, remindPickerView1, remindPickerView2;
	String startDateText, remindDateText;
	/**
	 * 1 means the reminder is on and 0 off; on confirm it decides whether the reminder time is
	 * checked at all.
	 */
	int planType, remindFlag = 1;
	/**
	 * Filled only on confirm, from parseDateToSeconds on the visible date texts, just before the
	 * save thread starts.
	 */
	long startMillis, remindMillis;
	/**
	 * Stay 0.0 until a loaded plan carries coordinates or a place is picked.
	 */
	double longitude, latitude;
	public Handler handler = new PlanDetailHandler(this);

	/**
	 * Fills the views from the loaded plan
	 */
	void showPlanDetail()
	{
		// Without theme data the title falls back to a fixed text. With theme data but no theme
		// matching plan.styleId, the title is left unchanged.
		if (ApiConfig.cachedStyles != null && ApiConfig.cachedStyles.styles != null) {
			for (Object group : ApiConfig.cachedStyles.styles) {
				// Each group is a ListResult (a style category) whose items are ChannelItem styles.
				for (com.bririvan.model.ChannelItem theme : (ArrayList<com.bririvan.model.ChannelItem>) ((com.bririvan.model.ListResult) group).items) {
					// Each match overwrites the title, so when several themes share the id, the
					// last one in iteration order is shown.
					if (theme.id.equals(plan.styleId)) {
						planTitleView.setText(theme.name);
					}
				}
			}
		} else {
			planTitleView.setText("未知详情");
		}
		themeInput.setText(plan.title);
		addressNameView.setText(plan.restaurantTitle);
		// The null checks keep the previous coordinates when the plan has none, rather than
		// failing on unboxing.
		if (plan.longitude != null) {
			longitude = plan.longitude;
		}
		if (plan.latitude != null) {
			latitude = plan.latitude;
		}
		// Times are in seconds. This pattern must match
		// the one used to parse the views on save.
		startDateText = CommonUtils.formatTimestamp(Long.valueOf(plan.complyTime), "yyyy-MM-dd HH:mm");
		remindDateText = CommonUtils.formatTimestamp(Long.valueOf(plan.remindTime), "yyyy-MM-dd HH:mm");
		startDateView.setText(startDateText);
		remindDateView.setText(remindDateText);
		addressView.setText(plan.address);
		// The picked place in onActivityResult later overwrites this with the restaurant's count.
		planType = plan.restaurantId;
	}

	/**
	 * OnActivityResult
	 */
	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		// Only the result code is tested, not requestCode, and data is read without a null check,
		// so a result of 400 must always carry a "restaurant" extra.
		if( 400 == resultCode )
		{
			restaurant = (com.bririvan.model.TravelPlan)data.getExtras( ).getSerializable( "restaurant" );
			addressNameView.setText(restaurant.title);
			addressView.setText(restaurant.description);
			// Name, description, type and coordinates are replaced together so they always
			// describe the same picked place.
			planType = restaurant.count;
			longitude = restaurant.longitude;
			latitude = restaurant.latitude;
		}
		super.onActivityResult( requestCode, resultCode, data );
	}
	
	/**
	 * Click Listener
	 */
	@Override
	public void onClick( View v )
	{
		if( v == backButton ) {
			finish();
		} else if( v == clearThemeButton ) {
			themeInput.setText( "" );
		} else if (v == deleteButtonView) {
			// stateLoading marks this thread run as the delete.
			loadState = stateLoading;
			showLoading();
			new PlanDetailThread(this).start();
		}  else if (v == remindOnButton) {
			remindFlag = 1;
			// The chosen button turns #FFCE0F and the other #333333, so the colours mirror
			// remindFlag.
			remindOnButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			remindOffButton.setBackgroundColor(Color.parseColor("#333333"));
		}  else if (v == remindOffButton) {
			remindFlag = 0;
			remindOnButton.setBackgroundColor(Color.parseColor("#333333"));
			remindOffButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
		} else if (v == addressLayout) {
			Intent intent = new Intent(this,c_search_main_activity.class);
			intent.putExtra("type", 400);
			// 00 is a Java octal literal, so this puts the int 0.
			intent.putExtra("planthemeid", 00);
			startActivityForResult(intent, 400);
		} else if (v == startDateLayout) {
			startDialog.show();
		} else if (v == startSureButton) {
			// startDateText is set before validation, so after a rejected pick it may differ from
			// what startDateView shows.
			startDateText = startDatePicker.getDateText() + " " + startTimePicker.getTimeText();
			// A null second argument appears where the message demands a time later than now.
			if (CommonUtils.isAfter(startDateText, null)) {
				startDateView.setText(startDateText);
				startDialog.dismiss();
				startDialog.cancel();
			} else {
				showToast("设置的时间需大于当前时间...");
			}
		} else if (v == startCancelButton) {
			startDialog.dismiss();
			startDialog.cancel();
		} else if (v == remindLayout) {
			remindDialog.show();
		} else if (v == remindSureButton) {
			remindDateText = remindDatePicker.getDateText() + " " + remindTimePicker.getTimeText();
			// The reminder is compared with startDateView rather than startDateText, because the
			// view holds only an accepted start time.
			if (CommonUtils.isAfter(startDateView.getText().toString(), remindDateText)) {
				if (CommonUtils.isAfter(remindDateText, null)) {
					remindDateView.setText(remindDateText);
					remindDialog.dismiss();
					remindDialog.cancel();
				} else {
					showToast("设置的时间需大于当前时间...");
				}
			} else {
				showToast("设置的时间需小于计划的时间...");
			}
		} else if (v == remindCancelButton) {
			remindDialog.dismiss();
			remindDialog.cancel();
		} else if (v == confirmButton) {
			// Confirm does nothing until a plan has been loaded.
			if (plan != null) {
				if (!themeInput.getText().toString().equals(""))
				{
					// The times are checked again here, because time passes after picking and the
					// loaded times were never checked; the reminder only when it is switched on.
					if (remindFlag == 1 ? (CommonUtils.isAfter(startDateView.getText().toString(), remindDateView.getText().toString()) && CommonUtils.isAfter(remindDateView.getText().toString(), null)) : CommonUtils.isAfter(startDateView.getText().toString(), null))
					{
						// Both values come from the view texts, which hold either loaded or
						// accepted picked times.
						remindMillis = CommonUtils.parseDateToSeconds(remindDateView.getText().toString(), "yyyy-MM-dd HH:mm");
						startMillis = CommonUtils.parseDateToSeconds(startDateView.getText().toString(), "yyyy-MM-dd HH:mm");
						showLoading();
						// stateDone marks this thread run as the save.
						loadState = stateDone;
						new PlanDetailThread(this).start();
					} else {
						showToast("您设置的日期已过期 或者 提醒时间大于计划时间...");
					}
				} else {
					showToast("计划主题不能为空...");
				}
			}
		}
	}
	
	/**
	 * OnCreate
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.d_plan_detail );
		CommonUtils.initDisplayMetrics(this);
		// initialize Device ID
		CommonUtils.getDeviceId((TelephonyManager)getSystemService(TELEPHONY_SERVICE), this);
		
		// Without this extra no load is started and the screen stays empty.
		planDetail = (com.bririvan.model.MessageBean) getIntent().getSerializableExtra("plandetail");
		planLayout = (LinearLayout)findViewById(R.id.plandetaillayout);
		remindLayout = (RelativeLayout)findViewById(R.id.editplanreminddatalayout);
		remindLayout.setOnClickListener(this);
		remindDateView = (TextView)findViewById(R.id.editplandata);
		addressLayout = (LinearLayout)findViewById(R.id.plandetailaddresslayout);
		addressLayout.setOnClickListener(this);
		startDateLayout = (RelativeLayout)findViewById(R.id.editplandatalayout);
		startDateLayout.setOnClickListener(this);
		backButton =  (ImageView) findViewById(R.id.tabtopleft);
		confirmButton =  (ImageView) findViewById(R.id.tabtopright);
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		backButton.setImageResource(R.drawable.back);
		confirmButton.setImageResource(R.drawable.ok);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);	
		titleView.setText("计划详情");
		
		clearThemeButton =(ImageView) findViewById(R.id.cleaneditplantheme);
		clearThemeButton.setOnClickListener(this);
		planTitleView = (TextView)findViewById(R.id.plandetailtitle);
		themeInput = (EditText)findViewById(R.id.plandetailrepast);
		addressNameView = (TextView)findViewById(R.id.planaddressname);
		startDateView = (TextView)findViewById(R.id.plandetaildate);
		addressView = (TextView)findViewById(R.id.planaddress);
	
		deleteButtonView = (TextView)findViewById(R.id.deleteplan);
		remindOnButton = (Button)findViewById(R.id.plandetailremindon);
		remindOffButton = (Button)findViewById(R.id.plandetailremindoff);
		deleteButtonView.setOnClickListener(this);
		remindOnButton.setOnClickListener(this);
		remindOffButton.setOnClickListener(this);
		
		// Initialize Wheel
		//Start Date
		startDialog = new Dialog(this, R.style.wheelTimeDialog);
		// Both dialogs inflate the same layout, so their buttons share ids; each lookup must go
		// through its own dialog, not the activity.
		startDialog.setContentView(R.layout.wheeltimedialog);
		// Touching outside does not close the dialog, so only its two buttons do.
		startDialog.setCanceledOnTouchOutside(false);
		startSureButton = (Button) startDialog.findViewById(R.id.buttonsure);
		startSureButton.setOnClickListener(this);
		startCancelButton = (Button) startDialog.findViewById(R.id.buttoncancle);
		startCancelButton.setOnClickListener(this);
		startPickerView1 = startDialog.findViewById(R.id.timePicker1);
		startPickerView2 = startDialog.findViewById(R.id.timePicker2);
		startDatePicker = new com.bririvan.life.wheelview.WheelTimePicker(startPickerView1);
		startTimePicker = new com.bririvan.life.wheelview.WheelTimePicker(startPickerView2);
		startDatePicker.initDateWheel();
		startTimePicker.initTimeWheel();

		//Reminder
		remindDialog = new Dialog(this, R.style.wheelTimeDialog);
		remindDialog.setContentView(R.layout.wheeltimedialog);
		remindDialog.setCanceledOnTouchOutside(false);
		remindSureButton = (Button) remindDialog.findViewById(R.id.buttonsure);
		remindSureButton.setOnClickListener(this);
		remindCancelButton = (Button) remindDialog.findViewById(R.id.buttoncancle);
		remindCancelButton.setOnClickListener(this);
		remindPickerView1 = remindDialog.findViewById(R.id.timePicker1);
		remindPickerView2 = remindDialog.findViewById(R.id.timePicker2);
		remindDatePicker = new com.bririvan.life.wheelview.WheelTimePicker(remindPickerView1);
		remindTimePicker = new com.bririvan.life.wheelview.WheelTimePicker(remindPickerView2);
		remindDatePicker.initDateWheel();
		remindTimePicker.initTimeWheel();
		
		// When offline only a toast appears and nothing is loaded.
		if( !HttpUtil.isNetworkAvailable(this) ) {
			showToast("网络断开，请重新连接网络...");
		} else {
			if (planDetail != null) {
				loadState = stateIdle;
				showLoading();
				new PlanDetailThread(this).start();
			}
		}
	}
}
