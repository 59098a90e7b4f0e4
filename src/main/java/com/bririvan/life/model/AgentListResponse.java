/*
 * Fetches the agent list in a single request and turns each JSON result into an Agent. fetchAgents
 * signs the method name twice through SignUtil, builds the URL with ApiConfig and downloads the
 * body with HttpUtil. It returns an AgentListResponse whose agents list holds the Agent objects in
 * server order, or null on failure.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.Agent;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

public final class AgentListResponse extends ApiResponse implements Serializable {
    
    public ArrayList agents;

    /**
     * Returns null when the body is null or empty, when it lacks the text "results", or when
     * parsing throws. An empty results array gives a response with an empty list.
     */
    public static AgentListResponse fetchAgents(final int page, final int count) {
    	String sign = SignUtil.sign(SignUtil.sign("couriers.all"));
		String url = ApiConfig.buildApiUrl(1001, "sign=" + sign);
	
	  	AgentListResponse r = null;
		
		try {
    		String str = HttpUtil.fetch(url);
    		
    		// This check runs before parsing, so an empty body returns null without raising an
    		// exception.
    		if(str == null || "".equals(str)) return null;
    		
    		JSONObject v = new JSONObject(str);

    		// This is a plain text search of the whole body, so "results" appearing inside any
    		// value also passes. If there is no top-level results array, getJSONArray throws and
    		// the catch returns null.
    		if(!str.contains("results")) return null;
    		
    		r = new AgentListResponse();
    		
    		JSONArray array = v.getJSONArray("results");

    		ArrayList list = new ArrayList();
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = (JSONObject)array.get(i);
        		
        		Agent a = new Agent();
        		
        		// Every key read here is required. name, profession, birth_day, school, avatar,
        		// bg_img, weibo, uid and description each fill the field named on its line.
        		a.name = item.getString("name");
        		a.profession = item.getString("profession");
        		a.birthday = item.getString("birth_day");
        		a.school = item.getString("school");
        		a.iconUrl = item.getString("avatar");
        		a.backgroundUrl = item.getString("bg_img");
        		a.weibo = item.getString("weibo");
        		a.uid = item.getString("uid");
        		a.about = item.getString("description");
    			
    			list.add(a);
    			a = null;
    			i++;
    		}
    		
    		r.agents = list;
    		
		}
		catch(Exception e) {
			r = null;
		}
		
		// Null if the fetch or parse fails. If a later item lacks a key, getString
		// throws, and null is returned as well.
		return r;
    }
    
}
