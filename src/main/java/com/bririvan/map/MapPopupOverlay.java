/*
 * Marker overlay for a navigation map screen whose context must be an a_map_navigation_activity,
 * since the constructor casts it. Tapping a marker flips its selected flag and marker image, then
 * shows or clears a name-and-address popup anchored at the item's point. The popup's click handler
 * removes it and clicks the trigger view passed in.
 */
package com.bririvan.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.activity.R;
import com.bririvan.life.activity.a_map_navigation_activity;
import com.bririvan.life.config.ApiConfig;

public final class MapPopupOverlay extends ItemizedOverlay {
	private OverlayItem pointItem;
	MapView mapView;
	ImageView trigger;
	private a_map_navigation_activity activity;	
	private Context context;

	public MapPopupOverlay(Context context, Drawable mark, MapView mapView, OverlayItem item, ImageView trigger) {
		super(mark, mapView);
		this.activity = (a_map_navigation_activity) context;
		this.mapView = mapView;
		this.pointItem = item;
		this.trigger = trigger;
		this.context = context;
	}

	@Override
	protected final boolean onTap(final int index) {
		// Items must be RestaurantItem instances or this cast throws.
		final RestaurantItem item = (RestaurantItem) getItem(index);

		if (item.isSelected()) {
			item.setSelected(false);
			item.setMarker(context.getResources().getDrawable(R.drawable.mapview_mark2));
		} else {
			item.setSelected(true);
			item.setMarker(context.getResources().getDrawable(R.drawable.mapview_mark1));
		}

		// updateItem makes the new marker drawable take effect; refresh then redraws the map.
		updateItem(item);

		showPopup(item);

		mapView.refresh();
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
		return super.onTap(pt, mapView);
	}

	private void showPopup(RestaurantItem item) {
		int xOffset = -20;
		int yOffset = 0;
		// 删除全部的PopupOverlay，但叠加在MapView上的其它覆盖物不删除，只删除Popup
		for (int i = 0; i < mapView.getChildCount(); i++) {
			// Children are identified as popups only by being RelativeLayout instances.
			if (mapView.getChildAt(i) instanceof RelativeLayout) {
				mapView.removeViewAt(i);
			}
		}

		// A deselected item gets no new popup, so tapping a selected marker only closes its popup.
		if (item.isSelected()) {
			View view = activity.getLayoutInflater().inflate(
					R.layout.map_popview, null);
			TextView shopName = (TextView) view.findViewById(R.id.map_restaurant_name);
			TextView shopAddress = (TextView) view.findViewById(R.id.map_restaurant_address);

			shopName.setText(item.getName());
			shopAddress.setText(item.getAddress());
			view.setOnClickListener(new MapPopupCloseListener(this));

			// popView的偏移，这里涉及不同手机的兼容性问题
			if (ApiConfig.scale >= 1.0 && ApiConfig.scale < 1.5) {
				// Offsets lift the popup above the marker by display scale: scale 1.5 gives (-20,
				// -70), and any scale below 1.0 or at least 2.0 falls to (-20, -90).
				xOffset = -15;
				yOffset = -50;
			} else if (ApiConfig.scale >= 1.5 & ApiConfig.scale < 2.0) {
				xOffset = -20;
				yOffset = -70;
			} else {
				xOffset = -20;
				yOffset = -90;
			}
			// BOTTOM_CENTER pins the popup's bottom centre to the item's geo point shifted by
			// these pixel offsets.
			MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
					item.getPoint(), xOffset, yOffset,
					MapView.LayoutParams.BOTTOM_CENTER);
			mapView.addView(view, params);
		} 
	}
}
