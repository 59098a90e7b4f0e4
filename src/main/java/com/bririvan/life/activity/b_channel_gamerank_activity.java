/*
 * Shows a game ranking list under the shared pink header. The adapter is bound to rankData, which
 * starts empty and gets no rows anywhere in this class.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.adapter.GameRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class b_channel_gamerank_activity extends BaseActivity {

	private ListView rankList;
	/**
	 * The list is created at field initialisation, so it is never null when onCreate hands it to
	 * the adapter.
	 */
	private List		rankData = new ArrayList();

	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;
	@Override
	public void onClick(View v) {

		// super.onClick is not called here, so the back button is the only click this screen
		// handles, and it finishes the screen.
		if (v == backButton) {
			finish();
		}
	}

	@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.b_channel_gamerank);

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightButton = (ImageView) findViewById(R.id.tabtopright);
		titleText = (TextView) findViewById(R.id.tabtoptitle);

		titleText.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleText.setText("互动");
		titleText.setTextSize(25);
		rightButton.setVisibility(View.INVISIBLE);

        rankList = (ListView) findViewById(R.id.gameranklist);
        GameRankAdapter rankAdapter = new GameRankAdapter(this, rankData);
        rankList.setAdapter(rankAdapter);
	}	
}
