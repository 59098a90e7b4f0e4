/*
 * Text page that reads the asset register_cn.txt as UTF-8 and shows it in one text view, with a
 * back button that closes it.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

import java.io.InputStream;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

public class e_service_activity extends BaseActivity {
	private TextView detailText;
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tmanager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	    CommonUtils.getDeviceId(tmanager, this);
		setContentView(R.layout.e_service);
		Button button = (Button) findViewById(R.id.btn_back);
		button.setOnClickListener(new ServiceCloseClickListener(this));
		detailText = (TextView) findViewById(R.id.txt_detail);
		String detail = readAssetText("register_cn.txt");
		detailText.setText(detail);
	}

	/**
	 * Returns the file's text, or an empty string if opening, reading or decoding throws, in which
	 * case the view shows nothing.
	 */
	private String readAssetText(String fileName) {
		String str = "";
		try {
			InputStream inputStream = getResources().getAssets().open(fileName);
			// The buffer size comes from available() before the single read, and the whole buffer
			// is decoded.
			int size = inputStream.available();
			byte[] buf = new byte[size];
			inputStream.read(buf);
			// EncodingUtils turns the bytes into a String using the charset named by HTTP.UTF_8.
			str = EncodingUtils.getString(buf, HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
}
