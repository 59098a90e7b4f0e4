/*
 * Shows a swipeable full-screen gallery of a restaurant's recommended dishes, opened at the
 * position the user tapped. The dish list and start index come from intent extras, and the gallery
 * adapter reads this activity's dishes list. loadDishImage fills one gallery image view, first
 * from a file cache keyed by the URL's hash and otherwise through the shared DrawableLoader with a
 * callback. onPause tells that loader to recycle its images.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.AccountInfo;
import com.bririvan.ui.MyGallery;
import com.umeng.a.a_2;

import java.io.File;
import java.util.ArrayList;

/**
 * 推荐菜大图显示
 *
 */
public class a_recommended_dish_detail extends BaseActivity {

	private int position;
	private DishDetailGalleryAdapter adapter;
	private TextView titleView;
	private ImageView backButton;
	
	/**
	 * Replaced in onCreate by the list from the intent, so its initial empty value matters only
	 * before that point.
	 */
	ArrayList dishes = new ArrayList();
	private MyGallery gallery;

	//先读本地缓存，没有再异步加载推荐菜图片
	static void loadDishImage(a_recommended_dish_detail activity, AccountInfo dish, ProgressBar progressBar,
			ImageView imageView) {
		// With a blank imageUrl, nothing is changed and the progress bar keeps its current
		// visibility.
		if (!CommonUtils.isBlank(dish.imageUrl)) {
			progressBar.setVisibility(View.VISIBLE);
			String url = dish.imageUrl;
			// The cache file is named by the URL's String.hashCode(), so two URLs with the same
			// hash share one file.
			File file = new File(ApiConfig.imageCacheDir, String.valueOf(url.hashCode()));
			String path = file.getPath();
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				// A file that exists but fails to decode falls through to the network load below
				// rather than ending the method.
				if (bitmap != null && !bitmap.isRecycled()) {
					imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageBitmap(bitmap);
					progressBar.setVisibility(View.GONE);
					return;
				}
			}
			if (!CommonUtils.isBlank(url)) {
				// The loader is initialised with this activity before getInstance() is used.
				com.jalnedor.kiri.appstore.model.DrawableLoader.init(activity);
				DishImageCallback callback = new DishImageCallback(activity, progressBar, imageView);
				Drawable drawable;
				if (TextUtils.isEmpty(url)) {
					drawable = null;
				} else {
					drawable = com.jalnedor.kiri.appstore.model.DrawableLoader.getInstance().load(activity, false, url, callback);
				}
				// A non-null result is shown at once. When it is null the progress bar stays
				// visible, and the callback given the same bar and view receives the loaded image.
				if (drawable != null) {
					progressBar.setVisibility(View.GONE);
					imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageDrawable(drawable);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonUtils.initDisplayMetrics(this);
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		setContentView(R.layout.a_dish_detail);
		
		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setText("推荐菜");
		
		backButton = (ImageView) findViewById(R.id.tabtopleft);
		backButton.setBackgroundResource(R.drawable.back);
		backButton.setOnClickListener(new DishDetailCloseListener(a_recommended_dish_detail.this));

		//滑动大图组件
		gallery = (MyGallery) findViewById(R.id.a_dishdetail_gallery);
		
		//获取推荐菜集合
		dishes = (ArrayList) getIntent().getExtras().getSerializable("recommend_foods");
		//获取用户点击位置
		position = getIntent().getExtras().getInt("position");
		
		adapter = new DishDetailGalleryAdapter(a_recommended_dish_detail.this);
		
		gallery.setAdapter(adapter);
		
		
		// A negative position leaves the gallery on its first item.
		if(position>=0){
			gallery.setSelection(position);
		}

		gallery.setOnItemSelectedListener(new DishSpinnerSelectListener(a_recommended_dish_detail.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
		com.jalnedor.kiri.appstore.model.DrawableLoader dataCell = com.jalnedor.kiri.appstore.model.DrawableLoader.getInstance();
		// Recycles the loader's images whenever the screen is paused, so any images still needed
		// are loaded again by loadDishImage.
		dataCell.recycle();
		
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}


}
