/*
 * Loads a user's survey history. fetchHistory returns null straight away for userId 0. Otherwise
 * it signs the method name with the user_id pair, adds user_id to the URL, reads total and maps
 * each results entry into a ConfigBean. Any failure gives null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.ConfigBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class ResearchHistoryData extends ApiResponse implements Serializable{

	public ArrayList items;

    public static ResearchHistoryData fetchHistory(final int userId) {
    	  // Unlike the answer history, userId 0 makes no request at all.
    	  if (userId == 0) return null;
		String sign = SignUtil.sign(SignUtil.sign("questions_answers.investigate", "user_id"+userId));
		String url = ApiConfig.buildApiUrl(1029, "sign=" + sign);
	
	  	ResearchHistoryData r = null;
	  	
	  	String strUrl = url+"&user_id="+userId;
		try {
    		String str = HttpUtil.fetch(strUrl);
    		if(str == null || "".equals(str)) return null;

    		if(!str.contains("results")) return null;
    		
    		JSONObject v = new JSONObject(str);
    		
    		r = new ResearchHistoryData();
    		// A missing total or results returns null.
    		r.total = v.getInt("total");
    		JSONArray array = v.getJSONArray("results");
    		ArrayList list = new ArrayList();
    		
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = array.getJSONObject(i);
        		ConfigBean c = new  ConfigBean();
        		
        		// In ConfigBean, x holds is_answer, text holds maturity, size holds phase, color
        		// holds published, font holds title, gravity holds overdue and y holds id.
        		c.y = item.optInt("id");
        		// is_answer, phase and overdue are read with getInt, so a non-numeric value in any
        		// of them throws and null is returned.
        		c.x = item.getInt("is_answer");
        		c.text = item.getString("maturity");
        		c.size = item.getInt("phase");
        		c.color = item.getString("published");
        		c.font = item.getString("title");
        		c.gravity = item.getInt("overdue");
        		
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
