/*
 * Asks the server for the latest Android release and returns a new instance holding its version
 * string and download URL. The request is a signed GET whose query must carry the same type value
 * that the signature covers. An empty reply, a reply without "results", or any parse failure
 * yields null.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 获取版本信息检查更新
 */
public final class AppVersionFetcher extends ApiResponse implements Serializable {
	public String version;
	public String url;
	
	/**
	 * 获取Android端最新版本号及下载地址
	 */
	public static AppVersionFetcher fetchAppVersion() {
		// The signature source joins the invoke name with "type" and its value, so it must stay in
		// step with the type parameter appended on the next line.
		String extraUrl = ApiConfig.buildApiUrl(1047,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("systems.app_version", "typeandroid")));
		
		extraUrl += "&type=android";
		
		DebugLog.log("getAppVersionResult url==>"+extraUrl);
		
		AppVersionFetcher result = null;
		try {
			String s = null;
			s = HttpUtil.fetch(extraUrl);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			JSONObject obj = new JSONObject(s);
			result = new AppVersionFetcher();
			JSONObject ad = obj.getJSONObject("results");
			result.version = ad.getString("version");
			result.url = ad.getString("url");
			DebugLog.log("ad.version===>"+result.version);
			DebugLog.log("ad.url===>"+result.url);
		} catch (Exception e) {
		}
		return result;
	}
}
