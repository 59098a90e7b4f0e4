/*
 * Lets the user edit their profile: gender, an editable field filled from the address, phone
 * number with a verification code, and avatar. The user comes from the "userdata" intent extra or,
 * without it, from EditInfoLoadCallback run with 50 and the stored USERID. fillUserInfo then
 * writes it into the views. EditInfoSubmitThread runs with a loadState chosen before each start: 0
 * sends a code, 1 saves the profile and 2 follows fillUserInfo. The avatar moves from a source
 * dialog to the camera (request 1) or the gallery (request 2), then to cropping (request 3), and
 * is saved to avatarPath.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.task.DispatchTask;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.model.UserUpdater;
import com.bririvan.life.util.BitmapUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.model.UserInfoBean;

import java.io.File;

public class d_editinfo_activity extends BaseActivity {
	public String avatarPath;
	private final int genderNone = 0, genderMale = 1, genderFemale = 2,
			genderOther = 3, msgSendCodeSuccess = 0, msgSendCodeFailed = 1,
			msgUpdateSuccess = 2, msgUpdateFailed = 3, msgIconLoaded = 4,
			msgIconFailed = 5, msgCodeValid = 6, msgCodeInvalid = 7;

	String gender, nickname, phone, vercodeText = "";
	/**
	 * 0 means no verification code has been confirmed; saving with a changed phone number is
	 * refused while it is 0.
	 */
	int vercodeChecked = 0;
	File photoFile;
	ImageView avatarView;
	Bitmap photoBitmap;
	private ImageView backView, doneView,clearCodeView;
	private TextView titleView, nameView, emailView;
	TextView vercodeTipView;
	private EditText addressEdit, phoneEdit, vercodeEdit;
	private LinearLayout maleLayout, femaleLayout;
	private ImageView sexIconView,clearNameView,clearPhoneView,changeIconView;
	private Button sendCodeButton;
	UserInfoBean userInfo;
	public Handler uiHandler4 = new EditInfoHandler(this);
	UserUpdater userUpdater;

	/**
	 * Needs userInfo and all views already bound, so it runs at the end of onCreate or from the
	 * load callback; a sex other than 男 or 女 leaves the layout backgrounds unchanged.
	 */
	final void fillUserInfo() {
		gender = userInfo.sex;
		if (userInfo.sex.equals("男")) {
			sexIconView.setImageResource(R.drawable.icon_sex_yellow_man);
			maleLayout.setBackgroundResource(R.drawable.rightbutton_on);
			femaleLayout.setBackgroundResource(R.drawable.leftbutton_off);
		} else if (userInfo.sex.equals("女")) {
			sexIconView.setImageResource(R.drawable.icon_sex_yellow_woman);
			maleLayout.setBackgroundResource(R.drawable.rightbutton_off);
			femaleLayout.setBackgroundResource(R.drawable.leftbutton_on);
		}
		// The literal text "null" counts as no email and hides the label instead of showing it.
		if (!userInfo.email.equals("null")) {
			emailView.setText("帐号:" + userInfo.email);
		} else {
			emailView.setVisibility(View.INVISIBLE);
		}
		nameView.setText(userInfo.username);
		addressEdit.setText(userInfo.address);
		phoneEdit.setText(userInfo.mobile);
		// Starts the worker with loadState 2 once the views are filled.
		loadState=2;
		new EditInfoSubmitThread(this).start();
	}

	private void cropPhoto(Uri uri) {

		// return-data true makes the cropper return the 300x300 square bitmap in the result extras
		// under "data", which onActivityResult reads for request 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX , aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX , outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored; request 1 crops photoFile, so photoFile must
		// point at the camera output before the camera returns.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: // 拍照
				cropPhoto(Uri.fromFile(photoFile));
				break;
			case 2: // 从相册选择
				if (data != null) {
					cropPhoto(data.getData());
				}
				break;
			case 3: // 裁剪完成
				if (data != null) {
					Bundle extras = data.getExtras();
					photoFile = new File(Environment
							.getExternalStorageDirectory(), CommonUtils
							.newImageFileName());
					if (extras != null) {
						Bitmap croppedBitmap = (Bitmap) extras.getParcelable("data");
						// When no bitmap came back, the logo is shown as the round preview in its
						// place.
						if (croppedBitmap == null) {
							avatarView.setImageBitmap(BitmapUtil
									.toRoundBitmap(BitmapFactory
											.decodeResource(getResources(),
													R.drawable.logo)));
						} else {
							avatarView.setImageBitmap(BitmapUtil
									.toRoundBitmap(croppedBitmap));
						}
						// The file name is fixed, so each new crop replaces the previous avatar
						// file.
						avatarPath = ApiConfig.cacheDirectory
								+ "icon/usericon.jpg";
						BitmapUtil
								.saveBitmap(croppedBitmap, ApiConfig.cacheDirectory
										+ "/icon/", avatarPath);
					}
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == maleLayout) {
			maleLayout.setBackgroundResource(R.drawable.rightbutton_on);
			femaleLayout.setBackgroundResource(R.drawable.leftbutton_off);
			// These strings match the ones fillUserInfo compares against, so a saved gender shows
			// the same way on reload.
			gender = "男";
		} else if (v == femaleLayout) {
			maleLayout.setBackgroundResource(R.drawable.rightbutton_off);
			femaleLayout.setBackgroundResource(R.drawable.leftbutton_on);
			gender = "女";
		}else if(v==clearNameView){
			// This clear button empties addressEdit and shows a toast when it is already blank.
			nickname=addressEdit.getText().toString().trim();
			if (nickname.length() > 0) {
				addressEdit.setText("");
			} else {
				showToast("您还没有输入任何内容！");
			}	
		}else if(v==clearPhoneView){
			phone=phoneEdit.getText().toString().trim();
			if (phone.length() > 0) {
				phoneEdit.setText("");
			} else {
				showToast("您还没有输入任何内容！");
			}		
		}else if(v==clearCodeView){
			vercodeText = vercodeEdit.getText().toString().trim();
			// The verification tip is cleared even when the field is already empty.
			vercodeTipView.setText("");
			if (vercodeText.length() > 0) {
				vercodeEdit.setText("");
			} else {
				showToast("您还没有输入任何内容！");
			}		
		}else if(v==sendCodeButton){
			// Needs a network connection and a non-empty phone number that passes isValidPhone
			// before the worker sends the code under loadState 0.
			phone=phoneEdit.getText().toString().trim();
			if (!HttpUtil.isNetworkAvailable(this)) {
				showToast("网络断开，请重新连接网络...");
			} else {
			if (phone.length() > 0&&CommonUtils.isValidPhone(phone)) {
				loadState=0;
				showLoading();
				new EditInfoSubmitThread(this).start();
			}else{
				showToast("手机号不能为空或者格式不正确！");
			}
			}
		}else if (v == backView) {
			finish();
		} else if (v == changeIconView) {
			AlertDialog.Builder sourceDialog = new AlertDialog.Builder(this);
			sourceDialog.setTitle("图片来源");
			sourceDialog.setNegativeButton("取消", null);
			// Item 0 is the camera and item 1 the album; PhotoSourceListener receives the chosen
			// index.
			sourceDialog.setItems(new String[] { "拍照", "相册" },
					new PhotoSourceListener(this));
			sourceDialog.create().show();
		} else if (v == doneView) {
			if(!HttpUtil.isNetworkAvailable(this)){
				showToast("网络断开，请重新连接网络...");
			}else{
			// Unlike the phone number and code, the name field is not trimmed.
			nickname=addressEdit.getText().toString();
			phone = phoneEdit.getText().toString().trim();
			vercodeText = vercodeEdit.getText().toString().trim();	
			// An empty phone number is allowed; a non-empty one must pass isValidPhone.
			if(!phone.equals("")&&!CommonUtils.isValidPhone(phone)){			
				showToast("手机号格式不正确");
				return;
			}
			DebugLog.log("before   checkVecodeOk===>" + vercodeChecked);
			// Leaving the number blank or equal to userInfo.mobile sets vercodeChecked to 1, so
			// the later check passes without a code.
			if (phone.equals("") || phone.equals(userInfo.mobile)) { // 不修改手机号
				vercodeChecked = 1;
			} else { // 修改手机号
				if (vercodeText.equals("")) {
					showToast("请输入验证码");
					return;
				} else if (!vercodeText.equals("") && vercodeChecked == 0) {
					showToast("请输入正确的验证码");
					return;
				}
			}
			DebugLog.log("after   checkVecodeOk===>" + vercodeChecked);
			// This second check blocks a non-empty number whose code has not been confirmed.
			if (!phone.equals("") && vercodeChecked == 0) {	
					showToast("请输入正确的验证码");
					return;
			}
			loadState=1;
			showLoading();
			new EditInfoSubmitThread(this).start();}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_edituserinfo);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) this
		.getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		// Extras without "userdata" leave userInfo null, which sends onCreate to the remote load
		// below.
		if (this.getIntent().getExtras() != null) {
			userInfo = (UserInfoBean) this.getIntent().getExtras()
					.getSerializable("userdata");
			
	   }
		sexIconView=(ImageView) findViewById(R.id.userEditSexIcon);
		nameView=(TextView) findViewById(R.id.userEditName);
		emailView=(TextView) findViewById(R.id.userEditEmail);
		addressEdit = (EditText) this.findViewById(R.id.editaddress);
		phoneEdit = (EditText) this.findViewById(R.id.editphonenumber);
		vercodeEdit = (EditText) this.findViewById(R.id.editvercode);
		clearNameView=(ImageView)this.findViewById(R.id.cleanaddress);
		clearNameView.setOnClickListener(this);
		clearPhoneView=(ImageView)this.findViewById(R.id.cleanphonenumber);
		clearPhoneView.setOnClickListener(this);
		clearCodeView=(ImageView)this.findViewById(R.id.cleanvercode);
		clearCodeView.setOnClickListener(this);
		sendCodeButton=(Button)this.findViewById(R.id.sendvercode);
		sendCodeButton.setOnClickListener(this);
		maleLayout = (LinearLayout) this.findViewById(R.id.malelEditayout);
		maleLayout.setOnClickListener(this);
		femaleLayout = (LinearLayout) this.findViewById(R.id.femaleEditlayout);
		femaleLayout.setOnClickListener(this);
		avatarView = (ImageView) this
				.findViewById(R.id.edituserIcon);
		backView = (ImageView) this.findViewById(R.id.tabtopleft);
		doneView = (ImageView) this.findViewById(R.id.tabtopright);
		titleView = (TextView) this.findViewById(R.id.tabtoptitle);
		backView.setImageResource(R.drawable.back);
		backView.setOnClickListener(this);
		titleView.setText("编辑资料");
		doneView.setImageResource(R.drawable.done);
		doneView.setOnClickListener(this);
		changeIconView=(ImageView) findViewById(R.id.editchangeicon);
		changeIconView.setOnClickListener(this);
		vercodeTipView = (TextView) this.findViewById(R.id.vecodetip);
		// The watcher is attached after vercodeTipView is bound, since it takes the whole
		// activity.
		vercodeEdit.addTextChangedListener(new CodeTextWatcher(this));
		if (userInfo == null) {
			DispatchTask task = new EditInfoLoadCallback(this,
					this);
			// USERID falls back to 0 when the preference is unset, and that id is passed to the
			// task with 50.
			int userId=(Integer)GuessPriceDao.getPref(this, "USERID",0);
			task.execute(50, userId);
		} else {
			fillUserInfo();
		}
	}
}
