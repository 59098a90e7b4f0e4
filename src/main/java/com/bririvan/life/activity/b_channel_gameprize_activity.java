/*
 * Shows the prize list for one guess-price round. onCreate reads a CounterBean from the launching
 * intent and fills the date and round labels from it. When the network is up, it starts a
 * PrizeDataCallback request with 34 and the bean's hour. showPrizes later binds a response's items
 * to the list, and the prize button opens screen 212 through ActivityLauncher.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.GuessPriceRewardsResponse;
import com.bririvan.life.prefs.HttpUtil;

public class b_channel_gameprize_activity extends BaseActivity {

	ListView  prizeList;
	private ImageView prizeGetButton;
	LinearLayout infoLayout;
	private com.bririvan.model.CounterBean guessPriceReceive;
	com.bririvan.life.model.GuessPriceRewardsResponse prizeResult;
	PrizeAdapter prizeAdapter;
	int selectedIndex = -1;

	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;
	private TextView createDateText;
	private TextView periodText;

	/**
	 * Static so a request callback can fill the list. A new adapter is built from
	 * response.items on every call, replacing the previous one.
	 */
	static void showPrizes(b_channel_gameprize_activity activity, GuessPriceRewardsResponse response) {
		activity.prizeAdapter = new PrizeAdapter(activity, activity, response.items);
		activity.prizeList.setAdapter(activity.prizeAdapter);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity closes the screen on the back button.
		super.onClick(v);

		if (v == prizeGetButton) {
			// Null extras are passed, so screen 212 receives nothing about this round.
			ActivityLauncher.startActivityById(this, 212, null);
		}
	}
	
	@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_channel_gameprize);
        Intent receiveIntent=getIntent();
        Bundle bundle=receiveIntent.getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a serializable CounterBean under the key guesspricereceive.
        guessPriceReceive = (com.bririvan.model.CounterBean) bundle.getSerializable("guesspricereceive");

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightButton = (ImageView) findViewById(R.id.tabtopright);
		titleText = (TextView) findViewById(R.id.tabtoptitle);

		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleText.setText("互动");
		titleText.setTextSize(25);
		rightButton.setVisibility(View.INVISIBLE);

        prizeList = (ListView) findViewById(R.id.prizelist);
        prizeGetButton = (ImageView) findViewById(R.id.prize_getbtn);
        prizeGetButton.setOnClickListener(this);

        createDateText = (TextView)   findViewById(R.id.gameprizecreatedate);
        // The pattern gives a zero-padded year, month and day, each followed by its Chinese unit
        // character.
        createDateText.setText(com.bririvan.life.util.CommonUtils.formatTimestamp(guessPriceReceive.timestamp, "yyyy年MM月dd日"));
        periodText = (TextView) findViewById(R.id.gameprizeqishu);
        // Wraps the round number, e.g. day 7 is shown as 第7期.
        periodText.setText("第"+guessPriceReceive.day+"期");
        prizeList.setOnItemClickListener(new PrizeItemClickListener(this));

        // Request the prize information 
        if (guessPriceReceive != null) {
        	// The bean's hour field becomes the second request argument.
        	int pageInt = guessPriceReceive.hour;
	        // When offline, only a toast is shown and no request is sent, so the list stays
	        // unfilled.
	        if (!HttpUtil.isNetworkAvailable(this)) {
        		showToast("当前网络无法连接，请稍后再试！");
        	} else {
        		PrizeDataCallback pt = new PrizeDataCallback(this, this);
        		// Both arguments are passed as boxed Integers: 34 first, then the page value.
        		pt.execute(Integer.valueOf(34), Integer.valueOf(pageInt));
        	}
        }
	}
}
