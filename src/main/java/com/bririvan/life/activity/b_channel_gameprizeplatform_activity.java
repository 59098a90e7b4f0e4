/*
 * Shows a prize list fetched for the logged-in user. onCreate only sets up the header and finds
 * the list. The request is sent from onResume, so it repeats each time the screen returns to the
 * foreground. showPrizes binds prizeResult.items to a new adapter.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.PrizeAdapter;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;

public class b_channel_gameprizeplatform_activity extends BaseActivity {

	ListView  prizeList;
	com.bririvan.life.model.GuessPriceReceivesResponse prizeResult;
	PrizeAdapter platformAdapter;

	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;

	/**
	 * prizeResult must be non-null when this is called. Each call builds a new PrizeAdapter, and
	 * setAdapter replaces any earlier one.
	 */
	static void showPrizes(b_channel_gameprizeplatform_activity activity) {
		activity.platformAdapter = new PrizeAdapter(activity, activity.prizeResult.items);
		activity.prizeList.setAdapter(activity.platformAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == backButton) {
			// A back click closes the screen after BaseActivity's own onClick has run.
			finish();
		}
	}
	
	@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_channel_gameprizeplatform);

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightButton = (ImageView) findViewById(R.id.tabtopright);
		titleText = (TextView) findViewById(R.id.tabtoptitle);

		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleText.setText("互动");
		titleText.setTextSize(25);
		// INVISIBLE, unlike GONE, keeps the right button's space, so the title stays where the
		// layout places it.
		rightButton.setVisibility(View.INVISIBLE);

        prizeList = (ListView) findViewById(R.id.prizelist);
	}

	@Override
    protected void onResume() {
        super.onResume();
        
        // Request prize platform data from server
        if (!HttpUtil.isNetworkAvailable(this)) {
    		// When offline, the toast is the only feedback and the list keeps whatever adapter it
    		// already had.
    		Toast.makeText(this, "当前网络无法连接，请稍后再试！", Toast.LENGTH_SHORT).show();
    	} else {
    		GamePrizePlatformCallback pt = new GamePrizePlatformCallback(this, this);
    		// ApiConfig.loginUserId is read at each resume, so a changed value is used by the
    		// next request.
    		pt.execute(Integer.valueOf(33), 
    				Integer.valueOf(ApiConfig.loginUserId),
    				Integer.valueOf(6), 
    				Integer.valueOf(1));     		
    	}
	}
	
}
