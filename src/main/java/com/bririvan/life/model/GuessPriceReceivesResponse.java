/*
 * Fetches one page of a user's guess-price receive records and turns them into a list of
 * CounterBean objects. The static method checks the user id, fills in default paging, signs the
 * call parameters, adds the same parameters to the query, fetches the reply, and copies each JSON
 * record into a bean. Any error in the request or in parsing makes the method return null, never a
 * partly filled response.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.CounterBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;

/**
 * 猜价格领取记录列表
 */
public final class GuessPriceReceivesResponse extends ApiResponse implements Serializable {

    /**
     * Holds CounterBean objects. It is only set when a reply with "results" was parsed.
     */
    public List items;// 领取记录

    /**
     * 获取 核心方法
     */
    public static GuessPriceReceivesResponse fetchReceives(int userId, int limit, int page) {
        GuessPriceReceivesResponse guessPriceReceivesResponse = null;
        // A user id of zero or less skips the request and returns null.
        if (userId > 0) {
            // Only negative values are replaced: limit -1 becomes 6 and page -1 becomes 1, while 0
            // is sent as given.
            if (limit < 0)
                limit = 6;
            if (page < 0)
                page = 1;
            // The inner sign takes the method name and each name+value pair joined without a
            // separator, for example "user_id5". The outer sign is applied to that result. The
            // query added below must carry the same values.
            String sign = SignUtil.sign(SignUtil.sign("guess_prices.receives", "user_id" + userId, "limit" + limit, "page" + page));
            String url = ApiConfig.buildApiUrl(1057, "sign=" + sign);
            url += ("&user_id=" + userId);
            url += ("&limit=" + limit);
            url += ("&page=" + page);
            try {
                String result = HttpUtil.fetch(url);
                // A reply that is blank or lacks "results" returns null without parsing.
                if (!CommonUtils.isBlank(result) && result.contains("results")) {

                    JSONObject json = new JSONObject(result);

                    guessPriceReceivesResponse = new GuessPriceReceivesResponse();
                    /*抓取总条数*/
                    guessPriceReceivesResponse.total = json.getInt("total");
                    JSONArray array = json.getJSONArray("results");
                    guessPriceReceivesResponse.items = new ArrayList<CounterBean>();
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject json1 = array.getJSONObject(i);
                        CounterBean counterBean = new CounterBean();
                        // The record keys are stored in CounterBean fields as they stand: id→year,
                        // create_time→timestamp, is_received→minute, term_number→day,
                        // user_id→month, guess_price_term_id→hour. Callers must read them back
                        // with the same mapping.
                        counterBean.year = json1.getInt("id");
                        counterBean.timestamp = json1.getLong("create_time");
                        counterBean.minute = json1.getInt("is_received");
                        counterBean.day = json1.getInt("term_number");
                        counterBean.month = json1.getInt("user_id");
                        counterBean.hour = json1.getInt("guess_price_term_id");
                        guessPriceReceivesResponse.items.add(counterBean);
                    }

                } else {
                    guessPriceReceivesResponse = null;
                }
            } catch (Exception e) {
                // A missing key in any single record throws here, so the whole page is dropped.
                guessPriceReceivesResponse = null;
            }
        }

        return guessPriceReceivesResponse;
    }

}
