/*
 * Fetches one page of interactions and returns them as ScheduleBean objects. The limit is
 * optional: it is signed and sent only when it is zero or more, so the signed parameters always
 * match the query. The reply is fetched through the cached helper, logged and parsed record by
 * record, and any failure yields null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.ScheduleBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 功能描述：互动列表
 */
public final class InteractionListResponse extends ApiResponse implements Serializable {

    /**
     * Holds ScheduleBean objects.
     */
    public List items;// 数组

    /**
     * 获取 核心方法
     *
     * @param page  页码，须大于 0
     * @param limit 每页条数，小于 0 时不传
     */
    public static InteractionListResponse fetchInteractions(int page, int limit) {
        InteractionListResponse interactionListResponse = null;
        // Page must be 1 or more; otherwise no request is made.
        if (page > 0) {
            // With a negative limit an empty string takes the place of the limit pair in the
            // signature, matching its absence from the query.
            String sign = SignUtil.sign(SignUtil.sign("interactions.all", "page" + page, limit >= 0 ? "limit" + limit : ""));
            String url = ApiConfig.buildApiUrl(1059, "sign=" + sign);
            url += ("&page=" + page);
            // A limit of 0 is still sent.
            if (limit >= 0)
                url += ("&limit=" + limit);

            DebugLog.log(url);
            try {
                String result = HttpUtil.fetchCached(url, true);
                DebugLog.log(result);
                if (!CommonUtils.isBlank(result) && result.contains("results")) {

                    interactionListResponse = new InteractionListResponse();

                    JSONObject json = new JSONObject(result);
                    /*抓取总条数*/
                    interactionListResponse.total = json.getInt("total");
                    JSONArray array = json.getJSONArray("results");
                    int size = array.length();
                    interactionListResponse.items = new ArrayList<ScheduleBean>();
                    for (int i = 0; i < size; i++) {
                        ScheduleBean scheduleBean = new ScheduleBean();
                        JSONObject json1 = array.getJSONObject(i);
                        // Key mapping: id→id, caption→code, display→width, name→name,
                        // period→height, publish_time→timestamp.
                        scheduleBean.id = json1.getInt("id");
                        scheduleBean.code = json1.getString("caption");
                        scheduleBean.width = json1.getInt("display");
                        scheduleBean.name = json1.getString("name");
                        DebugLog.log("name=" + scheduleBean.name);
                        scheduleBean.height = json1.getInt("period");
                        scheduleBean.timestamp = json1.getLong("publish_time");
                        interactionListResponse.items.add(scheduleBean);
                    }
                } else {
                    interactionListResponse = null;
                }
            } catch (Exception e) {
                // A malformed record discards the whole page.
                interactionListResponse = null;
            }
        }

        return interactionListResponse;
    }


}
