/*
 * Question screen. onCreate inflates the layout, binds the question text, four option labels and
 * buttons, previous answer, winner and help views, and wires each button to its own listener.
 * showQuestion needs question to be set first. submitAnswer reads question.answerId and
 * selectedAnswer. Pause and resume are passed to a_2.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririvan.life.model.QuestionAnswer;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

public class e_question_activity extends BaseActivity {
	Context context;
	/**
	 * 赛事问答控件
	 */
	TextView newDetailView, optionAView, optionBView, optionCView, optionDView, answerView,
			winnerView, helpView;
	Button optionAButton, optionBButton, optionCButton, optionDButton;
	private Button submitButton;
	ScrollView scrollView;
	TextView noQuestionView;
	RelativeLayout olderLayout;

	/**
	 * 保存当前赛事信息
	 */
	QuestionAnswer question;

	/**
	 * 当前选中的答案
	 */
	String selectedAnswer;
	
	/**
	 * Static, so it holds the QuestionHandler of the most recently created instance; each onCreate
	 * overwrites it.
	 */
	public static Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);

		this.setContentView(R.layout.e_question);

		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.question);
		scrollView = (ScrollView) findViewById(R.id.scroll);

		// 布局控件监听
		((Button) this.findViewById(R.id.btn_back)).setOnClickListener(new QuestionBackListener(this));
		((Button) this.findViewById(R.id.btn_choose)).setOnClickListener(new QuestionHelpListener(this));

		// 存放数据的文本框
		newDetailView = (TextView) findViewById(R.id.txt_new_detail);
		optionAView = (TextView) findViewById(R.id.txt_a);
		optionBView = (TextView) findViewById(R.id.txt_b);

		optionCView = (TextView) findViewById(R.id.txt_c);
		optionDView = (TextView) findViewById(R.id.txt_d);

		answerView = (TextView) findViewById(R.id.txt_answer);
		winnerView = (TextView) findViewById(R.id.txt_winner);

		helpView = (TextView) findViewById(R.id.txt_help);

		// 按钮选择
		optionAButton = (Button) findViewById(R.id.btn_a);
		optionBButton = (Button) findViewById(R.id.btn_b);

		optionCButton = (Button) findViewById(R.id.btn_c);
		optionDButton = (Button) findViewById(R.id.btn_d);
		submitButton = (Button) findViewById(R.id.btn_submit);

		noQuestionView = (TextView) findViewById(R.id.noquestion);
		
		olderLayout = (RelativeLayout) findViewById(R.id.olderlayout);

		// 按钮监听
		optionAButton.setOnClickListener(new QuestionOptionOneListener(this));
		optionBButton.setOnClickListener(new QuestionOptionTwoListener(this));

		optionCButton.setOnClickListener(new OptionCClickListener(this));
		optionDButton.setOnClickListener(new OptionDClickListener(this));

		// 提交按钮监听
		submitButton.setOnClickListener(new QuestionSubmitClickListener(this));

		// Zero means no logged-in user: no question is loaded, and screen 404 opens with "from"
		// set to "question".
		if (ApiConfig.loginUserId != 0) {
			this.loadQuestion();
		} else {
			Bundle params = new Bundle();
			params.putString("from", "question");
			ActivityLauncher.startActivityById(context, 404, params);
		}
		
		// Assigned last, after the load request or the 404 launch has already been issued.
		handler=new QuestionHandler(this);
	}
	
	/**
	 * 初始化赛事问题信息
	 */
	final void loadQuestion() {
		// Reads ApiConfig.loginUserId at call time. onCreate only calls this when the counter
		// is non-zero.
		new QuestionLoadTask(this, this)
				.execute(16, 1, ApiConfig.loginUserId);
	}

	/**
	 * 提交选中的答案
	 */
	void submitAnswer() {
		// question must be non-null here, or question.answerId throws NullPointerException. After
		// showQuestion, selectedAnswer holds option A's name.
		new QuestionRequestCallback(this, this)
				.execute(17, 0, ApiConfig.loginUserId, question.answerId, selectedAnswer, "");
	}

	/**
	 * 显示赛事问题, 默认选中第一个选项
	 */
	void showQuestion() {
		scrollView.setVisibility(View.VISIBLE);
		newDetailView.setText(question.title);
		// content must hold at least four options; fewer throws
		// IndexOutOfBoundsException.
		optionAView.setText(question.content.get(0).name);
		optionBView.setText(question.content.get(1).name);
		optionCView.setText(question.content.get(2).name);
		optionDView.setText(question.content.get(3).name);
		// Option A's radio is drawn on and the other three off, matching selectedAnswer, which is
		// set just below to option A's name.
		optionAButton.setBackgroundResource(R.drawable.radio_on);
		optionBButton.setBackgroundResource(R.drawable.radio);
		optionCButton.setBackgroundResource(R.drawable.radio);
		optionDButton.setBackgroundResource(R.drawable.radio);
		selectedAnswer = question.content.get(0).name;
		// With no former result, the older-results layout is hidden. This method never shows it
		// again, so a later call that has a former result leaves it GONE.
		if (question.former != null) {
			answerView.setText(question.former.answer);
			winnerView.setText(question.former.winner);
		} else {
			olderLayout.setVisibility(View.GONE);
		}
		helpView.setText(question.explanation);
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
