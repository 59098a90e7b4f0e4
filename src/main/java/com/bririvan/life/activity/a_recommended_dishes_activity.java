/*
 * Shows a restaurant's recommended dishes as a three-column grid. onCreate sizes the grid cells
 * from the screen size and creates a low-memory image cache, then asks a RecommendedDishesCallback
 * task for the dishes of the restaurant_id extra. collectImageUrls builds the URL list that sits
 * alongside the dish list. Tapping a cell goes through DishItemClickListener, and the back button
 * goes through CloseClickListener.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.AccountInfo;
import com.umeng.a.a_2;

import java.util.ArrayList;

/**
 * 推荐菜榜单
 *
 */
public class a_recommended_dishes_activity extends BaseActivity {

	Context context;
	/**
	 * Set to 20dp converted to pixels in onCreate.
	 */
	int padding = 0;
	GridView gridView;
	DishesGridAdapter adapter;
	private ImageView backButton;
	private TextView titleView;

	int columnWidth = 0;//图片宽
	int imageHeight = 0;//图片高
	
	com.bririvan.life.util.ImageCache imageLoader;
	
	ArrayList dishList;
	/**
	 * Kept index-aligned with the dish list by collectImageUrls.
	 */
	ArrayList imageUrls;

	//收集推荐菜图片地址，空项用空字符串占位
	static void collectImageUrls(a_recommended_dishes_activity activity, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			AccountInfo dish = (AccountInfo) list.get(i);
			if (dish != null) {
				activity.imageUrls.add(dish.imageUrl);
			} else {
				activity.imageUrls.add("");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = a_recommended_dishes_activity.this;
		
		CommonUtils.initDisplayMetrics(this);
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		padding = CommonUtils.dpToPx(context, 20.0F);
		// Three columns share the width after 30dp is taken off, using integer division. With
		// screenWidth 1080 and 30dp = 90px, each column is 330px.
		columnWidth = (ApiConfig.screenWidth - CommonUtils.dpToPx(context, 30.0F)) / 3;
		// Integer division; for example, a 1920px-high screen gives 274px.
		imageHeight = ApiConfig.screenHeight / 7;
		imageLoader = new ImageCache();
		imageLoader.setLowMemory(true);
		dishList = new ArrayList();
		imageUrls = new ArrayList();
		setContentView(R.layout.a_recommended_dishes);
		adapter = new DishesGridAdapter(this);
		
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#16c3d1"));
		titleView.setText("推荐菜");
		backButton = (ImageView) findViewById(R.id.tabtopleft);
		backButton.setBackgroundResource(R.drawable.back);
		backButton.setOnClickListener(new CloseClickListener(
				a_recommended_dishes_activity.this));

		gridView = (GridView) findViewById(R.id.recommended_grid);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DishItemClickListener(
				a_recommended_dishes_activity.this));

		// 查询出餐厅推荐菜
		Bundle b = getIntent().getExtras();
		if (b != null) {
			int restaurant_id = b.getInt("restaurant_id");
			// getInt returns 0 when the key is absent, so a missing or zero id starts no request
			// and the grid stays empty.
			if (restaurant_id != 0) {
				new RecommendedDishesCallback(this,
						a_recommended_dishes_activity.this).execute(
						25, restaurant_id);
			}
		}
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
