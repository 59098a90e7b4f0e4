/*
 * Shows restaurant search results as markers and drives the info panel beneath the map. Tapping a
 * marker highlights it, wires the panel's buttons through bindInfoPanel and fills its text through
 * selectItem; the next and previous buttons move currentIndex and call selectItem again.
 * selectedItem, currentIndex, userId and items are package fields that the listener and task
 * classes read and write, so they must stay in step. The context must be a
 * c_search_resultmap_activity, as the constructor casts it.
 */
package com.bririvan.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.bririvan.life.activity.R;
import com.bririvan.life.activity.c_search_resultmap_activity;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;

import java.util.ArrayList;

public final class RestaurantMapOverlay extends ItemizedOverlay {
	/**
	 * onTap indexes this list with the overlay's tap index, so it must hold RestaurantItem entries
	 * in the overlay's order.
	 */
	ArrayList items;

	c_search_resultmap_activity activity;
	MapView mapView;
	RestaurantMapOverlay overlay;
	private Drawable selectedMarker;
	Drawable normalMarker;
	private LinearLayout infoLayout;
	RestaurantItem selectedItem;

	int userId = 0;
	/**
	 * Index into items of the item shown in the panel; the previous and next listeners step it.
	 */
	int currentIndex = 0;

	public RestaurantMapOverlay(Drawable maker, Context context, MapView mapView,
			ArrayList items, LinearLayout infoLayout) {
		super(maker,mapView);
		this.activity = (c_search_resultmap_activity) context;

		this.mapView = mapView;
		this.infoLayout = infoLayout;
		this.items = items;
		// Cached login id, re-read by LoveListener before each favorite request.
		userId = (int) GuessPriceDao.getPref(context, "USERID", 0);
		selectedMarker = context.getResources().getDrawable(
				R.drawable.mapview_mark1); // 选中
		normalMarker = context.getResources().getDrawable(
				R.drawable.mapview_mark2); // 未选中
		this.overlay = this;
	}

