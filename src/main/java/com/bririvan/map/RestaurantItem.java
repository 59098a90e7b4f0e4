/*
 * Map marker for one restaurant, extending the Baidu OverlayItem with the fields the map screens
 * show and the selected and loved flags they toggle. The superclass receives the name as title and
 * the address as snippet, while copies are kept here for the getters. Setters exist only for the
 * two flags; every other field is fixed at construction.
 */
package com.bririvan.map;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.model.Place;

import java.io.Serializable;

public final class RestaurantItem extends OverlayItem implements
		 Serializable {
	/**
	 * These defaults are all overwritten by the constructor, which stores any null object argument
	 * as is.
	 */
	private Integer restaurantId = 0;
	private String address = "";
	private String name = "";
	private String thumbnailUrl = "";
	private String shareUrl = "";
	/**
	 * Held in kilometres: RestaurantMapOverlay multiplies it by 1000 to show metres.
	 */
	private Double distance = 0.0;
	private Integer rank = 0;
	private Integer category = 0;
	private boolean loved = false;
	private boolean selected = false;

	private Place photos;

	public RestaurantItem(GeoPoint geoPoint, boolean isLoved, Place photos,

			Integer restaurantId, Integer category, Integer rank,
			String name, String address, String photoUrl, String shareUrl,
			Double distance, boolean isNavi) {

		super(geoPoint, name, address);
		this.photos = photos;
		this.restaurantId = restaurantId;
		this.category = category;
		this.rank = rank;
		this.loved = isLoved;
		this.name = name;
		this.address = address;
		this.thumbnailUrl = photoUrl;
		this.shareUrl = shareUrl;
		this.distance = distance;
		this.selected = false;
	}

	public final void setLoved(boolean loved) {
		this.loved = loved;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getShareUrl() {
		return shareUrl;
	}

	public final Integer getCategory() {
		return category;
	}

	public final Integer getRank() {
		return rank;
	}

	public final boolean isLoved() {
		return loved;
	}

	public final String getName() {
		return name;
	}

	public final Place getPhotos() {
		return photos;
	}

	public final Integer getRestaurantId() {
		return restaurantId;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final Double getDistance() {
		return distance;
	}

	public final String getAddress() {
		return address;
	}
}
