/*
 * Shows one program's review: the title and summary come from the ProgramReviewInfo passed as the
 * "lookback" extra, with a ranking list and a video area below. onCreate only sets up views and
 * the adapter. The detail request, code 15 with the program id, is sent from onResume, so it runs
 * again each time the screen returns to the foreground. Static helpers size a ListView to the full
 * height of its rows and pick a density-matched image URL for the shared ApiConfig.imageCache.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.ProgramReviewInfo;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.DetailBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * B频道
 */
public class b_channel_program_review_detail_activity extends BaseActivity{
	RelativeLayout videoLayout;
	TextView titleView;
	TextView summaryView;
	ListView rankingList;
	ReviewDetailAdapter rankingAdapter;
	ArrayList rankingItems;
	LayoutInflater inflater;
	String videoUrl;
	
	private Context context;
	private int programId;
	private ImageButton playButton;
	
	/*
	 * 设置 listview 的高度
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter the list keeps its current height.
		if (listAdapter != null) {
			int totalHeight = 0;
			int adapterCount = listAdapter.getCount();
			
			for (int i = 0; i < adapterCount; i ++ ){
				View listItem = listAdapter.getView(i, null, listView);
				// measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its
				// natural height, and the heights are summed.
				listItem.measure(0,0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			// Dividers sit only between rows, hence count minus one; for example, 4 rows of 80 px
			// with 2 px dividers give 320 + 6 = 326.
			layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapterCount - 1));
			listView.setLayoutParams(layoutParams);
		}
	}
	
	/*
	 * 按屏幕密度选择图片地址并加载
	 */
	static void access$200(b_channel_program_review_detail_activity activity, DetailBean imageSet) {
		float density = ApiConfig.screenDensity;
		// Densities from 1.0 up to below 1.5 use the medium image (url) and from 1.5 up to below
		// 2.0 the big one (title). Anything else, below 1.0 or 2.0 and above, falls back to the
		// small one (content).
		String url = density >= 1.0 && density < 1.5 ? imageSet.url
				: density >= 1.5 && density < 2.0 ? imageSet.title : imageSet.content;
		ReviewDetailImageListener listener = new ReviewDetailImageListener(activity);
		// A cached bitmap comes back at once instead of through the listener.
		Bitmap cached = ApiConfig.imageCache.loadAsync(activity, url, listener);
		listener.onBitmapLoaded(cached, url);
	}
	
	String programTitle;
	String programSummary;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// If the extra is missing or null, programId stays 0 and the title and summary stay
			// null.
			ProgramReviewInfo item = (ProgramReviewInfo) extras.getSerializable("lookback");

			if (item != null) {
				programId = item.id;
				programTitle = item.title;
				programSummary = item.summary;
			}
			
		}
		setContentView(R.layout.b_channel_program_review_detail);
		context = this;
		
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager)(this.getSystemService(Context.TELEPHONY_SERVICE)),b_channel_program_review_detail_activity.this);

		if (ApiConfig.imageCache==null){
			ApiConfig.imageCache = new ImageCache();
		}
		
		inflater = LayoutInflater.from(context);
		rankingItems = new ArrayList();
		
		Button refreshButton = (Button) findViewById(R.id.btn_calendar);
		// The calendar button is hidden on this screen.
		refreshButton.setVisibility(View.GONE);
		
		//设置节目标题
		titleView = (TextView) findViewById(R.id.tv_title);
		// The title is replaced only when non-empty; otherwise the layout's own text remains.
		if (programTitle != null && !"".equals(programTitle))
			titleView.setText(programTitle);
		Button closeButton = (Button) findViewById(R.id.btn_back);
		closeButton.setOnClickListener(new ReviewDetailCloseListener(this));
		//设置节目简述
		summaryView = (TextView) findViewById(R.id.review_detail_summary);
		if ((programSummary != null) && !"".equals(programSummary)) {
			programSummary = "　　" + programSummary;
			SpannableString spanString = new SpannableString(programSummary);
			AbsoluteSizeSpan span = new AbsoluteSizeSpan(35);
			// The two full-width spaces indent the summary, and the span over index 1 to 2 sets
			// only the second space to 35 px.
			spanString.setSpan(span, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			summaryView.setText(spanString);
		}
		//设置节目收视率
		rankingList = (ListView) findViewById(R.id.review_detail_ranking);
		rankingAdapter = new ReviewDetailAdapter(b_channel_program_review_detail_activity.this);
		rankingList.setAdapter(rankingAdapter);
		rankingList.setOnItemClickListener(new ReviewDetailItemClickListener(this));
		
		videoLayout = (RelativeLayout) findViewById(R.id.program_detail_video);
		playButton = (ImageButton) findViewById(R.id.program_detail_video_play);
		// The play button is wired to ReviewDetailShareListener.
		playButton.setOnClickListener(new ReviewDetailShareListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A new request is made on every resume; when no program came with the intent, it goes out
		// with id 0.
		new ReviewDetailCallback(b_channel_program_review_detail_activity.this, this).execute(15,this.programId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
