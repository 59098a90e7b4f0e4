/*
 * Serializable wrapper around a RestaurantDetail; the constructor creates an empty one, so
 * getPayload returns non-null until setPayload is given null.
 */
package com.jalnedor.kiri.api;

import com.bririvan.life.model.RestaurantDetail;

import java.io.Serializable;

public final class PayloadHolder implements Serializable {
    private RestaurantDetail payload;

    public PayloadHolder() {
        payload = new RestaurantDetail();
    }

    public final RestaurantDetail getPayload() {
        return payload;
    }

    public final void setPayload(RestaurantDetail restaurant) {
        payload = restaurant;
    }

}
