/*
 * Award winners screen for one interaction. onCreate binds the title bar and a back button, both
 * of which finish the activity. It then reads interaction_id from the intent extras and, if it is
 * non-zero and the network is available, starts GameAwardDetailCallback with request code 41.
 * showAwards is a static helper that gives the ListView a GameAwardAdapter over a given list.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.adapter.GameAwardAdapter;
import com.bririvan.life.prefs.HttpUtil;

import java.util.List;

public class b_channel_gameaward_detaillist_activity extends BaseActivity{
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	
	private TextView titleView;
	
	ListView awardListView;
	
	private Button backButton;
	
	private int interactionId;
	
	static void showAwards(b_channel_gameaward_detaillist_activity activity, List list) {
		activity.awardListView.setAdapter(new GameAwardAdapter(activity, list));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gameaward_detail);
		
		// This must run before the title setup below, because it is what assigns leftIcon,
		// rightIcon and titleView.
		initInteractionsTitle();
		backButton = (Button)findViewById(R.id.gameaward_detail_back);
		awardListView = (ListView)findViewById(R.id.awardsdetaillist);
		
		leftIcon.setImageResource(R.drawable.back);
		titleView.setText("获奖名单");
		titleView.setTextSize(25);
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		rightIcon.setVisibility(View.INVISIBLE);
		
		leftIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		Intent intent = getIntent();	
	    Bundle data = intent.getExtras();	
	    // getInt yields 0 for a missing key, and an id of 0 skips the request, leaving the list
	    // empty.
	    interactionId = data.getInt("interaction_id");
	    if(interactionId != 0) {
	        if(!HttpUtil.isNetworkAvailable(b_channel_gameaward_detaillist_activity.this)) {
	        	// When offline only a toast is shown; nothing retries later.
	        	showToast("当前网络无法连接，请稍后再试！");
	        }else{
	        	new GameAwardDetailCallback(b_channel_gameaward_detaillist_activity.this, b_channel_gameaward_detaillist_activity.this).execute(41, interactionId);
	        }
	    }
	}
	
	private void initInteractionsTitle() {
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
	}

	@Override
	public void onClick(View v) {
		// Both the title icon and the bottom button close the screen; any other view is ignored.
		if(v == leftIcon || v == backButton) {
			finish();
			return;
		}
	}
}
