/*
 * Submits a user's result for an interaction term as a signed POST. The form carries the user id,
 * term id, result text, the feedback key as the invoke name, an identifier and a device value of
 * 2. A reply with "results" yields the returned id; a reply with "failure" yields the parsed
 * message in extra; anything else, including any exception, leaves the result null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;

/**
 * 功能描述：提交互动结果
 */
public final class ResultSubmitResponse extends ApiResponse implements Serializable {
    /**
     * Taken from results.id in a successful reply.
     */
    public int id;//{"id": ...}
    /**
     * Requires a non-zero userId, a non-zero termId and a result that is not blank; otherwise it
     * returns null without posting.
     */
    public static ResultSubmitResponse submitResult(int userId, int termId, String result) {
        ResultSubmitResponse resultSubmitResponse = null;
        if (userId != 0 && termId != 0 && !CommonUtils.isBlank(result)) {
            // The feedback key takes the place of a method name in the inner signature, and the
            // outer sign at the sign parameter below is applied to that result.
            String sign1 = SignUtil.sign(ApiConfig.feedbackKey, "user_id" + userId, "term_id" + termId, "result" + result);
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", String.valueOf(userId));
            params.put("term_id", String.valueOf(termId));
            params.put("result", result);
            params.put("invoke", ApiConfig.feedbackKey);
            params.put("identifier", ApiConfig.identifierValue);
            params.put("device", String.valueOf(2));
            String sign = SignUtil.sign(sign1);
            params.put("sign", sign);

            try {
                String jsonResult = HttpUtil.post("http://api.example/api?", params);
                if (jsonResult != null && !"".equals(jsonResult)) {
                    // "results" is tested first, so a reply containing both markers is treated as
                    // success.
                    if (jsonResult.contains("results")) {
                        JSONObject json = new JSONObject(jsonResult);
                        JSONObject results = json.getJSONObject("results");
                        resultSubmitResponse = new ResultSubmitResponse();
                        // The response exists before this read, so if "id" is missing the
                        // exception is printed and a response with id 0 is returned.
                        resultSubmitResponse.id = results.getInt("id");
                    }else if (jsonResult.contains("failure")) {
                        resultSubmitResponse = new ResultSubmitResponse();
                        resultSubmitResponse.extra = CommonUtils.parseFailureMessage(jsonResult);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultSubmitResponse;
    }
}
