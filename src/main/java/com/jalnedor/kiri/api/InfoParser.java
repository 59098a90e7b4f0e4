/*
 * Turns the JSON bytes of a system info response into an InfoData and records whether parsing
 * threw. Callers call parse and then read isSuccess and getData; getData returns the same InfoData
 * instance before and after parsing.
 */
package com.jalnedor.kiri.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bririvan.life.util.DebugLog;
import com.bririvan.model.CityBean;

public final class InfoParser {

	/**
	 * Starts true, so it stays true before parse, when the text lacks "results", and after a full
	 * parse; only a JSONException makes it false.
	 */
	private boolean success = true;
	private InfoData info = new InfoData();
	
	public final InfoData getData() {
		return this.info;
	}
	
	public final void parse(byte[] result) {
	       CityBean group_party;
	       CityBean shard_party;
	       String jsonString = new String(result);
	        DebugLog.log((new StringBuilder()).append("GETINFODATA===>").append(jsonString).toString());
	        try {
	           JSONObject results  = new JSONObject(jsonString);
	            // Tests the raw text, not the keys: a payload that mentions "results" only inside
	            // a value still enters the block, and the failing getJSONObject then sets success
	            // to false.
	            if (jsonString.contains("results")) {
	            	results = results.getJSONObject("results");
	                JSONArray sys_tips = results.getJSONArray("sys_tips");
	                List stip = new ArrayList();
	                for (int i = 0; i < sys_tips.length(); i++) {
						stip.add((String) sys_tips.get(i));
					}
	                info.setTips(stip);

	                JSONObject gp = results.getJSONObject("group_party");
	                group_party = new CityBean();
	                // Each party object fills the CityBean fields by position: share_text into id,
	                // pop_link into name, pic_url into url.
	                group_party.id = gp.getString("share_text");
	                group_party.name = gp.getString("pop_link");
	                group_party.url = gp.getString("pic_url");
	                info.setShardParty(group_party);
	                
	                JSONObject sp = results.getJSONObject("shard_party");
	                shard_party = new CityBean();
	                shard_party.id = sp.getString("share_text");
	                shard_party.name = sp.getString("pop_link");
	                shard_party.url = sp.getString("pic_url");
	                info.setGroupParty(shard_party);

	                info.setAppDesc(results.getString("app_desc"));
	                info.setRegDesc(results.getString("reg_desc"));
	                info.setSrvDesc(results.getString("srv_desc"));
	                info.setPierced(results.getBoolean("pierced"));
	                info.setIntegralWall(results.getBoolean("integral_wall"));
	                return;
	            }
	        } catch (JSONException jsonexception) {
	        	// Fields set before the missing or mistyped key remain in info, so a failed parse
	        	// can leave it partly filled.
	        	success = false;
	        	jsonexception.printStackTrace();
	        }
	}


	public final boolean isSuccess() {
		return this.success;
	}

}
