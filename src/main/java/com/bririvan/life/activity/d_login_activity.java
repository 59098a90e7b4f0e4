/*
 * Runs a login screen that takes an email and password and also offers QQ and Weibo sign-in
 * buttons. The activity is the single click listener and tells the buttons apart by comparing view
 * identity. Email login and password reset both check the trimmed email, show a loading dialog,
 * set the action field and start a LoginThread; results come back through the LoginHandler built
 * over this activity. The QQ and Weibo buttons set loginType and pass listener objects built over
 * this activity to the SDK objects. onCreate must run before any click, because it wires every
 * view and creates the shared ApiConfig.tencent instance if it does not exist yet.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.umeng.a.a_2;

import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.Login;
import com.bririvan.life.model.OpenPlatformLogin;
import com.bririvan.life.model.PasswordResetRequest;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;

public class d_login_activity extends Activity implements View.OnClickListener, View.OnFocusChangeListener
{
	private TextView titleView;
	private ImageView backView;
	private ImageView rightView;
	private ImageView cleanNameView;
	private ImageView cleanPwdView;
	private EditText nameEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private Button registerButton;
	private Button forgotButton;
	Bundle extras;
	/**
	 * Read from the "isSingle" extra; when true, Back behaves like the top-left back view, and
	 * opening registration also finishes this screen.
	 */
	private boolean isSingle = false;
	Dialog dialog = null;
	
	private final int stateIdle = 0;
	private final int stateBusy = 1;
	private final int stateDone = 2;
	private final int stateFailed = 3;
	
	private final int typeNone = 0;
	private final int typeQq = 1;
	private final int typeWeibo = 2;
	private final int typeAll = 4;
	private final int typeFinish = 5;
	private final int codeNone = 0;
	private final int codeOk = 2;
	private final int codeRetry = 1;
	
	private ImageView tencentView;
	private ImageView sinaView;
	
	String sinaUid = "";
	String sinaToken = "";
	String qqToken = "";
	String qqOpenId = "";
	/**
	 * Set to 0 in onCreate, 2 by the QQ button and 1 by the Weibo button.
	 */
	int loginType;
	boolean handled = false;
	String loginName;
	String password;
	/**
	 * Built during field initialisation with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new LoginHandler(this);
	Login login;
	
	private com.weibo.sdk.android.e weiboAuth;
	
	int action; //0: 登录，3: 获取密码
	PasswordResetRequest passwordReset;
	
	OpenPlatformLogin openPlatformLogin;
	// Filled by the QQ and Weibo callbacks for the open-platform login (action 2).
	String openId, nickname, gender, avatarUrl;
	boolean pushEnabled;
	
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);	
	}
	
	/**
	 * When the screen is hosted inside a parent activity, the dialog is built on the parent so it
	 * attaches to the visible window. Back can dismiss it, but a touch outside cannot.
	 */
	final void showProgress(final String text)
    {
    	if(getParent() != null)
    		dialog = DialogHelper.showLoadingDialog(getParent());
    	else
    		dialog = DialogHelper.showLoadingDialog(this);
    	dialog.setCancelable(true);
    	dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
	
	// QQ must be logged in and have an open id; otherwise a hint is shown
	boolean isQqReady()
	{
		// Both calls on the shared instance must pass; a null second result counts as not ready
		// and shows the hint toast.
		boolean ready = ApiConfig.tencent.a() && ApiConfig.tencent.b() != null;
		if(!ready)
			Toast.makeText(this, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
		return ready;
	}
	
	@Override public void onBackPressed()
	{ 
		// If either flag is set, Back clicks the top-left view, which finishes the screen;
		// otherwise the exit dialog is shown.
		if(ApiConfig.canGoBack || isSingle)
			backView.performClick();
		else
			CommonUtils.showExitDialog(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == cleanPwdView)
		{
			// Because the text is trimmed first, a field holding only spaces, such as "   ", gives
			// length 0: the toast appears and the spaces stay in the field.
			password = pwdEdit.getText().toString().trim();
			if(password.length() > 0)
				pwdEdit.setText("");
			else
				Toast.makeText(this, "您还没有输入任何内容呢！", Toast.LENGTH_SHORT).show();
		}
		else if(v == cleanNameView)
		{
			loginName = nameEdit.getText().toString().trim();
			if(loginName.length() > 0)
				nameEdit.setText("");
			else
				Toast.makeText(this, "您还没有输入任何内容呢！", Toast.LENGTH_SHORT).show();
		}
		else if(v == loginButton)
		{
			hideKeyboard();
			// The network is checked before reading the fields, so when offline no validation
			// toast or progress dialog appears.
			if(!HttpUtil.isNetworkAvailable(this))
			{
				Toast.makeText(this, "网络断开，请重新连接网络...", Toast.LENGTH_SHORT).show();
				return;
			}
			loginName = nameEdit.getText().toString().trim();
			password = pwdEdit.getText().toString().trim();
			// An empty name and a badly formed email share one toast; the password is checked only
			// after the email passes.
			if (loginName.length() <= 0 || !CommonUtils.isValidEmail(loginName))
			{
				Toast.makeText(this, "您输入的邮箱为空或邮箱格式不正确！", Toast.LENGTH_SHORT).show();
			}
			else if (password.length() <= 0)
			{
				Toast.makeText(this, "您输入的密码为空", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// commit writes synchronously, so the device id is saved under "DemoPushService"
				// before the login thread starts.
				SharedPreferences p = getSharedPreferences("DemoPushService", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = p.edit();
				editor.putString("deviceID", ApiConfig.identifierValue);
				editor.commit();
				showProgress("正在登录请稍候...");
				// The same thread class serves login and reset, so action must be set before
				// start: 0 here, 3 in the forgot-password branch.
				action = 0;
				new LoginThread(this).start();
				
			}
		}
		else if(v == registerButton)
		{
			hideKeyboard();
			// Opens the screen with id 406; this screen stays on the stack unless it runs in
			// single mode.
			ActivityLauncher.startActivityById(this, 406, null);
			if(isSingle)
				finish();
		}
		else if (v == backView)
		{
			finish();
		}
		else if(v == tencentView)
		{
			loginType = 2;
			// Both branches use the parent activity when hosted in one, as showProgress does.
			if(!ApiConfig.tencent.a())
			{
				QqOpenIdListener listener = new QqOpenIdListener(this);
				if (getParent() == null)
					ApiConfig.tencent.a(this, "all", listener);
				else
					ApiConfig.tencent.a(getParent(), "all", listener);
			}
			else
			{
				if (getParent() == null)
					ApiConfig.tencent.a(this);
				else
					ApiConfig.tencent.a(getParent());
			}
		}
		else if(v == sinaView)
		{
			loginType = 1;
			if (getParent() == null)
				weiboAuth.a(this, new WeiboAuthCallback(this));
			else
				weiboAuth.a(getParent(), new WeiboAuthCallback(this));
		}
		else if(v == forgotButton)
		{
			hideKeyboard();
			loginName = nameEdit.getText().toString().trim();
			// Only the email is checked here; the password field is ignored for a reset.
			if(loginName.length() <= 0 || !CommonUtils.isValidEmail(loginName))
			{
				Toast.makeText(this, "您输入的密码为空或者格式不正确，请查证后重试", Toast.LENGTH_SHORT).show();
				return;
			}
			action = 3;
			showProgress("");
			new LoginThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getIntent().getExtras() != null)
			isSingle = getIntent().getExtras().getBoolean("isSingle", false);
		
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager  tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		setContentView(R.layout.d_login);
		
		// Created once and kept in a static field, so later instances of this screen reuse it;
		// weiboAuth, by contrast, is rebuilt on every onCreate.
		if(ApiConfig.tencent == null)
			ApiConfig.tencent = Tencent.a("YOUR_QQ_APP_ID", getApplicationContext());
		
		weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html");
		
		
		extras = getIntent().getExtras();
		
		loginType = 0;
		
		forgotButton = (Button)findViewById(R.id.loginforgotpwd);
		forgotButton.setOnClickListener(this);
		
		cleanNameView = (ImageView)findViewById(R.id.cleanloginname);
		cleanNameView.setOnClickListener(this);
		cleanPwdView = (ImageView)findViewById(R.id.cleanloginpwd);
		cleanPwdView.setOnClickListener(this);
		nameEdit = (EditText)findViewById(R.id.editloginname);
		pwdEdit = (EditText)findViewById(R.id.editloginpwd);
		nameEdit.setOnFocusChangeListener(this);
		pwdEdit.setOnFocusChangeListener(this);
		
		loginButton = (Button)findViewById(R.id.loginbutton);
		loginButton.setOnClickListener(this);
		registerButton = (Button)findViewById(R.id.loginregister);
		registerButton.setOnClickListener(this);
		
		backView = (ImageView)findViewById(R.id.tabtopleft);
		rightView = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
		backView.setImageResource(R.drawable.back);
		backView.setOnClickListener(this);
		titleView.setText("登录");
		rightView.setVisibility(View.INVISIBLE);
		// When hosted in a parent, the back view is hidden, and Back falls to the
		// canGoBack/isSingle rule in onBackPressed.
		if(getParent() != null)
			backView.setVisibility(View.INVISIBLE);
		else
			backView.setVisibility(View.VISIBLE);
		
		tencentView = (ImageView)findViewById(R.id.loginbyTencent);
		tencentView.setOnClickListener(this);
		sinaView = (ImageView)findViewById(R.id.loginbySina);
		sinaView.setOnClickListener(this);
		
		// Pre-fills the email from the "USEREMAIL" preference, or an empty string when none is
		// stored.
		String defaultMail = (String)GuessPriceDao.getPref(this, "USEREMAIL", "");
		if(nameEdit != null)
			nameEdit.setText(defaultMail);
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		a_2.a(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloaded on every resume from the "USERID" preference, defaulting to 0, so a value
		// stored by another screen takes effect when the user returns here.
		ApiConfig.userId = (Integer)GuessPriceDao.getPref(this, "USERID", 0);
		a_2.b(this);
	}
	
}
