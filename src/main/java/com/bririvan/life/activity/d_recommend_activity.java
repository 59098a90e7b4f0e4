/*
 * Collects a restaurant recommendation from the form, the chosen photo and the latest location
 * fix, then hands it to a RecommendThread while the loading view shows. onCreate wires the views
 * and configures the Baidu LocationClient before the first startLocation, and the locate button
 * repeats that call. The photo button creates photoFile before the source dialog opens, so the
 * camera or album result in onActivityResult lands in that same file and sets imagePath. Submit
 * copies every field on the UI thread before the thread starts.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bririvan.life.model.RestaurantRecommend;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Recommend a restaurant (screen 408): name, reason, phone and video link, an optional photo and
 * the current location, sent as one multipart request on a RecommendThread (loadState 0).
 * Locating runs a LocationClient with RecommendLocationListener, and a LocationCheckTask gives up
 * after 10 s.
 */
public class d_recommend_activity extends BaseActivity {

	/** Fixes counted by RecommendLocationListener; LocationCheckTask waits for a change. */
	static int locationCount, waitCount;

	Handler handler = new RecommendHandler(this);
	RestaurantRecommend recommendResult;
	// The request's restaurant, address, reason, phone and video; imagePath is the photo (or null).
	String title, address, addressName, tagOne, tagTwo, imagePath;
	String latitude, longitude;
	// The located address, shown in resultView once a fix arrives.
	String addressText;
	TextView resultView;

	private EditText titleEdit, reasonEdit, phoneEdit, videoEdit;
	private ImageView photoView;
	private View locateButton, photoButton, submitButton;
	private LocationClient locationClient;
	/**
	 * A new file each time the photo button is pressed; the same object goes to the dialog
	 * listener and stays here for onActivityResult.
	 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the shared display metrics, AppConfig.density among them, before the layout is
		// built.
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
		setContentView(R.layout.d_recommend);
		findViewById(R.id.tabtopleft).setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.titleEdit);
		reasonEdit = (EditText) findViewById(R.id.reasonEdit);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		videoEdit = (EditText) findViewById(R.id.videoEdit);
		resultView = (TextView) findViewById(R.id.resultView);
		photoView = (ImageView) findViewById(R.id.photoView);
		locateButton = findViewById(R.id.locateButton);
		locateButton.setOnClickListener(this);
		photoButton = findViewById(R.id.photoButton);
		photoButton.setOnClickListener(this);
		submitButton = findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new RecommendLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		// addrType "all" asks for an address with each fix, GPS is allowed, and coordinates come
		// back as Baidu bd09ll latitude/longitude; all are set before startLocation so the first
		// request uses them.
		option.setAddrType("all");
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		startLocation();
	}

	/** Asks for one fix; LocationCheckTask reports it (msg 2) or gives up after 10 s (msg 3). */
	void startLocation() {
		// Reset so the new check task counts its wait from zero; locationCount is passed by value,
		// so the task sees a change only when the listener raises it afterwards.
		waitCount = 0;
		java.util.Timer timer = new java.util.Timer();
		// Runs at once and then every second on the Timer's own thread, not the UI thread; the
		// task is handed the timer itself.
		timer.schedule(new LocationCheckTask(this, timer, locationCount), 0, 1000);
		// Stopping first restarts the client even while an earlier request is running, so each
		// press asks anew.
		locationClient.stop();
		locationClient.start();
	}

	@Override
	public void onClick(View v) {
		if (v == locateButton) {
			startLocation();
		} else if (v == photoButton) {
			photoFile = PhotoSourceListener.newPhotoFile();
			// Item 0 is the camera and item 1 the album; Cancel only closes the dialog.
			new AlertDialog.Builder(this).setTitle("图片来源").setNegativeButton("取消", null)
					.setItems(new String[] { "拍照", "相册" }, new PhotoSourceListener(this, photoFile)).create().show();
		} else if (v == submitButton) {
			// Checked before any field is read or the loading view shows, so an offline press only
			// shows the toast.
			if (!HttpUtil.isNetworkAvailable(this)) {
				showToast("网络断开，请重新连接网络...");
				return;
			}
			title = titleEdit.getText().toString().trim();
			addressName = reasonEdit.getText().toString().trim();
			tagOne = phoneEdit.getText().toString().trim();
			tagTwo = videoEdit.getText().toString().trim();
			// Null when no fix has arrived since the screen opened.
			address = addressText;
			// The last fix RecommendLocationListener stored; blank until one arrived.
			latitude = (String) GuessPriceDao.getPref(this, "lat", "");
			longitude = (String) GuessPriceDao.getPref(this, "lon", "");
			loadState = 0;
			showLoading();
			// Every field above is assigned before start(), which makes the values visible to the
			// new thread.
			new RecommendThread(this).start();
		} else {
			// The top-left tab and any other view go to BaseActivity's handler.
			super.onClick(v);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or album leaves the earlier photo and imagePath as they were.
		if (resultCode != RESULT_OK)
			return;
		// An album picture is copied into the photo file, so both sources upload a plain file.
		if (requestCode == 2 && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(photoFile);
				byte[] buffer = new byte[4096];
				// Stops at end of stream (-1); each chunk of up to 4096 bytes is written as it is
				// read.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				in.close();
				out.close();
			} catch (Exception e) {
				// A failed copy keeps the earlier photo rather than showing this one.
				return;
			}
		}
		// Code 1, the camera, wrote photoFile itself; code 2 reaches here only after the copy
		// finished.
		if ((requestCode == 1 || requestCode == 2) && photoFile.exists()) {
			imagePath = photoFile.getAbsolutePath();
			// Decodes the full-size file for the preview.
			photoView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
	}

	@Override
	protected void onDestroy() {
		// Stopped before super so no further fixes reach a destroyed screen.
		locationClient.stop();
		super.onDestroy();
	}
}
