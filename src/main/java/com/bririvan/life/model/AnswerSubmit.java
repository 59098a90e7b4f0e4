/*
 * Submits a user's answer to a question by POST and returns the id of the stored answer. It
 * returns null when the input is missing, when the response lacks "results", or when anything
 * throws. Each sign piece is a parameter name with its value appended, such as "user_id42". Which
 * pieces are signed depends on type.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 回复问题
 * 
 */
public final class AnswerSubmit extends ApiResponse implements Serializable {

  /**
   * Set from results.id; every object submitAnswer returns has it filled.
   */
  public Integer answerId;

  public static AnswerSubmit submitAnswer(int type, int userId, int questionsAnswerId,
      String answers, String answerOther) {

    // Zero ids and null or empty answers are rejected before any request is made. answerOther is
    // not checked here.
    if (questionsAnswerId == 0 || userId == 0 || answers == null || "".equals(answers)) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.answer";
      String paramUserId = "user_id" + userId;
      String paramAnswerId = "questions_answer_id" + questionsAnswerId;
      String paramAnswers = "answers" + answers;
      params.put("user_id", String.valueOf(userId));
      params.put("questions_answer_id", String.valueOf(questionsAnswerId));
      params.put("answers", answers);
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));

      // Type 0 signs without answer_other. Type 1 adds answer_other to both the params and the
      // sign. Any other type sends the request with no sign parameter.
      if (type == 0) {
        String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramAnswerId,
                                                     paramAnswers));
        params.put("sign", signStr);
      } else if (type == 1) {
        String paramAnswerOther = "answer_other" + answerOther;
        params.put("answer_other", answerOther);
        String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramAnswerId,
                                                     paramAnswers, paramAnswerOther));
        params.put("sign", signStr);
      }

      AnswerSubmit model = null;
      try {
        String result = HttpUtil.post(url, params);
        // The check is a substring test on the raw body. If "results" appears but is not a
        // top-level object, getJSONObject throws and the catch returns null.
        if (result == null || "".equals(result) || !result.contains("results")) {
          return null;
        } else {
          model = new AnswerSubmit();
          JSONObject jsonObject = new JSONObject(result);
          JSONObject jb = jsonObject.getJSONObject("results");
          model.answerId = jb.getInt("id");
          return model;
        }
      } catch (Exception e) {
        return null;
      }
    }

  }

}
