/*
 * Uploads a user's background image as a multipart POST and returns the stored picture's id and
 * URL. The form fields carry the user id, invoke name, identifier, device and a signature over the
 * user id. The file, when given, travels in a separate map under "pic". A blank reply, a reply
 * without "results", or any exception gives null.
 */
package com.bririvan.life.model;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 保存背景图
 */
public final class BackgroundUploader extends ApiResponse implements Serializable {
	public String picUrl;
	public Integer picId;
	
	/**
	 * 用户上传背景图
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static BackgroundUploader uploadBackground(int userId,File f) {
		Map<String,String> params = new HashMap<String,String>();
		//只有传入图片时才放入pic参数
		Map<String,Object> otherParam=new HashMap<String, Object>();
		// A null file leaves this map empty rather than null, so the request still goes out with
		// only the form fields.
		if(f!=null){
			otherParam.put("pic", f);
		}
		
		// Only the user id enters the signature; the file is not part of it.
		String sign1=SignUtil.buildSignSource("users.upload_bgpic", "user_id"+userId);
		
		params.put("user_id", String.valueOf(userId));
		params.put("invoke", "users.upload_bgpic");
		params.put("identifier", ApiConfig.identifierValue);
		params.put("device", String.valueOf(2));
		params.put("sign",  SignUtil.sign(sign1));
		
		BackgroundUploader result = null;
		try {
			String extraUrl="http://api.example/api?";
			String s = null;
			s = HttpUtil.postMultipart(extraUrl, params, otherParam);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new BackgroundUploader();
			
			JSONObject json = new JSONObject(s).getJSONObject("results");
			result.picId = json.getInt("id");
			result.picUrl = json.getString("pic_url");
		} catch (Exception e) {
		}
		return result;
	}
}