	private void showPopup(RestaurantItem item) {
		int xOffset = -20;
		int yOffset = 0;
		
		// 移除地图上已弹出的popView
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i) instanceof RelativeLayout) {
				mapView.removeViewAt(i);
			}
		}

		if (item.isSelected()) {			
			View view = activity.getLayoutInflater().inflate(
					R.layout.map_popview, null);
			TextView shopName = (TextView) view.findViewById(R.id.map_restaurant_name);
			TextView shopAddress = (TextView) view.findViewById(R.id.map_restaurant_address);			
			shopName.setText(item.getName());
			shopAddress.setText(item.getAddress());
			view.setOnClickListener(new PopupCloseListener(this, item));

			// popView的偏移，这里涉及不同手机的兼容性问题
			if (ApiConfig.scale >= 1.0 && ApiConfig.scale < 1.5) {
				// Scale 1.2 gives offsets (-15, -50); 1.5 up to below 2.0 gives (-20, -70);
				// anything else gives (-20, -90).
				xOffset = -15;
				yOffset = -50;
			} else if (ApiConfig.scale >= 1.5 & ApiConfig.scale < 2.0) {
				xOffset = -20;
				yOffset = -70;
			} else {
				xOffset = -20;
				yOffset = -90;
			}
			MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
					item.getPoint(), xOffset, yOffset,
					MapView.LayoutParams.BOTTOM_CENTER);
			mapView.addView(view, params);

		}
	}

	/**
	 * clicked 1, passed by the next and previous listeners, repaints every marker so only index
	 * stays highlighted; onTap passes 0 because it has already set the markers. The rest always
	 * fills the panel and recentres the map.
	 */
	public final void selectItem(OverlayItem item, int index, int clicked) {
		this.selectedItem = (RestaurantItem) item;
		this.currentIndex = index;
		if (clicked == 1) {
			for (int i = 0; i < items.size(); i++) {

				if (i != index) {
					RestaurantItem otherItem = (RestaurantItem) items.get(i);
					otherItem.setSelected(false);
					otherItem.setMarker(normalMarker);

					overlay.updateItem(otherItem);
				}
			}
			selectedItem.setSelected(true);
			selectedItem.setMarker(selectedMarker);
			overlay.updateItem(selectedItem);
			mapView.refresh();
		}

		showPopup(selectedItem);

		// size is the last valid index, so next is disabled once currentIndex reaches it.
		int size = items.size() - 1;

		TextView rank = (TextView) infoLayout.findViewById(R.id.rank);

		// Rank 0 hides the label; otherwise rank 3 reads N0.3.
		if (selectedItem.getRank() == 0) {
			rank.setVisibility(View.INVISIBLE);
		} else {
			rank.setVisibility(View.VISIBLE);
			rank.setText("N0." + selectedItem.getRank());
		}

		((TextView) infoLayout.findViewById(R.id.find_taozui_mapview_hotelname))
				.setText(selectedItem.getName());

		((TextView) infoLayout
				.findViewById(R.id.find_taozui_mapview_hoteladdress))
				.setText(selectedItem.getAddress());

		ImageButton love = (ImageButton) infoLayout
				.findViewById(R.id.find_taozui_mapview_love);    //收藏按钮
		if (selectedItem.isLoved()) {
			love.setBackgroundResource(R.drawable.love_on);
		} else {
			love.setBackgroundResource(R.drawable.love);
		}

		TextView distance = (TextView) infoLayout
				.findViewById(R.id.find_taozui_mapview_distance);
		// Kilometres become whole metres: 0.35 gives 350m, while 2.468 gives 2468, then 2.468 is
		// cut to one decimal as 2.4km, truncating rather than rounding.
		int d = (int) (selectedItem.getDistance() * 1000);        // 距离		
		if (d < 1000) {
			distance.setText(d + "m");
		} else {
			String num = Double.toString(d / 1000.00);
			num = num.substring(0, num.indexOf(".") + 2);   //保留一位小数
			distance.setText(num + "km");
		}

		ImageView next = (ImageView) infoLayout
				.findViewById(R.id.find_taozui_mapview_next);  //下一个
		ImageView front = (ImageView) infoLayout
				.findViewById(R.id.find_taozui_mapview_front); //上一个
		// Disabled buttons get alpha 120 and lose clickability; enabled ones return to full alpha
		// 255.
		if (currentIndex >= size) { // 控制上一个 下一个按钮的可用状态
			next.getBackground().setAlpha(120);
			next.setClickable(false);
		} else {
			next.getBackground().setAlpha(255);
			next.setClickable(true);
		}

		if (currentIndex <= 0) {
			front.getBackground().setAlpha(120);
			front.setClickable(false);
		} else {
			front.getBackground().setAlpha(255);
			front.setClickable(true);
		}

		mapView.getController().animateTo(selectedItem.getPoint());
	}

	/**
	 * Wires every panel button to a fresh listener bound to this overlay and sets the heart icon
	 * from the item's loved flag; FavoriteTask and UnfavoriteTask call it again after a change. It
	 * also sets selectedItem and currentIndex, which those listeners read on click.
	 */
	public final void bindInfoPanel(RestaurantItem item, int index) {

		LinearLayout bottomMiddleLayout = (LinearLayout) infoLayout
				.findViewById(R.id.find_taozui_mapview_bottommiddle); //下方餐厅信息
		bottomMiddleLayout.setOnClickListener(new InfoClickListener(this));

		this.selectedItem = item;
		this.currentIndex = index;

		ImageView next = (ImageView) infoLayout
				.findViewById(R.id.find_taozui_mapview_next);   //下一个按钮
		ImageView front = (ImageView) infoLayout
				.findViewById(R.id.find_taozui_mapview_front);	//上一个按钮
		int size = items.size();
		// With 3 items, index 2 still enables next here; in onTap the selectItem call that follows
		// disables it.
		if (currentIndex > size - 1) {
			next.getBackground().setAlpha(120);
			next.setClickable(false);
		} else {
			next.getBackground().setAlpha(255);
			next.setClickable(true);
		}

		if (currentIndex <= 0) {
			front.getBackground().setAlpha(120);
			front.setClickable(false);
		} else {

			front.getBackground().setAlpha(255);
			front.setClickable(true);
		}

		// NextItemListener gets the item count and stops before moving currentIndex up to it.
		next.setOnClickListener(new NextItemListener(this, size));

		front.setOnClickListener(new PreviousItemListener(this));

		ImageButton share = (ImageButton) infoLayout
				.findViewById(R.id.find_taozui_mapview_share);                // 分享	
		share.setOnClickListener(new ShareListener(this));

		ImageButton love = (ImageButton) infoLayout
				.findViewById(R.id.find_taozui_mapview_love);
		if (selectedItem.isLoved()) {
			love.setBackgroundResource(R.drawable.love_on);
		} else {
			love.setBackgroundResource(R.drawable.love);
		}
		love.setOnClickListener(new LoveListener(this));

		ImageButton loc = (ImageButton) infoLayout
				.findViewById(R.id.find_taozui_mapview_loc);                   // 导航
		loc.setOnClickListener(new NaviListener(this));

		ImageButton clock = (ImageButton) infoLayout
				.findViewById(R.id.find_taozui_mapview_clock);
		clock.setOnClickListener(new ShareDetailListener(this));
	}

	@Override
	protected final boolean onTap(int index) {
		RestaurantItem item = (RestaurantItem) items.get(index);

		for (int i = 0; i < items.size(); i++) {         //点marker时
			if (i != index) {
				RestaurantItem otherItem = (RestaurantItem) items.get(i);
				otherItem.setSelected(false);
				otherItem.setMarker(normalMarker);
				overlay.updateItem(otherItem);
			}
		}

		RestaurantItem _item = item;

		// Tapping the highlighted marker deselects it, and showPopup then only removes the popup;
		// the panel keeps its last content.
		if (item.isSelected()) {
			item.setSelected(false);
			item.setMarker(normalMarker);

			showPopup(_item);
		} else {
			item.setSelected(true);
			item.setMarker(selectedMarker);
			int clicked = 0;
			// bindInfoPanel must run before selectItem so the buttons are wired; clicked 0 tells
			// selectItem not to redo the markers set just above.
			bindInfoPanel(_item, index);

			selectItem(_item, index, clicked);
		}

		overlay.updateItem(item);
		mapView.refresh();

		return true;
	}
}
