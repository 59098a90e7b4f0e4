/*
 * Fetches the current broadcast program and maps its single results object into this response.
 * fetchParade reads id, title, summary and phase from that object. It then turns the broadcasts
 * array into TimeRange entries, the videos array into DetailBean entries and front_covers into one
 * TagBean. A failed fetch, any missing key, or a results value that is absent or JSON null gives
 * null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.DetailBean;
import com.bririvan.model.TagBean;
import com.bririvan.model.TimeRange;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class ParadeResponse extends ApiResponse implements Serializable{

    public Integer id;
    public String title;
    public String summary;
    public String phase;
    public TagBean frontCovers;
    public ArrayList broadcasts;
    public ArrayList videos;
    
    
    public static ParadeResponse fetchParade() {
		String sign = SignUtil.sign(SignUtil.sign("programs.broadcast"));
		String url = ApiConfig.buildApiUrl(1002, "sign=" + sign);
	    // r stays null unless results holds an object, so a JSON null results value returns null
	    // without an exception.
	    ParadeResponse r = null;
	    
		try {
    		String str = HttpUtil.fetch(url);
    		if(str == null || "".equals(str)) return null;
    		if(!str.contains("results")) return null;
    		JSONObject v = new JSONObject(str);
    		
    		// has and isNull together skip parsing when results is missing or explicitly null.
    		if (v.has("results") && !v.isNull("results")) {

    			JSONObject result = v.getJSONObject("results");
    			
        		r = new ParadeResponse();
        		r.id = result.getInt("id");
        		r.title = result.getString("title");
        		r.summary = result.getString("summary");
        		r.phase = result.getString("phase");
        		JSONArray array = result.getJSONArray("broadcasts");
        		ArrayList list = new ArrayList();
        		
        		int i = 0;
        		while (i < array.length()) {
            		JSONObject item = array.getJSONObject(i);
            		TimeRange c = new TimeRange();
        			// start_time and end_time are read as longs, and channels becomes the key of
        			// the range.
        			c.start = item.getLong("start_time");
        			c.end = item.getLong("end_time");
        			c.key = item.getString("channels");
        			
        			list.add(c);
        			c = null;
        			i++;
        		}
        		r.broadcasts = list;
        		
        		JSONArray videos = result.getJSONArray("videos");
        		list = new ArrayList();
        		
        		int i1 = 0;
        		while (i1 < videos.length()) {
        			JSONObject item = videos.getJSONObject(i1);
            		DetailBean c = new DetailBean();
            		
            	    // DetailBean fields carry video data: title holds the big image, url the
            	    // medium image, content the small image, and date the video url.
            	    JSONObject images = item.getJSONObject("images");
            		c.title = images.getString("big");
            		c.url = images.getString("medium");
            		c.content = images.getString("small");
            		c.date = item.getString("url");
        			list.add(c);
        			c = null;
        			i1++;
        		}
        		
        		r.videos = list;
        		// TagBean carries the cover images: name holds big, desc holds medium and value
        		// holds small.
        		JSONObject front = result.getJSONObject("front_covers");
        		TagBean c = new TagBean();
        		
        		c.name = front.getString("big");
        		c.desc = front.getString("medium");
        		c.value = front.getString("small");
        		r.frontCovers = c;
        		c = null;
        		
    		}
    		
		}
		catch(Exception e) {
			// If an exception occurs after r was created, the partly filled object is discarded.
			r = null;
		}
		
		return r;
    }
    
    
	@Override
	public String toString() {
		return "ProgarmNotice_data [id=" + id + ", title=" + title
				+ ", summary=" + summary + ", phase=" + phase
				+ ", front_covers=" + frontCovers
				+ ", broadcasts=" + broadcasts + ", videos=" + videos + "]";
	}
    
}
