/*
 * Receives the result of a QQ user-info API request for the login screen. Each failure callback
 * shows the exception message as a long toast. A JSON reply fills the login activity's nickname,
 * avatar URL and gender, sets its action to 2 and then starts a LoginThread with that activity. A
 * reply that cannot be read closes the activity's dialog and goes through the JSONException toast
 * path.
 */
package com.bririvan.life.activity;

import android.widget.Toast;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用API获取用户信息回调
 *  */
final class QqUserInfoListener implements IRequestListener {

	final d_login_activity activity;

	String requestName;// 请求名称

	/**
	 * Gates the retry on ret code 100030 below; the constructor always sets it to false.
	 */
	private Boolean shouldRetry;

	public QqUserInfoListener(d_login_activity paramActivity,
			String paramString, boolean paramBoolean) {
		this.activity = paramActivity;
		this.requestName = "all";
		this.shouldRetry = false;
		this.requestName = paramString;
		this.shouldRetry = false;
	}

	@Override
	public final void a(HttpStatusException e, Object paramObject) {
		// Every failure overload below does the same thing: a long toast on the application
		// context showing the exception's message.
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(NetworkUnavailableException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(IOException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(Exception e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(MalformedURLException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(SocketTimeoutException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(ConnectTimeoutException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(JSONException e, Object paramObject) {
		Toast.makeText(this.activity.getApplicationContext(), e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(JSONObject paramJSONObject, Object paramObject) {
		try {
			// 返回码为100030时在UI线程重新发起请求
			if ((paramJSONObject.getInt("ret") == 100030)
					&& (this.shouldRetry)) {
				RetryLoginRunnable retryLoginRunnable = new RetryLoginRunnable(
						this);
				this.activity.runOnUiThread(retryLoginRunnable);
			}
			// getString throws on any missing key, so a reply lacking nickname, figureurl_qq_2 or
			// gender never starts LoginThread.
			JSONObject json = new JSONObject(paramJSONObject.toString());
			this.activity.nickname = json.getString("nickname");
			this.activity.avatarUrl = json.getString("figureurl_qq_2");
			this.activity.gender = json.getString("gender");
			this.activity.action = 2;
			// The fields are written before start(), so Thread.start's happens-before guarantee
			// makes them visible to the new thread.
			new LoginThread(this.activity).start();
		} catch (JSONException e) {
			// An error reply has no profile: the wait ends and the error shows.
			e.printStackTrace();
			this.activity.dialog.dismiss();
			// Resolves to the JSONException overload, which toasts the parse error's message.
			a(e, paramObject);
		}
	}
}
