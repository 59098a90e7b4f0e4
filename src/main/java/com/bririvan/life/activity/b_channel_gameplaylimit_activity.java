/*
 * Runs a single-item price guess with at most three tries. The item comes from the intent, the
 * player types a price on a ten-digit keypad, and each try is compared with the item's level. A
 * guess that is too high or too low shows a hint dialog with a random tip and the tries left,
 * while a match or the third try sends the guess through submitGuess. The try count is written to
 * preferences on pause and read back in onCreate, so leaving and returning does not reset it.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.model.ProfileBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.config.AppConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ImageCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b_channel_gameplaylimit_activity extends BaseActivity {
	private ImageView backButton;
	private ImageView rightTabButton;
	private TextView titleView;
	private ImageButton helpButton;

	private Button digit0Button;
	private Button digit1Button;
	private Button digit2Button;
	private Button digit3Button;
	private Button digit4Button;
	private Button digit5Button;
	private Button digit6Button;
	private Button digit7Button;
	private Button digit8Button;
	private Button digit9Button;
	private ImageView clearButton;
	private Button nextButton;
	private TextView priceInput;
	private TextView restaurantNameView;
	private TextView restaurantAddressView;
	ImageView dishImageView;
	private TextView dishNameView;
	
	private StringBuffer inputBuffer;
	
	/**
	 * The item being guessed; its level is the price compared against, and its count is sent as
	 * the guess id.
	 */
	public ProfileBean guessItem;
	
	/**
	 * Static, so the names set in onCreate outlast this activity and are replaced by the next
	 * instance.
	 */
	static String restaurantName;
	static String dishName;
	
	/**
	 * Tries used so far, from 0 to maxAttempts; onCreate overwrites this initial value with the
	 * saved preference.
	 */
	private int attemptCount = 0;
	private int maxAttempts = 3;

	@Override
	public void onClick(View view) {
		if (helpButton == view) {// 点击客服
			Dialog _gameFriendhelpDialog = DialogHelper.createDialog(this,
					R.layout.gameforhelp);
			RelativeLayout _weixinhelprelayout = (RelativeLayout) _gameFriendhelpDialog
					.findViewById(R.id.weixinhelprelayout);
			_weixinhelprelayout.setVisibility(View.VISIBLE);
			RelativeLayout _weixinhelplinearlayout = (RelativeLayout) _gameFriendhelpDialog
					.findViewById(R.id.weixinhelplinearlayout);
			_weixinhelplinearlayout.setBackgroundColor(Color.GRAY);
			LinearLayout _weixinforhelp = (LinearLayout) _gameFriendhelpDialog
					.findViewById(R.id.weixinforhelp);
			LinearLayout _weixinfrendsforhelp = (LinearLayout) _gameFriendhelpDialog
					.findViewById(R.id.weixinfrendsforhelp);
			Button _weixinhelpcancle = (Button) _gameFriendhelpDialog
					.findViewById(R.id.weixinhelpcancle);
			_weixinforhelp.setOnClickListener(new ShareWithFriendsClickListener(this, _gameFriendhelpDialog));

			_weixinfrendsforhelp.setOnClickListener(new ShareWithFriendsListener(this, _gameFriendhelpDialog));

			_weixinhelpcancle.setOnClickListener(new DismissDialogListener(_gameFriendhelpDialog));

			_gameFriendhelpDialog.show();
		} else if (clearButton == view) {

			// Clearing swaps in a new empty buffer and blanks the display; it uses no try.
			inputBuffer = new StringBuffer();
			priceInput.setText(inputBuffer.toString());
		}else if (backButton == view) {
			finish();
		}
		else if (digit0Button == view) {
			appendDigit(0);
		} else if (digit1Button == view) {
			appendDigit(1);
		} else if (digit2Button == view) {
			appendDigit(2);
		} else if (digit3Button == view) {
			appendDigit(3);
		} else if (digit4Button == view) {
			appendDigit(4);
		} else if (digit5Button == view) {
			appendDigit(5);
		} else if (digit6Button == view) {
			appendDigit(6);
		} else if (digit7Button == view) {
			appendDigit(7);
		} else if (digit8Button == view) {
			appendDigit(8);
		} else if (digit9Button == view) {
			appendDigit(9);
		}
		else if (nextButton == view) {
			// An empty display only shows a warning and uses no try.
			if(!priceInput.getText().toString().trim().equals("")){
				// The count only grows while it is at most 2, so it stops at 3 and the remaining
				// count never drops below zero.
				if(attemptCount<=2){
					attemptCount++;
				}
				int myPrice = Integer.valueOf(priceInput.getText().toString().trim());
				// Example with level 50: a first guess of 60 makes the count 1, leaves 2 tries and
				// shows the too-high dialog; a third guess is submitted whatever its value.
				if(maxAttempts - attemptCount == 0) //最后一次,直接提交...
				{
					submitGuess(priceInput.getText().toString().trim());
				}else{
					// 2 marks too high, 1 too low and 0 exact; an exact match submits without a
					// dialog.
					int price = 0;
					if(myPrice > guessItem.getLevel()){
						price = 2;
					}else if(myPrice < guessItem.getLevel()){
						price = 1;
					}else{
						price = 0;
					}
					
					if(price == 2){
						this.showResultDialog(2);
					}else if(price == 1){
						this.showResultDialog(1);
					}else{
						submitGuess(priceInput.getText().toString().trim());
					}
				}
			}else{
				showToast("竞猜价格不能为空...");
			}
		}
	}

	/**
	 * Each digit is appended to the buffer and the display shows its integer value, so "007" shows
	 * 7; over nine characters only eight digits are shown, a leading zero dropped first, keeping
	 * Integer.valueOf within int range.
	 */
	private void appendDigit(int digit) {
		inputBuffer.append(digit);

		String inputString = inputBuffer.toString();
		if (inputString.length() > 9) {

			if (inputString.startsWith("0")) {
				inputString = inputString.substring(1, 9);
			} else {
				inputString = inputString.substring(0, 8);
			}
		}
		this.priceInput.setText("" + Integer.valueOf(inputString));
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.b_channel_gameplaylimit);
		
		inputBuffer = new StringBuffer();
		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightTabButton = (ImageView) findViewById(R.id.tabtopright);
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleView.setText("互动");
		titleView.setTextSize(25);
		rightTabButton.setVisibility(View.INVISIBLE);

		helpButton = (ImageButton) findViewById(R.id.weixin_help);
		helpButton.setOnClickListener(this);
		priceInput = (TextView) findViewById(R.id.editprice);
		priceInput.setText((inputBuffer.toString()));
		clearButton = (ImageView) findViewById(R.id.cleanprice);
		clearButton.setOnClickListener(this);
		digit0Button = (Button) findViewById(R.id.pricebtn00);
		digit0Button.setOnClickListener(this);
		digit1Button = (Button) findViewById(R.id.pricebtn01);
		digit1Button.setOnClickListener(this);
		digit2Button = (Button) findViewById(R.id.pricebtn02);
		digit2Button.setOnClickListener(this);
		digit3Button = (Button) findViewById(R.id.pricebtn03);
		digit3Button.setOnClickListener(this);
		digit4Button = (Button) findViewById(R.id.pricebtn04);
		digit4Button.setOnClickListener(this);
		digit5Button = (Button) findViewById(R.id.pricebtn05);
		digit5Button.setOnClickListener(this);
		digit6Button = (Button) findViewById(R.id.pricebtn06);
		digit6Button.setOnClickListener(this);
		digit7Button = (Button) findViewById(R.id.pricebtn07);
		digit7Button.setOnClickListener(this);
		digit8Button = (Button) findViewById(R.id.pricebtn08);
		digit8Button.setOnClickListener(this);
		digit9Button = (Button) findViewById(R.id.pricebtn09);
		digit9Button.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.nextTi);
		nextButton.setOnClickListener(this);
		restaurantNameView = (TextView) findViewById(R.id.restaurant_name);
		restaurantAddressView = (TextView) findViewById(R.id.restaurant_address);
		dishImageView = (ImageView) findViewById(R.id.gameplaydish_img);
		dishNameView = (TextView) findViewById(R.id.gamedish_name);
		
		if (AppConfig.imageLoader == null) {
			AppConfig.imageLoader = new ImageCache();
		}
		
		if (AppConfig.density == 0) {
			CommonUtils.initDisplayMetrics(this);
		}
		
		// The item must arrive as the "guess_pricelimit_data" extra; without it the screen closes
		// before anything is shown.
		guessItem = (ProfileBean) getIntent().getExtras().getSerializable("guess_pricelimit_data");
		
		if (guessItem == null) {
			this.finish();
			return;
		}
		// Restores the tries from an earlier visit before any click can count a new one.
		this.attemptCount = (Integer) GuessPriceDao.getPref(this, ApiConfig.currentTermChangeKey,0);
		
		// 展示商品图片...
		String dishImgUrl = guessItem.getSignature();
		if(!CommonUtils.isBlank(dishImgUrl)) {
			dishImageView.setImageBitmap(AppConfig.imageLoader.loadAsync(this,dishImgUrl,new PrizeImageLoadListener(this)));
		}
		restaurantName = guessItem.getNickname();
		dishName = guessItem.getLocation();
		this.restaurantAddressView.setText(guessItem.getAvatar());
		this.restaurantNameView.setText(restaurantName);
		this.dishNameView.setText(dishName);
		nextButton.setBackgroundResource(R.drawable.gamecommit2_btn);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving the count here is what carries it across leaving the screen; onCreate reads it
		// back.
		GuessPriceDao.putPref(this, ApiConfig.currentTermChangeKey, this.attemptCount);
	}

	private void submitGuess(String guessPrice) {//开始提交竞猜数据...
		// Without a network only a toast is shown, and the try already counted stays used.
		if (!HttpUtil.isNetworkAvailable(this)) {
			showToast("当前网络无法连接，请稍后再试！");
		}else {// 发起请求
			// Parameters are the fixed 39, the user id, the item's count as the guess id and the
			// typed price; the price is also handed to the callback's constructor.
			new IterationFeedbackCallback(
					b_channel_gameplaylimit_activity.this, b_channel_gameplaylimit_activity.this, guessPrice).execute(
							Integer.valueOf(39),
							Integer.valueOf(ApiConfig.loginUserId),// 用户UID
							Integer.valueOf(guessItem.getCount()),//竞猜ID
							guessPrice // 价格
					);
		}
	}
	
	/**
	 * Clears the input so the next try starts empty, then treats state 2 as too high and state 1
	 * as too low, each with a random tip from the matching list; any other state leaves both texts
	 * empty.
	 */
	private void showResultDialog(int state) {
		
		this.inputBuffer = new StringBuffer();
		priceInput.setText("");
		
		String textTip = "";
		String priceLowOrHigh = "";
		if(state == 2){//高了
			textTip = CommonUtils.randomPick(AppConfig.highTips);
			priceLowOrHigh = "你猜的价格 高 了";
		}else if(state == 1){//低了
			textTip = CommonUtils.randomPick(AppConfig.lowTips);
			priceLowOrHigh = "你猜的价格 低 了";
		}
		
		Dialog _conform_game_view = DialogHelper.createDialog(
				b_channel_gameplaylimit_activity.this,
				R.layout.b_change_gametip_view);
		TextView _gameCountTip = (TextView) _conform_game_view
				.findViewById(R.id.gamechangecounttext);
		TextView _gamePriceLowOrHigh = (TextView) _conform_game_view
		.findViewById(R.id.game_price_lowerOrhigh);
		TextView _gameTextTip = (TextView) _conform_game_view
				.findViewById(R.id.gametexttip);
		Button _gameTryAgainButton = (Button) _conform_game_view
				.findViewById(R.id.game_try_btn);
		// Remaining tries use the count already raised by this try, so after the first miss it
		// reads 3 - 1 = 2.
		_gameCountTip.setText("(剩余" + (maxAttempts - this.attemptCount) + "次)");
		_gameTextTip.setText(textTip);

		if (AppConfig.density == 0) {
			CommonUtils.initDisplayMetrics(this);
		}

		// Tip size follows screen density: below 1.5 gives 14, from 1.5 up to but not including
		// 2.0 gives 15, and 2.0 or more gives 16.
		if (AppConfig.density < 1.5) {
			_gameTextTip.setTextSize(14.0f);
		} else if (AppConfig.density >= 1.5
				&& AppConfig.density < 2.0) {
			_gameTextTip.setTextSize(15.0f);
		} else {
			_gameTextTip.setTextSize(16.0f);
		}
		_gamePriceLowOrHigh.setText(priceLowOrHigh);
		// Only the 高 or 低 character is restyled, because the pattern matches runs of just those
		// two characters.
		highlightMatches(_gamePriceLowOrHigh,_gamePriceLowOrHigh.getText().toString().trim(),"[高低]+");
		_gameTryAgainButton.setOnClickListener(new ClosePlayLimitDialogListener(this, _conform_game_view));
		_conform_game_view.show();
	}
	
	/**
	 * Every match gets a colour span and a 1.5 times size span over the same range; the exclusive
	 * flags keep text inserted later at either edge from taking the style.
	 */
	private static void highlightMatches(TextView v, String strValue,
			String strMeregex) {
		Pattern p = Pattern.compile(strMeregex);
		Matcher m = p.matcher(strValue);
		SpannableString spannable = new SpannableString(strValue);
		while (m.find()) {
			ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFD700);
			RelativeSizeSpan stylespan = new RelativeSizeSpan(1.5f); 
			spannable.setSpan(span, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(stylespan, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(spannable);
	}
}
