/*
 * Parses a restaurant detail response into a RestaurantDetail and stores it as the payload of one
 * PayloadHolder. Scalar fields are optional, while the services, coupons, images and
 * recommend_foods sections must be present, so a missing one aborts the whole parse through the
 * shared catch. Nested arrays are copied into lists of small model beans, reusing their fields
 * under this parser's own key mapping. Callers run parse, check isSuccess, then read getResult.
 */
package com.jalnedor.kiri.api;

import com.bririvan.model.AccountInfo;
import com.bririvan.model.IdNameItem;
import com.bririvan.model.Place;
import com.bririvan.model.DetailBean;
import com.bririvan.life.model.RestaurantDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RestaurantParser
{
  /**
   * One holder per parser; every successful parse replaces its payload with a newly built detail,
   * so reusing the parser keeps the same holder object.
   */
  private PayloadHolder result = new PayloadHolder();

  /**
   * Turns false when the body fails to parse.
   */
  private boolean success = true;

  public final void parse(byte[] data)
  {
    // Decodes the bytes with the platform default charset.
    String str = new String(data);
    // Any exception, including a missing required key, is caught here and marks the parse as
    // failed. The holder's payload is then left as it was.
    try
    {
      // An empty body, or one without the text "results" anywhere, returns with no payload change
      // and success still true.
      if ((!"".equals(str)) && (str.contains("results")))
      {
        JSONObject root = new JSONObject(str);
        RestaurantDetail detail = new RestaurantDetail();
        JSONObject results = root.getJSONObject("results");
        // isNull is true both for an absent key and for JSON null, so each scalar below keeps its
        // default unless a real value is sent; a value of the wrong type still throws.
        if (!results.isNull("id"))
          detail.id = results.getInt("id");
        if (!results.isNull("title"))
          detail.title = results.getString("title");
        if (!results.isNull("address"))
          detail.address = results.getString("address");
        if (!results.isNull("phone"))
          detail.phone = results.getString("phone");
        if (!results.isNull("latitude"))
          detail.latitude = results.getDouble("latitude");
        if (!results.isNull("longitude"))
          detail.longitude = results.getDouble("longitude");
        if (!results.isNull("open_time"))
          detail.openTime = results.getInt("open_time");
        if (!results.isNull("close_time"))
          detail.closeTime = results.getInt("close_time");
        if (!results.isNull("consumption_pre"))
          detail.consumptionPre = results.getInt("consumption_pre");
        if (!results.isNull("consumption_min"))
          detail.consumptionMin = results.getInt("consumption_min");
        if (!results.isNull("atmosphere"))
          detail.atmosphere = results.getString("atmosphere");
        if (!results.isNull("room"))
          detail.room = results.getString("room");
        if (!results.isNull("parking"))
          detail.parking = results.getString("parking");
        if (!results.isNull("favorite_total"))
          detail.favoriteTotal = results.getInt("favorite_total");
        if (!results.isNull("is_ranking"))
          detail.isRanking = results.getInt("is_ranking");
        // is_fav is first looked for in the serialized results text, then checked for null, before
        // it is read.
        if ((results.toString().contains("is_fav")) && (!results.isNull("is_fav")))
          detail.isFav = results.getInt("is_fav");
        // services is required: getJSONArray throws when the key is missing or not an array. An
        // empty array leaves detail.services unset rather than empty.
        JSONArray servicesArray = results.getJSONArray("services");
        // These two locals are reused with different types across the services, coupons and videos
        // sections, hence the casts.
        Object listOrArray;
        Object entryOrList;
        if ((servicesArray != null) && (servicesArray.length() > 0))
        {
          listOrArray = new ArrayList();
          int l = 0;
          while (l < servicesArray.length())
          {
            // Each entry needs both id and name; for example {"id":3,"name":"WiFi"} becomes one
            // IdNameItem with id 3 and name WiFi.
            entryOrList = servicesArray.getJSONObject(l);
            IdNameItem service = new IdNameItem();
            service.id = ((JSONObject)entryOrList).getInt("id");
            service.name = ((JSONObject)entryOrList).getString("name");
            ((ArrayList)listOrArray).add(service);
            l++;
          }
          detail.services = ((ArrayList)listOrArray);
        }
        // coupons is required like services, and an empty array likewise leaves detail.coupons
        // unset.
        JSONArray couponsArray = results.getJSONArray("coupons");
        if ((couponsArray != null) && (couponsArray.length() > 0))
        {
          listOrArray = new ArrayList();
          int i = 0;
          while (i < couponsArray.length())
          {
            entryOrList = couponsArray.getJSONObject(i);
            // start_date and end_date are read as longs and quantity goes to remainCount; any
            // missing key fails the whole parse.
            com.bririvan.life.model.CouponDetailFetcher coupon = new com.bririvan.life.model.CouponDetailFetcher();
            coupon.couponId = ((JSONObject)entryOrList).getInt("id");
            coupon.title = ((JSONObject)entryOrList).getString("title");
            coupon.description = ((JSONObject)entryOrList).getString("description");
            coupon.startDate = ((JSONObject)entryOrList).getLong("start_date");
            coupon.endDate = ((JSONObject)entryOrList).getLong("end_date");
            coupon.remainCount = ((JSONObject)entryOrList).getInt("quantity");
            ((ArrayList)listOrArray).add(coupon);
            i++;
          }
          detail.coupons = ((ArrayList)listOrArray);
        }
        // Optional section, read only when the key is present with a non-null value.
        if (!results.isNull("videos"))
        {
          // An empty videos array leaves detail.videos unset.
          listOrArray = results.getJSONArray("videos");
          if ((listOrArray != null) && (((JSONArray)listOrArray).length() > 0))
          {
            entryOrList = new ArrayList();
            for (int j = 0; j < ((JSONArray)listOrArray).length(); j++)
            {
              JSONObject video = ((JSONArray)listOrArray).getJSONObject(j);
              DetailBean videoBean = new DetailBean();
              // Each video must carry an images object; small goes to content, big to title,
              // medium to url, and the video's own url to date.
              JSONObject videoImages = video.getJSONObject("images");
              videoBean.content = videoImages.getString("small");
              videoBean.title = videoImages.getString("big");
              videoBean.url = videoImages.getString("medium");
              videoBean.date = video.getString("url");
              ((ArrayList)entryOrList).add(videoBean);
            }
            detail.videos = ((ArrayList)entryOrList);
          }
        }
        // images, with both its restaurant and food arrays, is required; empty arrays give empty
        // lists, not unset fields.
        Object images = results.getJSONObject("images");
        JSONArray restaurantImages = ((JSONObject)images).getJSONArray("restaurant");
        ArrayList restaurantList = new ArrayList();
        for (int k = 0; k < restaurantImages.length(); k++)
        {
          JSONObject imageJson = restaurantImages.getJSONObject(k);
          // Restaurant images are stored as Place beans: big in city, small in district, medium in
          // detail.
          Place place = new Place();
          place.city = imageJson.getString("big");
          place.district = imageJson.getString("small");
          place.detail = imageJson.getString("medium");
          restaurantList.add(place);
        }
        // A new ListPair holds the restaurant images as comments and, once built below, the food
        // images as photos.
        detail.images = new com.bririvan.model.ListPair();
        detail.images.comments = restaurantList;
        JSONArray foodImages = ((JSONObject)images).getJSONArray("food");
        ArrayList foodList = new ArrayList();
        for (int m = 0; m < foodImages.length(); m++)
        {
          JSONObject foodJson = foodImages.getJSONObject(m);
          // Food images map big to name, small to url and medium to remark.
          com.bririvan.model.LinkBean food = new com.bririvan.model.LinkBean();
          food.name = foodJson.getString("big");
          food.url = foodJson.getString("small");
          food.remark = foodJson.getString("medium");
          foodList.add(food);
        }
        detail.images.photos = foodList;
        // recommend_foods is required; each entry needs a name, stored in link, and an image
        // object whose sizes fill title, subtitle and imageUrl.
        JSONArray recommendFoodsArray = results.getJSONArray("recommend_foods");
        ArrayList recommendFoodList = new ArrayList();
        for (int n = 0; n < recommendFoodsArray.length(); n++)
        {
          JSONObject recommendFood = recommendFoodsArray.getJSONObject(n);
          AccountInfo foodInfo = new AccountInfo();
          foodInfo.link = recommendFood.getString("name");
          JSONObject foodImage = recommendFood.getJSONObject("image");
          foodInfo.title = foodImage.getString("big");
          foodInfo.subtitle = foodImage.getString("small");
          foodInfo.imageUrl = foodImage.getString("medium");
          recommendFoodList.add(foodInfo);
        }
        detail.recommendFoods = recommendFoodList;
        // Optional section, read only when the key is present with a non-null value.
        if (!results.isNull("recommend_restaurant"))
        {
          JSONArray recommendArray = results.getJSONArray("recommend_restaurant");
          ArrayList recommendList = new ArrayList();
          for (int i1 = 0; i1 < recommendArray.length(); i1++)
          {
            JSONObject recommendJson = recommendArray.getJSONObject(i1);
            // Each recommended restaurant keeps id in code, title in message, and its restaurant
            // images, mapped like the main ones, in items.
            com.bririvan.model.ResultList recommend = new com.bririvan.model.ResultList();
            recommend.code = recommendJson.getInt("id");
            recommend.message = recommendJson.getString("title");
            JSONArray recommendImages = recommendJson.getJSONObject("images").getJSONArray("restaurant");
            ArrayList recommendImageList = new ArrayList();
            for (int i2 = 0; i2 < recommendImages.length(); i2++)
            {
              JSONObject recommendImageJson = recommendImages.getJSONObject(i2);
              Place recommendPlace = new Place();
              recommendPlace.city = recommendImageJson.getString("big");
              recommendPlace.district = recommendImageJson.getString("small");
              recommendPlace.detail = recommendImageJson.getString("medium");
              recommendImageList.add(recommendPlace);
            }
            recommend.items = recommendImageList;
            recommendList.add(recommend);
          }
          detail.recommendRestaurants = recommendList;
        }
        // Each call builds a new RestaurantDetail, so a successful parse replaces any earlier
        // payload wholesale.
        this.result.setPayload(detail);
      }
      else
      {
        return;
      }
    }
    catch (Exception e)
    {
      // The exception is dropped without logging, and success is never set back to true, so one
      // failed call leaves isSuccess false for later ones.
      this.success = false;
    }
  }

  public final PayloadHolder getResult()
  {
    return this.result;
  }

  public final boolean isSuccess()
  {
    return this.success;
  }
}
