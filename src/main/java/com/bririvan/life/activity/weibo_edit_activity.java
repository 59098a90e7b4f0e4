/*
 * Composes a Weibo post of at most 140 characters, optionally prefilled with text and an image URL
 * from the starting intent, and sends it through ShareUtils.shareWithProgress. The at button opens
 * weibo_contact_activity for a result. When that activity returns code 999, the chosen name is
 * appended as "@name" unless it would exceed the limit or is already mentioned. afterTextChanged
 * keeps remaining and the counter view up to date, and the send button refuses while remaining is
 * negative. Closing clears the contact lists cached in ApiConfig, so the picker fetches them again
 * next time.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ShareUtils;

public class weibo_edit_activity extends BaseActivity implements TextWatcher {
	private TextView titleView;
	private EditText contentEdit;
	private TextView surplusView;
	private ImageButton atButton;
	private ImageView closeButton;
	private ImageView sendButton;
	private int remaining = 0;
	private String weiboText;
	private String imageUrl;
	private Context context;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (999 == resultCode) {
			String contactName = data.getExtras().getString("contact_name");
			// The length check adds only the name, not the "@"; for example, 135 characters plus a
			// 6-character name gives 141 and is rejected with a toast.
			if (contentEdit.getText().length() + contactName.length() > 140) {
				Toast.makeText(context, "\u5b57\u6570\u8d85\u8fc7\u9650\u5236\u4e86\u4eb2!", Toast.LENGTH_SHORT).show();
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}

			String txt = contentEdit.getText().toString().trim();
			boolean flag = txt.contains("@" + contactName);
			if (flag) {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}

			// The existing text is trimmed before "@name" is appended, so trailing spaces are
			// lost. The setText call fires afterTextChanged, which updates the counter.
			String newTxt = txt + "@" + contactName;
			contentEdit.setText(newTxt);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onBackPressed() {
		closeButton.performClick();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// remaining can go negative; for example, 150 characters give -10, and the send case below
		// then only shows a toast.
		remaining = 140 - s.length();
		surplusView.setText(remaining + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabtopleft:
			// Setting these static lists to null makes weibo_contact_activity.onCreate call
			// refresh instead of reusing the cached lists.
			if(ApiConfig.recentItems != null) {
				ApiConfig.recentItems.clear();
				ApiConfig.recentItems = null;
			}
			
			if(ApiConfig.favoriteItems != null) {
				ApiConfig.favoriteItems.clear();
				ApiConfig.favoriteItems = null;
			}
			
			finish();
			break;
		case R.id.tabtopright:
			if (remaining < 0) {
				Toast.makeText(context, "\u5b57\u6570\u8d85\u8fc7\u9650\u5236\u4e86\uff01", Toast.LENGTH_SHORT)
						.show();
			} else {
				final String title = contentEdit.getText().toString().trim();
				// The Handler is created inside the click callback and handed to shareWithProgress
				// along with the trimmed text and imageUrl.
				final Handler handler = new Handler();
				ShareUtils.shareWithProgress(handler, context, title, imageUrl);
			}
			break;
		case R.id.aite:
			Intent intent = new Intent(this, weibo_contact_activity.class);
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_edit);
		context = this;
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			imageUrl = extras.getString("imageUrl");
			weiboText = extras.getString("weibo_text");
		}

		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#F26DAF"));
		titleView.setText("");
		
		closeButton = (ImageView) findViewById(R.id.tabtopleft);
		closeButton.setBackgroundResource(R.drawable.back);
		sendButton = (ImageView) findViewById(R.id.tabtopright);
		sendButton.setBackgroundResource(R.drawable.send_shape);
		contentEdit = (EditText) findViewById(R.id.sharedata_edit);
		atButton = (ImageButton) findViewById(R.id.aite);
		surplusView = (TextView) findViewById(R.id.weibotext_surplus);

		// The watcher is registered before the prefilled text is set, so the counter is computed
		// for that text. With no prefill, remaining stays 0 until the first edit.
		contentEdit.addTextChangedListener(this);
		
		if(!CommonUtils.isBlank(weiboText)) {
			contentEdit.setText(weiboText);
		}

		closeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		atButton.setOnClickListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
