/*
 * Runs a multi-question price-guessing round. Each item from the intent's GuessPriceFetcher is
 * shown with its picture, restaurant and dish text, and the player types a price on a ten-digit
 * keypad. Moving forward saves the typed price to GuessPriceDao, and moving back or forward
 * reloads any saved price through showItem. The question index and the first-start time are kept
 * in preferences across pause and resume, so the round continues where it stopped and its clock
 * keeps counting. On the last question the forward button opens a commit dialog, and submitGame
 * sends the saved guesses with the elapsed seconds.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.bririvan.life.model.GuessPriceFetcher;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ImageCache;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class b_channel_gameplay_activity extends BaseActivity {
	private ImageView backButton;
	private ImageView rightTabButton;
	private TextView titleView;
	TextView gameTimeView;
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
	private Button lastButton;
	private Button nextButton;
	private TextView priceInput;
	private TextView restaurantNameView;
	private TextView restaurantAddressView;
	ImageView dishImageView;
	private TextView dishNameView;

	/**
	 * Recreated on every onResume and cancelled in onPause and onDestroy, because a cancelled
	 * java.util.Timer cannot schedule again.
	 */
	private Timer timer;
	/**
	 * Local store of guessed prices; every call in this class passes 1 as the last argument.
	 */
	GuessPriceDao priceStore;

	/**
	 * Digits typed for the current question; replaced by a new empty buffer on clear and whenever
	 * the question changes.
	 */
	private StringBuffer inputBuffer;
	/**
	 * Epoch milliseconds of the first start of the round, read back from the "USERSTARTGAMETIME"
	 * preference so later resumes keep the original value.
	 */
	long startTime;
	/**
	 * Zero-based position in items; saved to and restored from the gameplayIndexKey preference.
	 */
	int currentIndex;
	private int totalCount;
	
	/**
	 * ProfileBean entries of the round, taken from the intent extra in onResume; the list order is
	 * the question order.
	 */
	List items;
	private TimerTask timerTask;

	private GuessPriceFetcher guessData;
	public Handler uiHandler2;

	// Sets the current index to 1; the index argument is not used.
	static void setCurrentIndex(b_channel_gameplay_activity activity, int index) {
		activity.currentIndex = 1;
	}

	/**
	 * The timer is only created in onResume when startTime is nonzero, so this expects onResume to
	 * have run first.
	 */
	static void stopTimer(b_channel_gameplay_activity activity) {
		activity.timer.cancel();
	}
	// Stores the elapsed play time on every saved item of the current guess and submits them.
	static void submitGame(b_channel_gameplay_activity activity) {
		if (HttpUtil.isNetworkAvailable(activity)) {
			DispatchTask task = new AnswerSubmitCallback(activity, activity);
			Object[] params = new Object[3];
			params[0] = 35;
			params[1] = ApiConfig.loginUserId;
			// The guess id is the getCount value of the current item, the same value doSaveItem
			// stores each saved price under.
			int guessId = ((ProfileBean) activity.items.get(activity.currentIndex)).getCount();
			String time = CommonUtils.formatElapsed(activity.startTime);
			// The formatted elapsed time is read as hours:minutes:seconds and turned into total
			// seconds, e.g. "01:02:03" gives 3600 + 120 + 3 = 3723.
			int hours = Integer.valueOf(time.split(":")[0]).intValue() * 3600;
			int minutes = Integer.valueOf(time.split(":")[1]).intValue() * 60;
			int seconds = Integer.valueOf(time.split(":")[2]);
			List list = new ArrayList<>();
			// Saved guesses are copied into a fresh list, stamped with the seconds and written
			// back, so the list sent to the task matches what is stored locally.
			for (ProfileBean bean : (List<ProfileBean>) activity.priceStore.listGuessPrices(guessId, 1)) {
				list.add(bean);
			}
			for (ProfileBean bean : (List<ProfileBean>) list) {
				bean.setLastLogin((long) (hours + minutes + seconds));
			}
			for (ProfileBean bean : (List<ProfileBean>) list) {
				activity.priceStore.updateGuessPrice(bean, 1);
			}
			// Task parameters are the fixed 35, the logged-in user id and the updated guesses, in
			// that order.
			params[2] = list;
			task.execute(params);
			return;
		}
		activity.showToast("当前网络无法连接，请稍后再试！");
	}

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

			_weixinhelpcancle.setOnClickListener(new CloseDialogListener(_gameFriendhelpDialog));

			_gameFriendhelpDialog.show();
		} else if (clearButton == view) {

			// Clearing swaps in a new empty buffer rather than editing the old one, and the
			// display is blanked to match.
			inputBuffer = new StringBuffer();
			priceInput.setText(inputBuffer.toString());
		} else if (digit0Button == view) {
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
		else if (lastButton == view) {// 上一题
			// At the first question the back button is greyed and disabled; only a press of the
			// forward button enables it again.
			if(currentIndex == 0) {
				lastButton.setBackgroundResource(R.drawable.last_ti_gray);
				lastButton.setEnabled(false);
				nextButton.setBackgroundResource(R.drawable.next_ti_shape);
				showToast("当前已经是第一题了...");
			} else {
				currentIndex --;
				lastButton.setEnabled(true);
				lastButton.setBackgroundResource(R.drawable.last_ti_shape);
				nextButton.setBackgroundResource(R.drawable.next_ti_shape);
				
				// The buffer is reset before showItem so unsaved digits from the question being
				// left are not shown; showItem falls back to the buffer only when no saved price
				// exists.
				inputBuffer = new StringBuffer();
				this.showItem(currentIndex);
			}
		} else if (nextButton == view) {
			lastButton.setEnabled(true);
			// 保存本地,如果不是最后一题直接进入下一题。
			if(!priceInput.getText().toString().equals("")) {
				doSaveItem(currentIndex, priceInput.getText().toString());
				// With totalCount 5, pressing forward at index 4 opens the commit dialog and
				// leaves the index unchanged; at index 3 it moves to 4 and the forward button
				// takes the commit look.
				if(currentIndex == totalCount - 1) {
					Dialog _confirmGameSuccessDialog = DialogHelper.createDialog(this,
							R.layout.gamecommitdialog);
					Button _gamecommitSure = (Button) _confirmGameSuccessDialog
					.findViewById(R.id.gamecommitSure);//提交
					Button _gamecommitCancle = (Button) _confirmGameSuccessDialog
							.findViewById(R.id.gamecommitCancle);//取消
					_gamecommitSure.setOnClickListener(new ConfirmStartGameListener(this, _confirmGameSuccessDialog));

					_gamecommitCancle.setOnClickListener(new CancelDialogListener(this, _confirmGameSuccessDialog));

					_confirmGameSuccessDialog.show();
				} else {
					currentIndex++;
					if(currentIndex == totalCount - 1) {
						lastButton.setBackgroundResource(R.drawable.last_ti_shape);
						nextButton.setBackgroundResource(R.drawable.gamecommit_btn);
					} else { 
						lastButton.setBackgroundResource(R.drawable.last_ti_shape);
						nextButton.setBackgroundResource(R.drawable.next_ti_shape);
					}
					inputBuffer = new StringBuffer();
					this.showItem(currentIndex);
				}
			}else{
				showToast("竞猜价格不能为空...");
			}
		}
	}
	
	/**
	 * Prefers a price already saved for the item, looked up by its id and count, over the current
	 * buffer; callers always pass currentIndex, which the rest of the method reads directly.
	 */
	private void showItem(int index) {
		ProfileBean item = (ProfileBean) priceStore.findGuessPrice(((ProfileBean)items.get(index)).getId(), ((ProfileBean)items.get(index)).getCount(), 1);
		if(item != null) {
			priceInput.setText((item.getLevel()) +"");
		}else {
			priceInput.setText((inputBuffer.toString()));
		}
		// 展示商品图片...
		String dishImgUrl = (((ProfileBean)items.get(currentIndex)).getSignature());
		if(!CommonUtils.isBlank(dishImgUrl)) {
			dishImageView.setImageBitmap(AppConfig.imageLoader.loadAsync(this,dishImgUrl,new BitmapLoadListener(this)));
		}
		restaurantAddressView.setText(((ProfileBean)items.get(currentIndex)).getAvatar());
		restaurantNameView.setText(((ProfileBean)items.get(currentIndex)).getNickname());
		dishNameView.setText(((ProfileBean)items.get(currentIndex)).getLocation());
	}

	/**
	 * Each digit is appended to the buffer and the display shows its integer value, so leading
	 * zeros vanish: "007" shows 7.
	 */
	private void appendDigit(int digit) {
		inputBuffer.append(digit);

		String inputString = inputBuffer.toString();
		// Beyond nine characters the shown text is cut to eight digits, dropping a leading zero if
		// present: "1234567890" and "0123456789" both show 12345678, while the buffer keeps every
		// digit. At most nine digits keeps Integer.valueOf within int range.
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
		// Only views and listeners are set up here; the round data, index and timer are loaded in
		// onResume, so they are refreshed each time the screen returns.
		setContentView(R.layout.b_channel_gameplay);

		inputBuffer = new StringBuffer();
		priceStore = new GuessPriceDao(this);
		backButton = (ImageView) findViewById(R.id.tabtopleft);
		rightTabButton = (ImageView) findViewById(R.id.tabtopright);
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		titleView.setText("互动");
		titleView.setTextSize(25);
		rightTabButton.setVisibility(View.INVISIBLE);

		gameTimeView = (TextView) findViewById(R.id.user_gametime);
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
		lastButton = (Button) findViewById(R.id.lastTi);
		lastButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.nextTi);
		nextButton.setOnClickListener(this);
		restaurantNameView = (TextView) findViewById(R.id.restaurant_name);
		restaurantAddressView = (TextView) findViewById(R.id.restaurant_address);
		dishImageView = (ImageView) findViewById(R.id.gameplaydish_img);
		dishNameView = (TextView) findViewById(R.id.gamedish_name);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the index so onResume reopens the same question; the timer is cancelled so no
		// ticks run while paused.
		GuessPriceDao.putPref(this, AppConfig.gameplayIndexKey, currentIndex);
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The image loader and display metrics live in static AppConfig fields that may already be
		// set, so each is created only when missing.
		if(AppConfig.imageLoader == null) {
			AppConfig.imageLoader = new ImageCache();
		}

		if (AppConfig.density == 0) {
			CommonUtils.initDisplayMetrics(this);
		}
		
		// Without the round data the screen closes at once.
		guessData = (GuessPriceFetcher) getIntent().getExtras().getSerializable("guesspriceall_data");
		if (guessData == null) {
			finish();
			return;
		}
		items = guessData.guessPrices;
		// Requests every item's picture in advance, passing its position to the loader.
		for(int i=0; i<items.size(); i++){
			AppConfig.imageLoader.loadAsyncSized(this, ((ProfileBean)items.get(i)).getSignature(), i,new GameplayImageListener(b_channel_gameplay_activity.this));
		}
		
		totalCount  = items.size();
		
		// A saved index from an earlier visit is reused; the default 0 starts at the first
		// question.
		currentIndex = (Integer) GuessPriceDao.getPref(this, AppConfig.gameplayIndexKey,0);
		
		String startTimeString = (String) GuessPriceDao.getPref(this, "USERSTARTGAMETIME", "");
		// The first resume of a round stores the current time as text; later resumes parse it
		// back, so the elapsed time also covers time spent away.
		if(!startTimeString.equals("")) {
			startTime = Long.valueOf(startTimeString);
		}else{
			startTime = System.currentTimeMillis();
			GuessPriceDao.putPref(this, "USERSTARTGAMETIME", startTime + "");
		}
		
		if (startTime != 0) {
			// A daemon timer ticks once per second after a one-second delay.
			timer = new Timer(true);
			timerTask = new TimerTickTask(this);
			timer.schedule(timerTask, 1000, 1000);
			uiHandler2 = new ElapsedTimeHandler(this);

		}
		
		
		this.showItem(currentIndex);
		// Button looks follow the restored position: a grey back button at the first question, the
		// commit look at the last.
		if(currentIndex == 0){
			lastButton.setBackgroundResource(R.drawable.last_ti_gray);
			nextButton.setBackgroundResource(R.drawable.next_ti_shape);
		}else if(currentIndex == totalCount - 1){
			lastButton.setBackgroundResource(R.drawable.last_ti_shape);
			nextButton.setBackgroundResource(R.drawable.gamecommit_btn);
		}else{
			lastButton.setBackgroundResource(R.drawable.last_ti_shape);
			nextButton.setBackgroundResource(R.drawable.next_ti_shape);
		}
	}

	/**
	 * Copies the item's display fields into a new ProfileBean whose level is the typed price, then
	 * inserts it; showItem reads that level back as the saved price.
	 */
	private void doSaveItem(int index, String price) {
		ProfileBean item = (ProfileBean) this.items.get(index);
		if(!price.equals("")) {
			ProfileBean item2 = new ProfileBean();
			item2.setId(item.getId());
			item2.setLevel(Integer.valueOf(price).intValue());
			item2.setLocation(item.getLocation());
			item2.setCount(item.getCount());
			item2.setAvatar(item.getAvatar());
			item2.setNickname(item.getNickname());
			item2.setSignature(item.getSignature());
			priceStore.insertGuessPrice(item2, 1);
		}
	}

}
