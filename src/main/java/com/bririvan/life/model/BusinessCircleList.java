/*
 * Fetches every district together with its business circles by GET. It returns one
 * BusinessCircleList per district, holding the district's id and name and its circles as ItemBean
 * objects. The URL comes from ApiConfig.buildApiUrl, given the number 1039 and a sign computed
 * over the method name alone.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.ItemBean;

/**
 * 商圈列表
 * 
 */
public final class BusinessCircleList extends ApiResponse implements Serializable {

  public Integer districtId;
  public String districtName;

  /**
   * One ItemBean per entry of the district's "circles" array, kept in array order.
   */
  public ArrayList<ItemBean> districts;

  public static ArrayList<BusinessCircleList> fetchBusinessCircles() {

    String apiMethod = "business_circles.district_all";
    String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod));
    StringBuilder urlBuilder = new StringBuilder(ApiConfig.buildApiUrl(1039,
                                                 "sign=" + signStr + ""));

    String url = urlBuilder.toString();
    ArrayList<BusinessCircleList> ls = null;
    try {
      String result = HttpUtil.fetch(url);
      // A null or empty body gives null. A body without "results" also gives null, in the else
      // branch below.
      if (result == null || "".equals(result)) {
        return null;
      } else {
        JSONObject jsonObject = new JSONObject(result);
        if (result.contains("results")) {
          ls = new ArrayList<BusinessCircleList>();

          JSONArray array = jsonObject.getJSONArray("results");
          for (int i = 0; i < array.length(); i++) {
            JSONObject jb = array.getJSONObject(i);
            BusinessCircleList model = new BusinessCircleList();
            model.districtId = jb.getInt("id");
            model.districtName = jb.getString("name");
            // Every district must carry a circles array. If one lacks it, getJSONArray throws and
            // processing stops.
            JSONArray jb2 = jb.getJSONArray("circles");
            ArrayList<ItemBean> ls2 = new ArrayList<ItemBean>();
            for (int j = 0; j < jb2.length(); j++) {
              JSONObject jb3 = jb2.getJSONObject(j);
              ItemBean circle = new ItemBean();
              // The circle's id is stored in the level field.
              circle.level = jb3.getInt("id");
              circle.name = jb3.getString("name");
              circle.latitude = jb3.getString("latitude");
              circle.longitude = jb3.getString("longitude");

              circle.district = jb3.getString("district");
              circle.districtId = jb3.getInt("district_id");

              ls2.add(circle);
            }
            model.districts = ls2;
            ls.add(model);
          }
          return ls;
        } else {
          return null;
        }
      }
    } catch (Exception e) {
      // On exception the list built so far is returned. It is null if the failure came before
      // results was read; otherwise it holds the districts completed before the failing one.
      return ls;
    }

  }

}
