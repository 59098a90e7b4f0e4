/*
 * Entry screen of the price-guessing game. The start button runs the guess flow only in debug mode
 * or inside the 17:30–18:00 and 20:30–21:00 windows; otherwise it opens result screen 214 with a
 * schedule message. The flow needs a logged-in user, a loaded ApiConfig.currentUser and a mobile
 * number, and only then does GuessPriceLimitCallback submit with request code 38. The rank button
 * sends GameRankCallback with code 32 once guessInfo holds a round. Leaving the screen opens
 * screen 601 when it was started with fromad.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.model.InteractionDetailResponse;
import com.bririvan.life.model.PlanResult;
import com.bririvan.life.model.ProductListResult;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.GuessProduct;
import com.bririvan.model.OrderBean;
import com.bririvan.model.Product;
import com.bririvan.model.ProfileBean;
import com.bririvan.model.SettingsBean;

public class b_channel_gamemain_activity extends BaseActivity {
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	private TextView titleView;
	
	private TextView periodView;
	
	private Button startButton;
	
	private Button checkRanksButton;
	
	Context context;
	
	private Dialog verifyDialog;
	
	PlanResult guessInfo;
	
	private boolean fromAd = false;
	
	private int selectedIndex = 0;
	
	// Builds the guess item from the first product, choosing the image size by screen density
	static GuessProduct toGuessProduct(b_channel_gamemain_activity activity, ProductListResult result) {
		GuessProduct guessProduct = new GuessProduct();
		// result.products must hold at least one product, since only index 0 is read.
		Product first = (Product) result.products.get(0);
		guessProduct.setName(first.subtitle);
		String imageUrl = "";
		float density = ApiConfig.density;
		// Density tiers: up to 1.0 gives smallUrl, above 1.0 and below 1.5 gives mediumUrl, and
		// 1.5 or more gives largeUrl. For example, 1.33 gives mediumUrl and 2.0 gives largeUrl.
		if (density <= 1.0) {
			imageUrl = ((Product) result.products.get(0)).images.smallUrl;
		} else if (density >= 1.0 && density < 1.5) {
			imageUrl = ((Product) result.products.get(0)).images.mediumUrl;
		} else if (density >= 1.5) {
			imageUrl = ((Product) result.products.get(0)).images.largeUrl;
		}
		guessProduct.setImageUrl(imageUrl);
		// This second setName overwrites the subtitle set above, so the item's name ends up as
		// first.name.
		guessProduct.setName(first.name);
		guessProduct.setId(first.priceInfo.priceId);
		guessProduct.setPrice(first.priceInfo.price);
		// Likewise setId(first.id) replaces the priceId set two lines earlier, so the returned
		// item carries the product id.
		guessProduct.setId(first.id);
		return guessProduct;
	}
	
	// The round for screen 207, from the first term: count is the term id sent with the answer,
	// level the price to guess; the image size is chosen by screen density as in toGuessProduct.
	static ProfileBean buildPriceLimitData(b_channel_gamemain_activity activity, InteractionDetailResponse detail) {
		// detail.terms must be non-empty; only the first term is read.
		OrderBean term = (OrderBean) detail.terms.get(0);
		ProfileBean round = new ProfileBean();
		round.setId(term.id);
		round.setCount(term.id);
		round.setLevel(term.count);
		round.setLocation(term.title);
		round.setNickname(term.plan.title);
		round.setAvatar(term.plan.description);
		float density = ApiConfig.density;
		// With the same tiers as toGuessProduct, density 1.0 takes author.url, 1.33 takes
		// author.remark and 2.0 takes author.name.
		round.setSignature(density <= 1.0 ? term.author.url : density < 1.5 ? term.author.remark : term.author.name);
		return round;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gamemain);
		// fromad defaults to false and is read only when the intent has extras.
		if(getIntent().getExtras() != null) {
			fromAd = getIntent().getExtras().getBoolean("fromad", false);
		}
		context = b_channel_gamemain_activity.this;
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
		periodView = (TextView)findViewById(R.id.hudongqishu);
		
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		
		leftIcon.setImageResource(R.drawable.back);
		leftIcon.setOnClickListener(this);
		titleView.setText("互动");
		titleView.setTextSize(25);
		rightIcon.setVisibility(View.INVISIBLE);
		
		startButton = (Button)findViewById(R.id.hudongguessgamestartbtn);
		startButton.setOnClickListener(this);
		
		checkRanksButton = (Button)findViewById(R.id.hudongguessgamecheckranksbtn);
		checkRanksButton.setOnClickListener(this);
		
		periodView.setText("游戏规则");
	}
	
	@Override
	public void onBackPressed() {
		// The system back key is routed through the icon's click handling, so the fromad case also
		// opens screen 601.
		leftIcon.performClick();
	}
	
	@Override
	public void onClick(View v) {
		if(leftIcon == v) {
			if (fromAd) {
				// finish only schedules this screen's removal, so screen 601 still starts
				// afterwards.
				finish();
				ActivityLauncher.startActivityById(b_channel_gamemain_activity.this, 601, null);
			} else {
				finish();
			}
		} else if(startButton == v) {
			if(DebugLog.isEnabled()) {
				startGuessFlow();
			} else {
				if(CommonUtils.isInTimeRange("17:30", "18:00") || CommonUtils.isInTimeRange("20:30", "21:00")) {
					startGuessFlow();
				} else {
					// Outside the windows, id 3 with empty name and value makes screen 214 show
					// only the schedule text.
					SettingsBean setting = new SettingsBean();
					setting.setId(3);
					setting.setName("");
					setting.setValue("");
					setting.setExtra("竞猜时间：\n与节目同步，敬请留意播出时间。");
					openFeedback(setting);
				}
			}
		} else if(v == checkRanksButton) {
			if(!HttpUtil.isNetworkAvailable(b_channel_gamemain_activity.this)) {
				showToast("当前网络无法连接，请稍后再试！");
			}else if(guessInfo == null){
				// No round has been loaded on this screen yet, so there is no term to rank.
				showToast("数据请求失败");
			}else{
				// Sends the round's id, selectedIndex and the user id. selectedIndex is never
				// changed from 0 in this class.
				new GameRankCallback(b_channel_gamemain_activity.this, b_channel_gamemain_activity.this).execute(32, guessInfo.id, selectedIndex, ApiConfig.loginUserId);
			}
		}
	}
	
	private void startGuessFlow() {
		// loginUserId 0 is treated as not logged in. The bundle tells screen 404 that it was
		// opened from here.
		if(ApiConfig.loginUserId == 0) {
			Toast.makeText(b_channel_gamemain_activity.this, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
			Bundle data = new Bundle();
			data.putString("from", "b_channel_main");
			data.putBoolean("isSingle", true);
			ActivityLauncher.startActivityById(b_channel_gamemain_activity.this, 404, data);
		} else {
			// With no ApiConfig.currentUser, user info is fetched first, and nothing is submitted
			// on this click.
			if (ApiConfig.currentUser == null) {
				new ReloadUserInfoCallback(b_channel_gamemain_activity.this, context).execute(50, ApiConfig.loginUserId);
			} else {
				// The stored mobile number decides the next step: a blank one opens the verify
				// dialog, otherwise the guess is submitted with the user id.
				String location = ApiConfig.currentUser.mobile;
				DebugLog.log("verifyPhone mobile===>" + location);
				if(CommonUtils.isBlank(location)) {
					showVerifyDialog();
				} else {
					submitGuess(ApiConfig.loginUserId);
				}
			}
		}
	}
	
	/**
	 * counter receives ApiConfig.loginUserId from startGuessFlow, and the activity itself is also
	 * passed to the request.
	 */
	void submitGuess(int counter) {
		if (!HttpUtil.isNetworkAvailable(b_channel_gamemain_activity.this)) {
			showToast("当前网络无法连接，请稍后再试！");
		} else {
			new GuessPriceLimitCallback(b_channel_gamemain_activity.this, b_channel_gamemain_activity.this).execute(38, b_channel_gamemain_activity.this, counter);
		}
	}
	
	final void showVerifyDialog() {
		// The dialog is kept in verifyDialog so that onPause can dismiss it; its listener gets
		// this activity.
		verifyDialog = DialogHelper.showPerfectInfoDialog(this, new OpenEditInfoListener(b_channel_gamemain_activity.this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A showing dialog is dismissed when the screen pauses, and a later start press builds a
		// new one.
		if(verifyDialog != null && verifyDialog.isShowing()) {
			verifyDialog.dismiss();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// loginUserId is re-read from the USERID preference, default 0, on every resume, so a
		// login made on screen 404 counts when this screen returns.
		ApiConfig.loginUserId = (Integer)GuessPriceDao.getPref(b_channel_gamemain_activity.this, "USERID", 0);
		DebugLog.log("b_channel_gamemain_activity===>" + ApiConfig.loginUserId);
	}
	
	void openFeedback(SettingsBean setting) {
		// The SettingsBean is stored under iteractionsfeedback_data, the key
		// b_channel_gameguessresult_activity reads.
		Bundle data = new Bundle();
		data.putSerializable("iteractionsfeedback_data", setting);
		ActivityLauncher.startActivityById(b_channel_gamemain_activity.this, 214, data);
	}
}
