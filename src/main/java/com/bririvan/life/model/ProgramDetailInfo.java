/*
 * Loads the details of one program by its id. fetchDetail signs the method name with the
 * program_id pair, adds program_id to the URL, and fills id, title, summary and phase from the
 * results object. It then converts three arrays: videos into DetailBean, rankings into TravelPlan
 * and titbits into AddressBean. Null is returned on an empty body, a body without "results", or
 * any parse exception.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.AddressBean;
import com.bririvan.model.DetailBean;
import com.bririvan.model.TravelPlan;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class ProgramDetailInfo extends ApiResponse implements Serializable{

    public Integer id;
    public String title;
    public String summary;
    public String phase;
    public ArrayList titbits;
    public ArrayList videos;
    public ArrayList rankings;
    
    
    public static ProgramDetailInfo fetchDetail(final int programId) {
		String sign = SignUtil.sign(SignUtil.sign("programs.detail", "program_id"+programId));
		String url = ApiConfig.buildApiUrl(1003, "sign=" + sign);
	
	  	ProgramDetailInfo r = null;
		// The signed program_id pair is repeated as a query parameter. For example, programId 5
		// puts "program_id5" in the signature and "&program_id=5" in the URL.
		String strUrl = url+"&program_id="+programId;
		try {
    		String str = HttpUtil.fetch(strUrl);

    		if(str == null || "".equals(str)) return null;

    		// Here the text check runs before parsing, so a body without "results" is never
    		// parsed.
    		if(!str.contains("results")) return null;
    		
    		JSONObject v = new JSONObject(str);
    		
    		// r is created before results is read, but the catch resets it, so a missing results
    		// object still returns null.
    		r = new ProgramDetailInfo();
    		JSONObject result = v.getJSONObject("results");
    		r.id = result.getInt("id");
    		r.title = result.getString("title");
    		r.summary = result.getString("summary");
    		r.phase = result.getString("phase");
    		JSONArray array = result.getJSONArray("videos");
    		ArrayList list = new ArrayList();
    		
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = array.getJSONObject(i);
        		
        		DetailBean c = new DetailBean();
        		
        	    // As with the broadcast videos, title, url and content take the big, medium and
        	    // small images, and date takes the item url.
        	    JSONObject images = item.getJSONObject("images");
        		c.title = images.getString("big");
        		c.url = images.getString("medium");
        		c.content = images.getString("small");
        		c.date = item.getString("url");
        		
    			list.add(c);
    			c = null;
    			i++;
    		}
    		r.videos = list;
    		
    		JSONArray rankings = result.getJSONArray("rankings");
    		list = new ArrayList();
    		
    		int i1 = 0;
    		while (i1 < rankings.length()) {
    			JSONObject item = rankings.getJSONObject(i1);
        		TravelPlan c = new TravelPlan();
        		
        		// In TravelPlan, count holds restaurant_id and coverUrl holds name.
        		c.count = item.getInt("restaurant_id");
        		c.coverUrl = item.getString("name");
    			list.add(c);
    			c = null;
    			i1++;
    		}
    		r.rankings = list;
    		
    		JSONArray titbits = result.getJSONArray("titbits");
    		list = new ArrayList();
    		
    		int i2 = 0;
    		while (i2 < titbits.length()) {
    			JSONObject item = titbits.getJSONObject(i2);
        		AddressBean c = new AddressBean();
        		
        		// In AddressBean, address holds the item url, and name, phone and email hold the
        		// big, small and medium images. The small and medium order here is not the same as
        		// in the videos mapping.
        		c.address = item.getString("url");
        		JSONObject images = item.getJSONObject("images");
        		c.name = images.getString("big");
        		c.phone =images.getString("small");
        		c.email = images.getString("medium");
    			list.add(c);
    			c = null;
    			i2++;
    		}
    		r.titbits = list;
    	
		}
		catch(Exception e) { r = null; }
		
		// Lists are filled in the order videos, rankings, titbits. An exception partway, for
		// example a missing "rankings", returns null.
		return r;
    }


	@Override
	public String toString() {
		return "ProgarmDetail_data [id=" + id + ", phase=" + phase + ", title="
				+ title + ", summary=" + summary + ", titbits=" + titbits
				+ ", videos=" + videos + ", rankings=" + rankings + "]";
	}
    
}
