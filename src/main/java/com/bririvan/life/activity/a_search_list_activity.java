/*
 * Search screen where the user types a keyword or picks conditions from three grids (subject,
 * taste, special), then opens the result list screen with id 107. The grids are filled in onResume
 * from ApiConfig.cachedStyles, which DinnerLoadThread fills, or else a ThemeListCallback is
 * started. Selection state lives in the three checked maps, the flag arrays, types and keyword.
 * resetSearchState wipes that state on pause, stop and destroy, and after each keyword search.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.SelfGridAdapter;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ListResult;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;

public class a_search_list_activity extends BaseActivity {
	
	EditText searchInput;
	private TextView titleView;
	private ImageView backView;
	MyGridView subjectGrid;
	MyGridView tasteGrid;
	MyGridView specialGrid;
	private Button searchButton;
	Context context;
	ArrayList subjectList;
	ArrayList tasteList;
	ArrayList specialList;
    private HashMap subjectChecked;
    private HashMap tasteChecked;
    private HashMap specialChecked;
	/**
	 * Each grid gets nine flags, and resetSearchState clears every one of them whatever the grid's
	 * item count.
	 */
	private boolean[] subjectFlags = new boolean[9];
	private boolean[] tasteFlags = new boolean[9];
	private boolean[] specialFlags = new boolean[9];
	private String types = "";
	String keyword = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_searchlist);
		// context is set before the listeners are created because search uses it for the
		// empty-keyword toast.
		context = this;
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		// resetSearchState dereferences these maps, and onPause, onStop and onDestroy call it, so
		// the maps must exist from onCreate on.
		subjectChecked = new HashMap();
		tasteChecked = new HashMap();
		specialChecked = new HashMap();
		searchInput = (EditText) findViewById(R.id.a_search_et);
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#16c3d1"));
		titleView.setText("搜索榜单");
		backView = (ImageView) findViewById(R.id.tabtopleft);
		backView.setBackgroundResource(R.drawable.back);
		backView.setOnClickListener(new BackClickListener3(this));
		searchButton = (Button) findViewById(R.id.a_search);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		subjectGrid = (MyGridView) findViewById(R.id.a_search_subject);
		tasteGrid = (MyGridView) findViewById(R.id.a_search_taste);
		specialGrid = (MyGridView) findViewById(R.id.a_search_special_conditions);
		subjectGrid.setSelector(R.drawable.theme_box);
		tasteGrid.setSelector(R.drawable.kouwei_box);
		specialGrid.setSelector(R.drawable.special_box);
		subjectGrid.setOnItemClickListener(new SearchHotItemClickListener(this));
		tasteGrid.setOnItemClickListener(new SearchRecentItemClickListener(this));
		specialGrid.setOnItemClickListener(new SearchTagItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetSearchState();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
		resetSearchState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Styles cached by DinnerLoadThread let this screen fill its grids without starting a
		// load.
		if (ApiConfig.cachedStyles != null) {
			ArrayList styles = ApiConfig.cachedStyles.styles;
			for (int i = 0; i < styles.size(); i++) {
				ListResult result = (ListResult) styles.get(i);
				// Each style is routed by its message text. The first two strings select the
				// subject and taste grids, and any other style goes to the special grid, so if
				// several styles match neither, the last one wins.
				if (result.message.equals("就餐主题")) {
					subjectList = result.items;
					SelfGridAdapter subjAdapter = new SelfGridAdapter(this, result.items, R.drawable.theme_box_off);
					subjectGrid.setAdapter(subjAdapter);
				} else if (result.message.equals("口味")) {
					tasteList = result.items;
					SelfGridAdapter tastAdapter = new SelfGridAdapter(this, result.items, R.drawable.kouwei_box_off);
					tasteGrid.setAdapter(tastAdapter);
				} else {
					specialList = result.items;
					SelfGridAdapter speAdapter = new SelfGridAdapter(this, result.items, R.drawable.special_box_off);
					specialGrid.setAdapter(speAdapter);
				}
			}
		} else {
			// Without cached styles, the task is started with argument 1, and the grids are not
			// filled in this call.
			ThemeListCallback task = new ThemeListCallback(this, this);
			task.execute(new Integer[] { Integer.valueOf(1) });
		}
		a_2.b(this);
		// Stops the soft keyboard from opening automatically each time the screen resumes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		resetSearchState();
	}
	
	/**
	 * Clears types, keyword and every selection map and flag. The stored selection state is
	 * therefore empty after any of its callers run.
	 */
	final void resetSearchState() {
		types = "";
		keyword = "";
		subjectChecked.clear();
		tasteChecked.clear();
		specialChecked.clear();
		for (int i = 0; i < subjectFlags.length; i++) {
			subjectFlags[i] = false;
		}
		for (int i = 0; i < tasteFlags.length; i++) {
			tasteFlags[i] = false;
		}
		for (int i = 0; i < specialFlags.length; i++) {
			specialFlags[i] = false;
		}
	}
	
	// Opens the result list for the typed keyword, or warns when it is empty
	static void search(a_search_list_activity activity) {
		// The text is trimmed before the test, so input of only spaces counts as empty and shows
		// the warning.
		activity.keyword = activity.searchInput.getText().toString().trim();
		if (activity.keyword != null && !"".equals(activity.keyword)) {
			Bundle bundle = new Bundle();
			bundle.putString("keyword", activity.keyword);
			ActivityLauncher.startActivityById(activity, 107, bundle);
			// State is reset only after the launch, so the bundle already holds the keyword.
			activity.resetSearchState();
		} else {
			Toast.makeText(activity.context, "关键字不能为空！", Toast.LENGTH_SHORT).show();
		}
	}
	
	// Opens the result list filtered by the chosen type
	static void openTypeList(a_search_list_activity activity, String types, String typeName) {
		// Both extras are passed exactly as given, under types and typename, to the same screen id
		// 107 that keyword search opens.
		Bundle bundle = new Bundle();
		bundle.putString("types", types);
		bundle.putString("typename", typeName);
		ActivityLauncher.startActivityById(activity, 107, bundle);
	}
}
