/*
 * Registration screen that checks the email, user name and password when the register button is
 * tapped, and only then starts RegisterThread behind a loading view. Before the thread starts, the
 * device id from ApiConfig.identifierValue is written to the "DemoPushService" preferences and
 * registerStatus is reset to 0; onRegisterResult sets it to modeRegister. The two gender layouts
 * act as a toggle that sets gender, which starts as "女". onResume reloads the logged-in user id
 * from preferences into ApiConfig, and onPause and onResume report to MobclickAgent.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class d_register_activity extends BaseActivity{

	/**
	 * Reset to 0 before each register request and set to modeRegister by onRegisterResult,
	 * whatever result it receives.
	 */
	int registerStatus;
	private final int genderMale =0, genderFemale =1;
	private final int modeNone =0, modeRegister =1, modeLogin =2;
	private ImageView clearEmailButton,clearNameButton,clearPwdButton, backButton, topRightIcon;
	private Button registerButton;
	private EditText emailInput, nameInput, pwdInput;
	private LinearLayout maleLayout,femaleLayout;
	boolean isBusy = false;
	com.bririvan.life.model.Register userInfo;
	private TextView titleView, termsText;
	String emailText, nameText, pwdText, gender;
	
	/**
	 * Called before every action that leaves or submits the form, clearing the keyboard for all
	 * three inputs.
	 */
	private void hideKeyboard(){
	    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(pwdInput.getWindowToken(), 0);
	}

	void onRegisterResult(int result) {
		registerStatus = modeRegister;
	}
	
	@Override
	public void onClick(View v) {
		// The content is trimmed before the test, so a field holding only spaces counts as empty
		// and shows the toast instead of being cleared.
		if (v == clearEmailButton) {
			emailText = emailInput.getText().toString().trim();
			if (emailText.length() > 0) 
				emailInput.setText("");
			else
				Toast.makeText(this, "您还没有输入任何内容呢！", Toast.LENGTH_SHORT).show();
		} else if (v == clearNameButton) {
			nameText = nameInput.getText().toString().trim();
			if (nameText.length() > 0) 
				nameInput.setText("");
			else
				Toast.makeText(this, "您还没有输入任何内容呢！", Toast.LENGTH_SHORT).show();
		} else if (v == clearPwdButton) {
			pwdText = pwdInput.getText().toString().trim();
			if (pwdText.length() > 0) 
				pwdInput.setText("");
			else
				Toast.makeText(this, "您还没有输入任何内容呢！", Toast.LENGTH_SHORT).show();
		} else if (v == registerButton) {
			hideKeyboard();
			if (!HttpUtil.isNetworkAvailable(this))
				Toast.makeText(this, "网络断开，请重新连接网络...", Toast.LENGTH_SHORT).show();
			else {
				emailText = emailInput.getText().toString().trim();
				nameText = nameInput.getText().toString().trim();
				pwdText = pwdInput.getText().toString().trim();
				int nameNum = 0;
				if (emailText.length() > 0 && CommonUtils.isValidEmail(emailText)) {
					if (nameText.length() > 0) {
						char[] text = nameText.toCharArray();
						for (int i = 0; i < text.length; i++) {
							char chs = text[i];
							String str = chs + "";
							// Each character is checked on its own as a one-character string, so
							// find() reports whether that single character is in the range.
							String regex = "[\u4e00-\u9fa5]";
							Pattern pat = Pattern.compile(regex);
							Matcher mc = pat.matcher(str);
							boolean condition = mc.find();
							if (condition) {
								nameNum += 2;
							} else {
								nameNum++;
							}
						}
					}
					
					// The limit of 20 allows 10 characters from the range or 20 others; for
					// example 11 such characters weigh 22 and are rejected.
					if (nameText.length() == 0 || nameNum > 20) {
						Toast.makeText(this, "您输入的用户名为空或中文大于10个字、英文大于20个字！", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Length is measured after trimming, so a password of 1 to 16 characters
					// passes and spaces at either end are not counted.
					if (pwdText.length() > 0 && pwdText.length() <= 16) {
						// The device id is stored before the request, so it is saved even when
						// registration later fails.
						SharedPreferences devicePrefs = getSharedPreferences("DemoPushService", MODE_PRIVATE);
						SharedPreferences.Editor editor = devicePrefs.edit();
						editor.putString("deviceID", ApiConfig.identifierValue);
						editor.commit();
						registerStatus = 0;
						showLoading();
						new RegisterThread(this).start();
					} else {
						Toast.makeText(this, "您输入的密码为空或长度大于16个字！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					Toast.makeText(this, "您输入的邮箱为空或邮箱格式不正确！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		} else if (v == maleLayout) {
			hideKeyboard();
			maleLayout.setBackgroundResource(R.drawable.blueright_on);
			femaleLayout.setBackgroundResource(R.drawable.leftbutton_off);
			// gender holds the label text itself, not genderMale or genderFemale.
			gender = "男";
		} else if (v == femaleLayout) {
			hideKeyboard();
			maleLayout.setBackgroundResource(R.drawable.rightbutton_off);
			femaleLayout.setBackgroundResource(R.drawable.blueleft_on);
			gender = "女";
		} else if (v == backButton) {
			hideKeyboard();
			finish();
		} else if (v == termsText) {
			ActivityLauncher.startActivityById(this, 507, null);
		}
	}
	Handler handler = new RegisterHandler(this);

	/**
	 * On Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initialize Screen Metrics
		CommonUtils.initDisplayMetrics(this);
		// initialize Device ID
		CommonUtils.getDeviceId((TelephonyManager)getSystemService(TELEPHONY_SERVICE), this);
		
		setContentView(R.layout.d_register);
		backButton =  (ImageView) findViewById(R.id.tabtopleft);
		topRightIcon =  (ImageView) findViewById(R.id.tabtopright);
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleView.setText("注册");
		topRightIcon.setVisibility(View.INVISIBLE);
		
		termsText = (TextView) findViewById(R.id.register_term_service_text);
		termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		termsText.getPaint().setAntiAlias(true);
		termsText.setOnClickListener(this);
		
		clearEmailButton = (ImageView) findViewById(R.id.cleanregisteremail);
		clearEmailButton.setOnClickListener(this);
		clearNameButton = (ImageView) findViewById(R.id.cleanregistername);
		clearNameButton.setOnClickListener(this);
		clearPwdButton = (ImageView) findViewById(R.id.cleanregisterpwd);
		clearPwdButton.setOnClickListener(this);	   
		
		nameInput = (EditText)findViewById(R.id.editregistername);
		emailInput = (EditText)findViewById(R.id.editregisteremail);
		pwdInput = (EditText)findViewById(R.id.editregisterpwd);
		registerButton = (Button)findViewById(R.id.registbutton);
		registerButton.setOnClickListener(this);
		
		maleLayout = (LinearLayout) findViewById(R.id.registermalelayout);
		maleLayout.setOnClickListener(this);
		
		femaleLayout = (LinearLayout) findViewById(R.id.registerfemalelayout);
		femaleLayout.setOnClickListener(this);
		// Female is selected by default, though no background is set here to show it.
		gender = "女";
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The stored USERID, or 0 when absent, is read on every resume, before super.onResume, so
		// ApiConfig.loginUserId reflects any login made on another screen.
		ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
