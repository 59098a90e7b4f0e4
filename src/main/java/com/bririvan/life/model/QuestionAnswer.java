/*
 * Fetches the current question for a user and type through a cached GET. It builds a
 * QuestionAnswer with the title, maturity, publication, explanation, answered flag, previous
 * question and answer options. The sign covers the method name, user_id and type, and the same
 * values go into the query string. parseContent turns the content object into the options. The
 * method returns null on a blank body or one without "results", on any parse error, or when there
 * are no options.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.NoteBean;
import com.bririvan.model.PairBean;

/**
 * 问答题目
 * 
 */
public final class QuestionAnswer extends ApiResponse implements Serializable {

  public Integer answerId;
  public String maturity; // 问题成熟度
  public String title; // 问题标题
  public String published;
  /**
   * Null when former is absent or JSON null in the response.
   */
  public NoteBean former; // 上一次问题
  public String explanation; // 本次答案解释
  /**
   * Stays null when is_answer is neither 0 nor 1.
   */
  public Boolean isAnswer;
  public ArrayList<PairBean> content; // 答案对

  public static QuestionAnswer fetch(int userId, int type) {

    String apiMethod = "systems.questions_answers";
    String paramUserId = "user_id" + userId;
    String paramType = "type" + type;
    String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramType));
    StringBuilder urlBuilder = new StringBuilder(ApiConfig.buildApiUrl(1030,
                                                 "sign=" + signStr + ""));
    // The query lists type before user_id, while the sign pieces list user_id before type.
    urlBuilder.append("&type=" + type + "&user_id=" + userId);
    String url = urlBuilder.toString();

    try {
      String result = HttpUtil.fetchCached(url, true);
      if (CommonUtils.isBlank(result) || !result.contains("results")) {
        return null;
      } else {
        QuestionAnswer model = new QuestionAnswer();
        JSONObject jsonObject = new JSONObject(result);
        model.total = jsonObject.getInt("total");
        JSONObject jb = jsonObject.getJSONObject("results");
        model.answerId = jb.getInt("id");
        model.maturity = jb.getString("maturity");
        model.title = jb.getString("title");
        model.published = jb.getString("published");
        model.explanation = jb.getString("explanation");
        int answerFlag = jb.getInt("is_answer");
        if (answerFlag == 0) {
          model.isAnswer = false;
        } else if (answerFlag == 1) {
          model.isAnswer = true;
        }
        // former is optional, but when present it must have id and title, or the whole fetch
        // returns null.
        if (!jb.isNull("former")) {
          JSONObject former = jb.getJSONObject("former");
          NoteBean noteBean = new NoteBean();
          noteBean.id = former.getInt("id");
          noteBean.title = former.getString("title");
          // victorious and answer may be absent or null. They are then left unset on the NoteBean
          // rather than failing the fetch.
          if (former.has("victorious") && !former.isNull("victorious")) {
            noteBean.winner = former.getString("victorious");
          }
          if (former.has("answer") && !former.isNull("answer")) {
            noteBean.answer = former.getString("answer");
          }
          model.former = noteBean;
        }
        // content is required; if it is missing, getJSONObject throws and the call returns null.
        model.content = parseContent(jb.getJSONObject("content"));
        // A question without options is shown as none; the screens index content.
        if (model.content.isEmpty()) return null;
        
        return model;

      }
    } catch (Exception e) {
      return null;
    }

  }

  /** Option id to label, in the content object's key order; also read by InvestigateFetcher. */
  static ArrayList<PairBean> parseContent(JSONObject obj) {
    // Each key must parse as an int. A non-numeric key throws NumberFormatException, and fetch
    // turns that into null. For example, {"3":"Yes"} yields id 3 with name "Yes". optString
    // renders non-string values as text.
    ArrayList<PairBean> list = new ArrayList<PairBean>();
    Iterator<?> keys = obj.keys();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      PairBean pair = new PairBean();
      pair.id = Integer.parseInt(key);
      pair.name = obj.optString(key);
      list.add(pair);
    }
    return list;
  }
}
