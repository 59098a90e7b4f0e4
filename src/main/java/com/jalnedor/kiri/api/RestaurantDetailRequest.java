/*
 * High-priority type 0 request with no body, whose URL carries a signature over the method name
 * and both ids, followed by the ids as query parameters.
 */
package com.jalnedor.kiri.api;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.SignUtil;

public final class RestaurantDetailRequest implements RequestSource {
	private int restaurantId;
    private int userId;
    @Override
	public final String getUrl() {
        // Each parameter is signed as its name and value run together, e.g. restaurantId 12 gives
        // "restaurant_id12"; ids left unset are 0 and are signed and sent as 0.
        String stringSign = SignUtil.signParams("restaurants.detail", "restaurant_id" + restaurantId, "user_id" + userId);
        String url = ApiConfig.buildApiUrl(1020, "sign=" + SignUtil.sign(stringSign));
        url = (new StringBuilder()).append(url).append("&restaurant_id=").append(restaurantId).append("&user_id=").append(userId).toString();
		return url;
	}

	@Override
	public final String getPostData() {
		return null;
	}

	@Override
	public final int getRequestType() {
		return 0;
	}

	@Override
	public final String getPriority() {
		return "high";
	}

	public final void setRestaurantId(int restaurantId) {
		this.restaurantId = restaurantId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}
}
