/*
 * List adapter for the ranking screen, with one row per entry of the activity's rankingData. Text
 * and love state come from that RankingsDetail, and media come from the RankingItem at the same
 * index in activity.items, so items must stay aligned with rankingData and be at least as long.
 * Rows are recycled through RankItemHolder tags, and getView resets placeholders, layout and
 * listeners on each bind. Taps go to the Rank*ClickListener classes, which call back into
 * a_chihuo_rankinglist_activity or launch screens.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.RankingItem;

public final class RankingAdapter extends BaseAdapter {

	final a_chihuo_rankinglist_activity activity;

	public RankingAdapter(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.rankingData.size();
	}

	/**
	 * Returns the RankingsDetail. getItemId returns only the position, so ids do not stay with an
	 * entry when the data changes.
	 */
	public Object getItem(int position) {
		return this.activity.rankingData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		RankItemHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.a_resultlist_item, null);
			holder = new RankItemHolder(activity);
			
			holder.rankingLayout = (RelativeLayout) convertView
					.findViewById(R.id.a_rankitem_rankinglayout);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.a_rankitem_ranking);
			holder.topLayout = (RelativeLayout) convertView
					.findViewById(R.id.resultranktoplayout);
			holder.videoLayout = (RelativeLayout) convertView
					.findViewById(R.id.a_resultlist_video);
			holder.itemRoot = (RelativeLayout) convertView
					.findViewById(R.id.a_resultlist_itemroot);

			holder.name = (TextView) convertView
					.findViewById(R.id.a_rankitem_name);
			holder.distance = (TextView) convertView
					.findViewById(R.id.a_rankitem_distance);
			holder.address = (TextView) convertView
					.findViewById(R.id.a_rankitem_address);
			holder.loveCount = (TextView) convertView
					.findViewById(R.id.a_resultlist_lovecount);

			holder.playButton = (ImageButton) convertView
					.findViewById(R.id.a_resultlist_play);

			holder.reason = (TextView) convertView
					.findViewById(R.id.a_resultlist_reason);
			holder.videoImage = (ImageView) convertView
					.findViewById(R.id.a_resultlist_video_image);
			holder.image1 = (ImageView) convertView
					.findViewById(R.id.a_resultlist_restaurantimg1);
			holder.image2 = (ImageView) convertView
					.findViewById(R.id.a_resultlist_restaurantimg2);

			holder.shareButton = (ImageButton) convertView
					.findViewById(R.id.a_resultlist_share);
			holder.groupDinnerButton = (ImageButton) convertView
					.findViewById(R.id.a_resultlist_groupdinner);
			holder.loveButton = (ImageButton) convertView
					.findViewById(R.id.a_resultlist_loveicon);

			convertView.setTag(holder);
		} else {
			holder = (RankItemHolder) convertView.getTag();
		}

		// The height is taken from activity.itemWidth, not itemHeight. Left, top and right margins
		// use spacing and the bottom margin is 0, so the gap between rows comes from the next
		// row's top margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				this.activity.itemWidth);
		layoutParams.setMargins(this.activity.spacing, this.activity.spacing,
				this.activity.spacing, 0);
		holder.itemRoot.setLayoutParams(layoutParams);

		RankingsDetail item = this.activity.rankingData.get(position);
		// If items is shorter than rankingData, this get throws IndexOutOfBoundsException for the
		// extra positions.
		RankingItem restaurant = this.activity.items.get(position);

		// The placeholder is reset before any load so a recycled row does not keep the previous
		// row's cover.
		holder.videoImage.setImageResource(R.drawable.moren_small);
		holder.videoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// In a type-1 row the video area fills the row, both side images are hidden, the
		// videoCover is the only image, and tapping it opens the detail. Every other type gets a
		// 200dp-wide video area with two images beside it.
		if (restaurant.type == 1) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			holder.videoLayout.setLayoutParams(lp);
			holder.image1.setVisibility(View.GONE);
			holder.image2.setVisibility(View.GONE);

			if (!CommonUtils.isBlank(restaurant.videoCover)) {
				this.activity.imageLoader.display(restaurant.videoCover,
						holder.videoImage);
			}
			holder.playButton.setVisibility(View.GONE);

			holder.videoImage.setOnClickListener(new RankImageClickListener(this, item));
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					CommonUtils.dpToPx(this.activity.context, 200.0F),
					ViewGroup.LayoutParams.MATCH_PARENT);
			holder.videoLayout.setLayoutParams(lp);
			holder.image1.setVisibility(View.VISIBLE);
			holder.image2.setVisibility(View.VISIBLE);

			// image1 sits right of the video area and aligns with its top; image2 aligns with its
			// bottom. Each is itemHeight tall with a 5dp left margin, so the two stack beside the
			// video area.
			lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					this.activity.itemHeight);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.a_resultlist_video);
			lp.addRule(RelativeLayout.ALIGN_TOP, R.id.a_resultlist_video);
			lp.setMargins(CommonUtils.dpToPx(this.activity.context, 5.0F), 0, 0,
					0);
			holder.image1.setLayoutParams(lp);
			holder.image1.setOnClickListener(new RankRestaurantImage1ClickListener(this, item));
			holder.image1.setImageResource(R.drawable.moren_small);
			if (!CommonUtils.isBlank(restaurant.image1)) {
				this.activity.imageLoader.display(restaurant.image1,
						holder.image1);
			}

			lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					this.activity.itemHeight);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.a_resultlist_video);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.a_resultlist_video);
			lp.setMargins(CommonUtils.dpToPx(this.activity.context, 5.0F), 0, 0,
					0);
			holder.image2.setLayoutParams(lp);

			holder.image2.setOnClickListener(new RankRestaurantImage2ClickListener(this, item));
			holder.image2.setImageResource(R.drawable.moren_small);
			if (!CommonUtils.isBlank(restaurant.image2)) {
				this.activity.imageLoader.display(restaurant.image2,
						holder.image2);
			}

			// Images not of type 1 load videoImage, not the videoCover used by type 1.
			if (!CommonUtils.isBlank(restaurant.videoImage)) {
				this.activity.imageLoader.display(restaurant.videoImage,
						holder.videoImage);
			}

			// With a playUrl, the image is made non-clickable and the play button takes taps.
			// Without one, the play button is hidden and the image opens the detail. Clickable and
			// focusable are set back to true because a recycled row may have had them turned off.
			if (!CommonUtils.isBlank(restaurant.playUrl)) {
				holder.videoImage.setClickable(false);
				holder.videoImage.setFocusable(false);
				holder.playButton.setVisibility(View.VISIBLE);
				holder.playButton
						.setOnClickListener(new RankPlayClickListener(this, restaurant));
			} else {
				holder.playButton.setVisibility(View.GONE);
				holder.videoImage.setClickable(true);
				holder.videoImage.setFocusable(true);
				holder.videoImage
						.setOnClickListener(new RankVideoClickListener(this, item));
			}
		}

		holder.topLayout.setOnClickListener(new RankCardClickListener(this, item));

		// An isFav of 1 shows the filled heart; any other value shows the empty one.
		if (item.isFav == 1) {
			holder.loveButton.setBackgroundResource(R.drawable.love_on);
		} else {
			holder.loveButton.setBackgroundResource(R.drawable.love);
		}

		holder.name.setText(item.title);
		// Concatenating with an empty string turns a null address into the text null instead of
		// passing null to setText, and turns the int total into text.
		holder.address.setText(item.address + "");
		holder.loveCount.setText("" + item.favoriteTotal);

		String sx = item.recommendText;
		// The reason is hidden when it is null, empty or the literal text null.
		if ((sx != null) && (!"".equals(sx)) && (!"null".equals(sx))) {
			holder.reason.setVisibility(View.VISIBLE);
			holder.reason.setText(sx);
		} else {
			holder.reason.setVisibility(View.GONE);
		}

		// A distance of 0 shows nothing, one under 1000 shows meters, and larger ones show
		// kilometers cut to one decimal by keeping one character after the dot, without rounding.
		// For example, 1580 becomes 1.58 and then 1.5km, while 2000 becomes 2.0km.
		int meters = item.distance;
		if (meters == 0) {
			holder.distance.setText("");
		} else if (meters < 1000) {
			holder.distance.setText(meters + "m");
		} else {
			double km1 = (double) meters;
			double km2 = km1 / 1000.0;
			String xx2 = Double.toString(km2);
			xx2 = xx2.substring(0, xx2.indexOf(".") + 2);
			holder.distance.setText(xx2 + "km");
		}

		holder.groupDinnerButton
				.setOnClickListener(new RankGroupDinnerClickListener(this, item));
		holder.shareButton.setOnClickListener(new RankShareClickListener(this, item));
		// Passing the position lets the love toggle update the matching rankingData entry.
		holder.loveButton.setOnClickListener(new RankLoveClickListener(this, item, position));

		return convertView;
	}
}
