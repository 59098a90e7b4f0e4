/*
 * Survey screen. On creation it either requests the logged-in user's survey or, when loginUserId
 * is 0, opens screen 404. showResearch displays a loaded survey, sizes the checked array to its
 * options and attaches the list adapter. submitAnswers later pairs checked with research.content
 * by index and sends the chosen option ids. refreshHandler is static and replaced by every new
 * instance.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.custom.ui.MyListView;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.QuestionAnswer;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.task.DispatchTask;
import com.umeng.a.a_2;

public class e_research_activity extends BaseActivity {
	Context context;
	LayoutInflater inflater;
	ScrollView scrollView;
	TextView titleText;
    TextView emptyText;
	private Button submitButton;
	EditText answerEdit;
	MyListView listView;
	/**
	 * Static: each onCreate replaces it, so any code reading it gets the latest instance's
	 * handler, and it is assigned only after loading or the redirect has started.
	 */
	public static Handler refreshHandler;
	/**
	 * Parallel to research.content: checked[i] marks content.get(i). It is created only in
	 * showResearch.
	 */
	boolean[] checked;
	/**
	 * The survey from the load task: content holds the options whose ids are submitted, and
	 * answerId is sent back with them.
	 */
	QuestionAnswer research;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on entry even though the screen contains an answer field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tmanager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	    CommonUtils.getDeviceId(tmanager, this);
		setContentView(R.layout.e_research);
		TextView tv=(TextView)findViewById(R.id.tv_title);
		tv.setText(R.string.research);
		context = this;
		listView = (MyListView) findViewById(R.id.list_view);
		titleText = (TextView) findViewById(R.id.txt_title);
		inflater = LayoutInflater.from(context);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		Button button = (Button) findViewById(R.id.btn_back);
		submitButton = (Button) findViewById(R.id.btn_submit);
		emptyText = (TextView)findViewById(R.id.noonlineresearch);
		answerEdit = (EditText) findViewById(R.id.edit_answer);
		button.setOnClickListener(new ResearchCloseClickListener(this));
		Button refreshButton = (Button) findViewById(R.id.btn_choose);
		refreshButton.setOnClickListener(new ResearchRefreshClickListener(this));
		submitButton.setOnClickListener(new ResearchSubmitClickListener(this));
		// A loginUserId of 0 opens screen 404 instead of loading. This activity is not
		// finished, so it stays underneath.
		if(ApiConfig.loginUserId != 0){
	        loadResearch();
		}else{
			Bundle data = new Bundle();
			data.putString("from", "research");
			data.putString("type", "new");
			ActivityLauncher.startActivityById(context, 404, data);
		}
		refreshHandler = new ResearchHandler(this);
	}
	/**
	 * Sends the survey request with the arguments 16, 2 and the user id, and ResearchDataCallback
	 * handles the reply.
	 */
	final void loadResearch(){
		ResearchDataCallback task = new ResearchDataCallback(this, this);
		task.execute(16, 2, ApiConfig.loginUserId);
	}

	// Joins the ids of the checked options with commas and submits them, with the typed answer if shown.
	static void submitAnswers(e_research_activity activity) {
		// checked must already exist, so this can only run after showResearch. For example, with
		// checked {true, false, true} and option ids 5, 8, 9, the loop builds "5,9": the first
		// match sets the string and each later match appends a comma and its id.
		String selected = "";
		for (int i = 0; i < activity.checked.length; i++) {
			if (activity.checked[i]) {
				if (selected.equals("")) {
					selected = "" + activity.research.content.get(i).id;
				} else {
					selected = selected + "," + activity.research.content.get(i).id;
				}
			}
		}
		// When no option is checked, nothing is sent and a toast asks the user to choose.
		if (selected.equals("")) {
			Toast.makeText(activity.context, "亲，你还没有选择哦~", Toast.LENGTH_SHORT).show();
		} else {
			DispatchTask task = new ResearchSubmitCallback(activity, activity);
			// The typed answer is sent only while its field is visible; otherwise an empty string
			// takes its place.
			if (activity.answerEdit.getVisibility() == View.VISIBLE) {
				task.execute(17, 1, ApiConfig.loginUserId,
						activity.research.answerId, selected, activity.answerEdit.getText().toString());
			} else {
				task.execute(17, 1, ApiConfig.loginUserId,
						activity.research.answerId, selected, "");
			}
		}
	}

	static void showResearch(e_research_activity activity) {
		activity.scrollView.setVisibility(View.VISIBLE);
		activity.emptyText.setVisibility(View.GONE);
		activity.titleText.setText(activity.research.title);
		// A fresh array resets every selection to false each time a survey is shown.
		activity.checked = new boolean[activity.research.content.size()];
		activity.listView.setAdapter(new ResearchListAdapter(activity));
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
