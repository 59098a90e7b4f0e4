/*
 * Lets the user create a plan: a typed theme, one category tapped in a grid, a place picked on a
 * search screen, a plan time and an optional reminder time. Grid items come from
 * ApiConfig.cachedStyles, or from AddPlanWorkerThread run with loadState 1 when that cache is
 * empty. onClick handles every tap by comparing the tapped view against the fields bound in
 * onCreate. Times are strings built from two wheels and compared with CommonUtils.isAfter.
 * Submitting rechecks the times and then starts the same worker with loadState 0.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.ThemeGridAdapter;
import com.bririvan.adapter.GridItemHolder;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.wheelview.WheelTimePicker;
import com.bririvan.model.ChannelItem;
import com.bririvan.model.ListResult;
import com.bririvan.model.TravelPlan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class d_addplan_activity extends BaseActivity{
	/**
	 * 1 means the reminder is on and 0 means off; the submit check in onClick takes a different
	 * branch for each value.
	 */
	int remindFlag = 1;
	private TextView titleView, dateView,remindView,addressNameView,detailAddressView;
	private ImageView backButton, doneButton,clearThemeButton;
	MyGridView themeGrid;// 风格区域
	ThemeGridAdapter themeAdapter;
	List themeList = new ArrayList();
	/**
	 * Holds one flag per themeList entry, sized in loadThemeList; updateThemeSelection leaves at
	 * most one flag set.
	 */
	boolean[] selectedFlags;
	private Button searchButton,remindOnButton,remindOffButton;
	private EditText themeEdit,addressEdit;
	private LinearLayout dateLayout, addressLayout,remindLayout;
	private final int modeSearch = 0, modeList = 1,statusOff = 0,statusOn = 1,
			statusSaved = 2, statusFailed = 3;
	private int nowYear, nowMonth, nowDay,nowHour,nowMinute;
	// 默认日期控件
	private Dialog dateDialog,remindDialog;
	private View dateTimeView1,dateTimeView2,remindTimeView1,remindTimeView2;
	private WheelTimePicker dateWheel1,dateWheel2,remindWheel1,remindWheel2;
	private Button dateSureButton,dateCancelButton,remindSureButton,remindCancelButton;
	String dateText,remindText;
	/**
	 * The place returned by the search screen, set in onActivityResult; submitting is refused
	 * while it is null.
	 */
	com.bririvan.model.TravelPlan restaurant;
	ChannelItem selectedTheme;
	String themeInput;
	private String themeTextTrimmed;
	private String addressKeyword;
	Handler uiHandler3 = new AddPlanHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_addplan);
		CommonUtils.initDisplayMetrics(this);
		 TelephonyManager tm = (TelephonyManager) this
		 .getSystemService(Context.TELEPHONY_SERVICE);
		 CommonUtils.getDeviceId(tm, this);

		addressEdit = (EditText) this
				.findViewById(R.id.editaddresssearchkey);
		remindLayout = (LinearLayout) this
				.findViewById(R.id.addplanremindtimelayout);
		remindLayout.setOnClickListener(this);
		addressLayout = (LinearLayout) this
				.findViewById(R.id.addplaneditaddresslayout);
		addressNameView=(TextView) this
				.findViewById(R.id.addplanaddressname);
		detailAddressView =(TextView)this.findViewById(R.id.addplandetailaddress);
		searchButton = (Button) this.findViewById(R.id.addplanaddress);
		searchButton.setOnClickListener(this);		
		themeEdit = (EditText) this
				.findViewById(R.id.editplantheme);
		clearThemeButton=(ImageView)this.findViewById(R.id.cleanplantheme);
		clearThemeButton.setOnClickListener(this);
		remindOnButton=(Button)this.findViewById(R.id.addplanremindon);
		remindOnButton.setOnClickListener(this);
		remindOffButton=(Button)this.findViewById(R.id.addplanremindoff);
		remindOffButton.setOnClickListener(this);
		dateLayout = (LinearLayout) this
				.findViewById(R.id.addplandatesetlayout);
		dateLayout.setOnClickListener(this);
		dateView = (TextView) this.findViewById(R.id.addplandata);
		backButton = (ImageView) this.findViewById(R.id.tabtopleft);
		doneButton = (ImageView) this.findViewById(R.id.tabtopright);
		titleView = (TextView) this.findViewById(R.id.tabtoptitle);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleView.setText("添加计划");
		doneButton.setImageResource(R.drawable.done);
		doneButton.setOnClickListener(this);

		// 主题GridView
		themeGrid = (MyGridView) this.findViewById(R.id.addplangride);
		themeGrid.setOnItemClickListener(new AddPlanItemClickListener(this));
		//remind date
		remindView=(TextView) this.findViewById(R.id.addplanremanddate);
		//data date
		dateDialog = new Dialog(this, R.style.wheelTimeDialog);
		dateDialog.setContentView(R.layout.wheeltimedialog);
		dateDialog.setCanceledOnTouchOutside(false);
		dateSureButton = (Button) dateDialog.findViewById(R.id.buttonsure);
		dateSureButton.setOnClickListener(this);
		dateCancelButton=(Button)dateDialog.findViewById(R.id.buttoncancle);
		dateCancelButton.setOnClickListener(this);
		dateTimeView1 = dateDialog.findViewById(R.id.timePicker1);
		dateTimeView2 = dateDialog.findViewById(R.id.timePicker2);
		dateWheel1=new WheelTimePicker(dateTimeView1);
		dateWheel2=new WheelTimePicker(dateTimeView2);
		// In each dialog the first wheel gives the date and the second the time; onClick joins
		// their texts with a space before comparing them.
		dateWheel1.initDateWheel();
		dateWheel2.initTimeWheel();
		
		//remind date
		remindDialog = new Dialog(this, R.style.wheelTimeDialog);
		remindDialog.setContentView(R.layout.wheeltimedialog);
		remindDialog.setCanceledOnTouchOutside(false);
		remindSureButton = (Button) remindDialog.findViewById(R.id.buttonsure);
		remindSureButton.setOnClickListener(this);
		remindCancelButton=(Button)remindDialog.findViewById(R.id.buttoncancle);
		remindCancelButton.setOnClickListener(this);
		remindTimeView1 = remindDialog.findViewById(R.id.timePicker1);
		remindTimeView2 = remindDialog.findViewById(R.id.timePicker2);
		remindWheel1=new WheelTimePicker(remindTimeView1);
		remindWheel2=new WheelTimePicker(remindTimeView2);
		remindWheel1.initDateWheel();
		remindWheel2.initTimeWheel();

		// 加载主题
		if (!HttpUtil.isNetworkAvailable(this)) {
			showToast("网络断开，请重新连接网络...");
		} else {
			// With no cache the themes are fetched on a worker thread under loadState 1; with a
			// cache whose styles is null no grid adapter is set.
			if (ApiConfig.cachedStyles == null) {
				showLoading();
				loadState=1;
				new AddPlanWorkerThread(this).start();
			} else {
				if (ApiConfig.cachedStyles.styles != null) {
					loadThemeList();
					themeAdapter = new ThemeGridAdapter(this, themeList,
							ApiConfig.colorHexes, themeGrid);
					themeGrid.setAdapter(themeAdapter);
				}
			}
			//time
            Calendar calendar=Calendar.getInstance();
            nowYear=calendar.get(Calendar.YEAR);
            nowMonth=calendar.get(Calendar.MONTH);
            nowDay=calendar.get(Calendar.DAY_OF_MONTH);
            nowHour=calendar.get(Calendar.HOUR_OF_DAY);
            nowMinute=calendar.get(Calendar.MINUTE);
            // Calendar.MONTH counts from zero, so +1 is added; month and day are zero-padded but
            // the hour is not: month index 2, day 5, hour 9, minute 7 give year + "-03-05 9:07".
            dateText=remindText=nowYear+"-"+
            ((nowMonth+1)<10?"0"+(nowMonth+1):(nowMonth+1))+"-"+
            (nowDay<10?"0"+(nowDay):(nowDay))+" "+
            (nowHour)+":"+(nowMinute<10?"0"+nowMinute:nowMinute);
            dateView.setText(dateText);
            remindView.setText(remindText);	
		}
	}
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == searchButton) {
			addressKeyword = addressEdit.getText().toString()
					.trim();
			if (addressKeyword.length() > 0) {
				Intent goToSearchResultList = new Intent(this,
						c_search_resultlist_activity.class);
				// onActivityResult reads the place when the result code is 400, not the request
				// code.
				goToSearchResultList.putExtra("type", 400);
				goToSearchResultList.putExtra("keyword", addressKeyword);
				startActivityForResult(goToSearchResultList, 400);
			} else {
				showToast("请输入搜索关键字...");
			}
		} else if(v==clearThemeButton){
			themeTextTrimmed = themeEdit.getText().toString()
					.trim();
			if (themeTextTrimmed.length() > 0) {
				themeEdit.setText("");
			} else {
				showToast("您还没有输入任何内容呢！");
			}
		}else if (v == remindOnButton) {
			remindFlag=1;
			remindOnButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			remindOffButton.setBackgroundColor(Color.parseColor("#333333"));
		}else if (v == remindOffButton) {
			remindFlag=0;
			remindOnButton.setBackgroundColor(Color.parseColor("#333333"));
			remindOffButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
		}else if (v == dateLayout) {
			dateDialog.show();
		}else if(v==dateSureButton) {
			// As the failure toast states, passing null as the second argument compares the picked
			// time with the present; the dialog stays open until a later time is chosen.
			String picked=dateWheel1.getDateText()+" "+dateWheel2.getTimeText();
			if(CommonUtils.isAfter(picked, null)){
			dateText=picked;
			dateView.setText(dateText);
			dateDialog.dismiss();
			dateDialog.cancel();
			}else{
				showToast("设置的时间需大于当前时间...");
			}
		}else if(v==dateCancelButton) {
			dateDialog.dismiss();
			dateDialog.cancel();
		}else if(v==remindSureButton) {
			String picked=remindWheel1.getDateText()+" "+remindWheel2.getTimeText();
			// The reminder must come before the plan time and after now; for example, a plan at
			// 10:00 accepts a reminder at 09:30 and rejects 10:30 with the "less than the plan
			// time" toast.
			if(CommonUtils.isAfter(dateText, picked)){
				if(CommonUtils.isAfter(picked, null)){
				remindText=picked;
				remindView.setText(remindText);
				remindDialog.dismiss();
				remindDialog.cancel();
				}else{
					showToast("设置的时间需大于当前时间...");
				}
			}else{
				showToast("设置的时间需小于计划的时间...");
			}
		}else if(v==remindCancelButton) {
			remindDialog.dismiss();
			remindDialog.cancel();
		}else if (v == doneButton) {
			themeInput = themeEdit.getText().toString().trim();
			// The checks run again at submit, because a time that was accepted in a dialog may
			// have passed by now; the reminder is checked only when it is switched on.
			if(remindFlag==1?(!CommonUtils.isAfter(dateText, remindText)||!CommonUtils.isAfter(remindText, null)):!CommonUtils.isAfter(dateText, null)){
				showToast("您设置的日期已过期 或者 提醒时间大于计划时间...");
			}else{
			// loadState 0 tells the worker to submit, while 1 from onCreate tells it to load
			// themes.
			if (themeInput.length() > 0 && restaurant != null&&selectedTheme!=null) {
				showLoading();
				loadState=0;
				new AddPlanWorkerThread(this).start();
			} else {
				showToast("主题、地址、类型不能为空...");
			}}
		}else if(remindLayout==v){
			remindDialog.show();
		}
	}
	// 加载新的主题列表
	final void loadThemeList(){
		// If no item is named 摇一摇, toRemove stays a fresh ChannelItem, which remove() matches only
		// if ChannelItem.equals finds it equal to an entry.
		ChannelItem toRemove=new ChannelItem();
		for (ListResult listResult : ApiConfig.cachedStyles.styles) {
			
			// Only groups whose message is 就餐主题 are used; if several match, the last one wins, and
			// if none does, themeList keeps its earlier contents.
			if (listResult.message.equals("就餐主题")) {
				for(ChannelItem channelItem:(List<ChannelItem>) listResult.items){
					if (channelItem.name.equals("摇一摇")) {
						toRemove=channelItem;
					 }
				}
				// themeList is the very list held in ApiConfig.cachedStyles, so remove() also changes
				// that shared list.
				themeList = listResult.items;
				themeList.remove(toRemove);
			}
		}
		// The flags are sized after the removal so that their indexes line up with the grid
		// adapter's list.
		selectedFlags=new boolean[themeList.size()];
	}
	// 只保留被点击的主题为选中状态，再次点击则取消选中
	static void updateThemeSelection(d_addplan_activity activity, AdapterView view, int position, boolean selected) {
		// Clears the check mark and flag of every other child, then toggles the tapped one, so
		// tapping a selected theme deselects it.
		int childCount = view.getChildCount();
		for (int index = 0; index < childCount; index++) {
			if (index != position) {
				GridItemHolder holder = (GridItemHolder) view.getChildAt(index).getTag();
				holder.checkedIcon.setVisibility(View.INVISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				activity.selectedFlags[index] = false;
			}
		}
		GridItemHolder holder = (GridItemHolder) view.getChildAt(position).getTag();
		// A set flag means this item was already selected; clearing it here leaves no theme
		// selected.
		if (activity.selectedFlags[position]) {
			activity.selectedFlags[position] = false;
			holder.checkedIcon.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
			activity.selectedFlags[position] = true;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// The data extras must hold a serializable TravelPlan under "restaurant"; the address
		// block is made visible only once a place is returned.
		if (400 == resultCode) {
			restaurant = (TravelPlan) data.getExtras().getSerializable(
					"restaurant");
			addressLayout.setVisibility(View.VISIBLE);
			addressNameView.setText(restaurant.title);
			detailAddressView.setText(restaurant.description);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
