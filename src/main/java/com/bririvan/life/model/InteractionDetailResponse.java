/*
 * Loads one interaction's detail for a user and builds a response with its scalar fields and a
 * list of OrderBean terms. The request is signed, fetched through the cached HTTP helper and
 * logged. A reply with "results" is parsed as a single object. Each term gets a LinkBean holding
 * its three image URLs and a TravelPlan holding its restaurant. For each term the context is used
 * to look up the screen scale and to pass the chosen image URL to CommonUtils.isImageLoadable. A
 * reply with "failure" instead yields a response carrying only the parsed failure message in
 * extra.
 */
package com.bririvan.life.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.LinkBean;
import com.bririvan.model.OrderBean;
import com.bririvan.model.TravelPlan;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 功能描述：互动详情
 */
public final class InteractionDetailResponse extends ApiResponse implements Serializable {

    public String caption;//caption
    /**
     * Read from the "display" key of the results object.
     */
    public int display;//显示数量
    public int id;//id
    public int isFeedback;//是否允许反馈
    public int period;//重复周期
    /**
     * Holds OrderBean objects, one per entry of the "terms" array.
     */
    public List terms;//成员数据
    public long publishTime;//发布时间
    public String name;

    public static InteractionDetailResponse fetchInteraction(Context context, int userId) {
        InteractionDetailResponse interactionDetailResponse = null;
        // Only positive user ids trigger a request; otherwise the method returns null.
        if (userId > 0) {
            String sign = SignUtil.sign(SignUtil.sign("interactions.show", "user_id" + userId));
            String url = ApiConfig.buildApiUrl(1058, "sign=" + sign);
            url += ("&user_id=" + userId);
            DebugLog.log(url);
            try {
                String result = HttpUtil.fetchCached(url, true);
                DebugLog.log(result);
                if (!CommonUtils.isBlank(result)) {
                    //成功返回的数据
                    if (result.contains("results")) {

                        interactionDetailResponse = new InteractionDetailResponse();

                        JSONObject json = new JSONObject(result);

                        /*抓取总条数*/
                        interactionDetailResponse.total = json.getInt("total");

                        //子项
                        JSONObject interactYourListData = json.getJSONObject("results");
                        // Here "results" is a single object, not an array. Each key below must be
                        // present, or the exception discards the response.
                        interactionDetailResponse.caption = interactYourListData.getString("caption");
                        interactionDetailResponse.display = interactYourListData.getInt("display");
                        interactionDetailResponse.id = interactYourListData.getInt("id");
                        interactionDetailResponse.isFeedback = interactYourListData.getInt("is_feedback");
                        interactionDetailResponse.period = interactYourListData.getInt("period");
                        interactionDetailResponse.publishTime = interactYourListData.getLong("publish_time");
                        interactionDetailResponse.name = interactYourListData.getString("name");


                        //terms
                        JSONArray array = interactYourListData.getJSONArray("terms");
                        List<OrderBean> orderBeanList = new ArrayList<OrderBean>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject terms = array.getJSONObject(i);
                            OrderBean orderBean = new OrderBean();
                            // Term key mapping: term_id→id, price→count, title→title.
                            orderBean.id = terms.getInt("term_id");
                            orderBean.count = terms.getInt("price");
                            orderBean.title = terms.getString("title");
                            //images
                            JSONObject images = terms.getJSONObject("images");
                            //restaurant
                            JSONObject restaurant = terms.getJSONObject("restaurant");
                            //images
                            LinkBean linkBean = new LinkBean();
                            // Image sizes are stored as big→name, medium→remark, small→url.
                            linkBean.name = images.getString("big");
                            linkBean.remark = images.getString("medium");
                            linkBean.url = images.getString("small");
                            // 按屏幕密度选择图片
                            String url1 = "";
                            // A scale of exactly 0.0 is taken to mean the display metrics are not
                            // loaded yet, so the context is used to initialise them before the
                            // scale is compared.
                            if (ApiConfig.scale == 0.0f) {
                                CommonUtils.initDisplayMetrics(context);
                            }
                            // Traced choices: a scale of 1.0 takes this first branch (small), 1.25
                            // takes the medium URL, and 2.0 takes the small URL through the last
                            // branch.
                            if (ApiConfig.scale <= 1) {
                                url1 = linkBean.url;
                            } else if (ApiConfig.scale >= 1 && ApiConfig.scale < 1.5) {
                                url1 = linkBean.remark;
                            } else if (ApiConfig.scale >= 1.5) {
                                url1 = linkBean.url;
                            }
                            CommonUtils.isImageLoadable(context, url1);

                            TravelPlan travelPlan = new TravelPlan();
                            // Restaurant key mapping: id→count, address→description, title→title.
                            travelPlan.count = restaurant.getInt("id");
                            travelPlan.description = restaurant.getString("address");
                            travelPlan.title = restaurant.getString("title");

                            orderBean.author = linkBean;
                            orderBean.plan = travelPlan;

                            orderBeanList.add(orderBean);
                        }
                        // The list is attached only after every term is parsed; an exception in
                        // any term returns null.
                        interactionDetailResponse.terms = orderBeanList;
                    } else if (result.contains("failure")) {
                        // On failure the other fields keep their defaults, so callers check extra
                        // to tell this case apart.
                        interactionDetailResponse = new InteractionDetailResponse();
                        interactionDetailResponse.extra = CommonUtils.parseFailureMessage(result);
                    }
                }

            } catch (Exception e) {
                interactionDetailResponse = null;
            }
        }
        // The result is null for a non-positive id, a blank reply, a reply with neither marker, or
        // any exception.
        return interactionDetailResponse;
    }


}
