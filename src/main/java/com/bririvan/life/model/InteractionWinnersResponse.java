/*
 * Fetches the list of winners for one interaction's draw as EventBean objects. The interaction id
 * is signed, the cached reply is logged and parsed, and each winner's contact fields are copied
 * into a bean. The reply's total count is not read: the response's total is set to 0 after
 * parsing. Any failure returns null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.EventBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 功能描述：互动抽奖获奖用户列表
 */
public final class InteractionWinnersResponse extends ApiResponse implements Serializable {

    /**
     * Holds EventBean objects.
     */
    public List items;// 项目数组

    /**
     * 获取 核心方法
     *
     * @param interaction_id 互动 id，须大于 0
     */
    public static InteractionWinnersResponse fetchWinners(int interaction_id) {
        InteractionWinnersResponse interactionWinnersResponse = null;
        // Only positive ids are requested; otherwise the method returns null.
        if (interaction_id > 0) {
            String sign = SignUtil.sign(SignUtil.sign("interactions.winners", "interaction_id" + interaction_id));
            String url = ApiConfig.buildApiUrl(1060, "sign=" + sign);
            url += ("&interaction_id=" + interaction_id);
            try {
                DebugLog.log("getInteractionsWinnersResults==>"+url);
                String result = HttpUtil.fetchCached(url, true);
                DebugLog.log("getInteractionsWinnersResults==>"+result);
                if (!CommonUtils.isBlank(result) && result.contains("results")) {

                    // Unlike the other list responses, "total" is not read from the reply.
                    interactionWinnersResponse = new InteractionWinnersResponse();
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.getJSONArray("results");
                    //长度
                    int length = array.length();
                    interactionWinnersResponse.items = new ArrayList<EventBean>();
                    for (int i = 0; i < length; i++) {
                        EventBean eventBean = new EventBean();
                        JSONObject jsonObject = array.getJSONObject(i);
                        // Key mapping: address→description, email→code, mobile→url, user_id→id,
                        // username→name.
                        eventBean.description = jsonObject.getString("address");
                        eventBean.code = jsonObject.getString("email");
                        DebugLog.log(eventBean.code);
                        eventBean.url = jsonObject.getString("mobile");
                        eventBean.id = jsonObject.getInt("user_id");
                        eventBean.name = jsonObject.getString("username");
                        interactionWinnersResponse.items.add(eventBean);
                    }
                } else {
                    // When this branch runs, the total assignment after it throws a
                    // NullPointerException on the null response. The catch below keeps the result
                    // null.
                    interactionWinnersResponse = null;
                }
                //total
                interactionWinnersResponse.total = 0;
            } catch (Exception e) {
                // A missing key in any winner record also ends here.
                interactionWinnersResponse = null;
            }
        }

        return interactionWinnersResponse;
    }

}
