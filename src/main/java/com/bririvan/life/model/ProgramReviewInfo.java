/*
 * Fetches the look-back summary for one transmit value. fetchReview signs the method name with the
 * transmit pair and adds the same value to the URL. It reads total from the top level and id,
 * title and summary from the results object. An empty response or any parse failure gives null.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class ProgramReviewInfo extends ApiResponse implements Serializable{

    public Integer id;
    public String title;
    public String summary;

    public static ProgramReviewInfo fetchReview(final Long transmit) {
		String sign = SignUtil.sign(SignUtil.sign("programs.look_back", "transmit"+transmit));
		String url = ApiConfig.buildApiUrl(1027, "sign=" + sign);
	
	  	ProgramReviewInfo r = null;
		
		// A null transmit becomes the text "null", both in the signature and in the query.
		String strUrl = url+"&transmit="+transmit;
		try {
    		String str = HttpUtil.fetch(strUrl);

    		if(str == null || "".equals(str)) return null;

    		if(!str.contains("results")) return null;
    		
    		JSONObject v = new JSONObject(str);

    		JSONObject result = v.getJSONObject("results");
    		
    		r = new ProgramReviewInfo();
    		r.total = v.getInt("total");
    		r.id = result.getInt("id");
    		r.title = result.getString("title");
    		r.summary = result.getString("summary");
    	
		}
		catch(Exception e) { r = null; }
		
		// If total, id, title or summary is missing, null is returned.
		return r;
    }
    
    
	@Override
	public String toString() {
		return "ProgramLookback_data [id=" + id + ", title=" + title
				+ ", summary=" + summary + "]";
	}
    
}
