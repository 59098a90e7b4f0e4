/*
 * Shows the search-result list for one search, started with either a category code or a keyword
 * read from the launching intent. onCreate wires up the search box, title bar and a
 * pull-to-refresh list, then starts the first page request through an asynchronous task whose mode
 * is recorded in the shared static searchMode. The static helpers let listener classes reach back
 * into this screen: one re-runs a keyword search, one builds the load-more footer, and one opens a
 * tapped item after checking the network. The paging fields page and pageSize are handed to every
 * search task.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.Article;
import com.umeng.a.a_2;

import java.util.ArrayList;

/**
 * 搜索（吃货版）结果页
 *
 *
 */
public class a_chihuo_searchlistresult_activity extends BaseActivity {

	/**
	 * Result rows for the list; created empty in onCreate before any task can add to it.
	 */
	ArrayList results;
	Context context;
	private TextView titleView;
	private ImageView backView;

	EditText searchEdit;
	Button searchButton;
	Button clearButton;

	RefrushListView listView;
	ResultListAdapter adapter;
	Handler handler;

	View loadMoreView;
	Button loadMoreButton;
	RelativeLayout loadingLayout;

	boolean isLoading = false;
	/**
	 * Stays 0 when no USERID preference has been saved, and is sent with every item-open request.
	 */
	int userId = 0;
	String keyword = "";
	String types = "";
	int selectedId = -1;
	/**
	 * Static, so the value is shared by every instance of this screen and survives across launches
	 * within the process.
	 */
	static int searchMode = -1;	//1:keyword;2:typecode

	/**
	 * Paging starts at page 1 with 10 rows per request, and the same values go to each search
	 * task.
	 */
	int page = 1;
	int pageSize = 10;

	//检查网络后执行条目任务
	static void startItemTask(a_chihuo_searchlistresult_activity activity, Article item) {
		// With no connection only a toast is shown and no task starts, so a tap while offline has
		// no other effect.
		if (!HttpUtil.isNetworkAvailable(activity.context)) {
			Toast.makeText(activity.context, "当前网络无法连接，请稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			new OpenRankingTask(activity, activity, item).execute(31, activity.userId, item.id);
		}
	}

	//按关键字搜索
	static void searchByKeyword(a_chihuo_searchlistresult_activity activity) {
		// Sets the mode before the task runs, so later paging treats the list as a keyword search
		// even if it began as a category search.
		searchMode = 1;
		new SearchEmptyLoadTask(activity, activity).execute(27,
				activity.keyword,
				activity.page,
				activity.pageSize);
	}

	//加载更多的底部视图
	static View createFooterView(a_chihuo_searchlistresult_activity activity) {
		// Inflated without a parent, so the caller must attach the returned view, for example as a
		// list footer; the button and loading-layout fields are valid only after this call.
		activity.loadMoreView = activity.getLayoutInflater().inflate(R.layout.load_more, null);
		// Dark translucent red with alpha 120 out of 255.
		activity.loadMoreView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		activity.loadMoreButton = (Button) activity.loadMoreView.findViewById(R.id.load);
		activity.loadingLayout = (RelativeLayout) activity.loadMoreView.findViewById(R.id.loading);
		activity.loadMoreButton.setOnClickListener(new RetryClickListener(activity));
		return activity.loadMoreView;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		results = new ArrayList();
		// Read before any request is built, because startItemTask sends userId.
		userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
		CommonUtils.initDisplayMetrics(this);
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		setContentView(R.layout.a_searchlist_result);

		// The handler and context must be set before any task or listener that uses them can run.
		handler = new FooterHandler(this);
		context = this;

		//搜索框
		searchEdit = (EditText) findViewById(R.id.a_searchresult_et);
		clearButton = (Button) findViewById(R.id.a_searchresult_clear);
		clearButton.setOnClickListener(new ResetSearchClickListener(this));
		searchButton = (Button) findViewById(R.id.a_searchresult_search);
		searchButton.setOnClickListener(new SearchClickListener(this));

		//标题栏
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#16c3d1"));
		titleView.setText("搜索榜单");
		backView = (ImageView) findViewById(R.id.tabtopleft);
		backView.setBackgroundResource(R.drawable.back);
		backView.setOnClickListener(new BackClickListener2(this));

		//搜索结果列表
		listView = (RefrushListView) findViewById(R.id.a_searchresult_list);
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		listView.setRefreshListener(new RefreshListener(this));

		//取出搜索关键词，执行新一页的搜索
		Bundle bundle = getIntent().getExtras();
		// With no extras, no search starts and the list stays empty.
		if (bundle != null) {
			types = bundle.getString("types");	//通过选择分类标签，来搜索
			keyword = bundle.getString("keyword");//通过关键字字搜索
			
			// The edit box shows the category name when one is given, and falls back to the
			// keyword otherwise.
			String typename = getIntent().getExtras().getString("typename");
			if (typename != null && !"".equals(typename)) {
				searchEdit.setText(typename);
			} else if (keyword != null && !"".equals(keyword)) {
				searchEdit.setText(keyword);
			}

			// A category code takes precedence over a keyword: when both are present, only the
			// category search runs.
			if (types != null && !"".equals(types)) {
				searchMode = 2;
				new SearchPageLoadTask(this, this).execute(29,
						types,
						page,
						pageSize);
			} else if (keyword != null && !"".equals(keyword)) {
				searchMode = 1;
				new SearchPageReloadTask(this, this).execute(27,
						keyword,
						page,
						pageSize);
			} else {
				// Reached when the extras carry neither a category code nor a keyword.
				Toast.makeText(a_chihuo_searchlistresult_activity.this, "出错啦 ！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}

}
