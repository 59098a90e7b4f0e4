/*
 * Loads the answers a user has given. fetchHistory signs the method name with the user_id pair,
 * adds user_id to the URL and reads total. It then maps each results entry into a DetailInfo,
 * keeping server order. Any failure gives null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.DetailInfo;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class QuestionHistory extends ApiResponse implements Serializable{

	public ArrayList items;

    public static QuestionHistory fetchHistory(final int userId) {
		String sign = SignUtil.sign(SignUtil.sign("questions_answers.answers", "user_id"+userId));
		String url = ApiConfig.buildApiUrl(1028, "sign=" + sign);
	
	  	QuestionHistory r = null;
	  	
	  	String strUrl = url+"&user_id="+userId;
		try {
    		String str = HttpUtil.fetch(strUrl);
    		if(str == null || "".equals(str)) return null;

    		if(!str.contains("results")) return null;
    		
    		JSONObject v = new JSONObject(str);
    		
    		r = new QuestionHistory();
    		// total is read before results. If it is missing, null is returned.
    		r.total = v.getInt("total");
    		JSONArray array = v.getJSONArray("results");
    		ArrayList list = new ArrayList();
    		
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = array.getJSONObject(i);
        		// DetailInfo fields carry answer data: summary holds title, name holds maturity,
        		// title holds answer, count holds phase, subtitle holds victorious and url holds
        		// published. Only id is stored under its own name.
        		DetailInfo c = new  DetailInfo();
        		
        		c.id = item.getInt("id");
        		c.summary = item.getString("title");
        		c.name = item.getString("maturity");
        		c.title = item.getString("answer");
        		
        		// phase is read with getInt, so a non-numeric value throws and the whole result
        		// becomes null.
        		c.count = item.getInt("phase");
        		c.subtitle = item.getString("victorious");
        		c.url = item.getString("published");
        		list.add(c);
    			c = null;
    			i++;
    		}
    		r.items = list;
    		
		}
		catch(Exception e) { r = null; }
		
		return r;
    }
}
