/*
 * Loads global app information: two share configurations, three description texts, two feature
 * flags and a list of system tip strings. The call has no parameters, so only the method name is
 * signed, and the reply is fetched without the cache. The response is created before parsing and
 * the catch is empty, so a failure returns the fields parsed up to that point.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.CityBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 获取系统相关信息
 *
 */
public final class SystemInfoResponse extends ApiResponse implements Serializable {

	/**
	 * Holds the String entries of the "sys_tips" array.
	 */
	public List sysTips;// 系统提示信息

	/**
	 * Share keys are stored as share_text→id, pop_link→name, pic_url→url; the same holds for
	 * shardParty.
	 */
	public CityBean groupParty;// group_party 分享信息
	public CityBean shardParty;// shard_party 分享信息
	public String appDesc; // 应用简介
	public String regDesc; // 注册说明
	public String srvDesc; // 服务指南介绍
	public boolean shardPartyEnabled;
	public boolean groupPartyEnabled;
	public boolean visible; // pierced: the launch promotion is on
	public boolean active; // integral_wall: the offer wall is on

	/**
	 * 获取 核心方法
	 */
	public static SystemInfoResponse fetchSystemInfo() {
		SystemInfoResponse systemController = null;
		String sign = SignUtil.sign(SignUtil.sign("systems.info_text"));
		String url = ApiConfig.buildApiUrl(1041, "sign=" + sign);

		try {
			// Uses the plain fetch, unlike the cached fetch used by most calls in this package.
			String jsonstr = HttpUtil.fetch(url);
			if (jsonstr != null && !"".equals(jsonstr)) {
				if (jsonstr.contains("results")) {
					JSONObject json = new JSONObject(jsonstr);

					// From here any missing key ends parsing, but the partly filled object is
					// still returned.
					systemController = new SystemInfoResponse();

					JSONObject result = json.getJSONObject("results");

					JSONObject group = result.getJSONObject("group_party");
					CityBean cityBean = new CityBean();
					cityBean.id = group.getString("share_text");
					cityBean.name = group.getString("pop_link");
					cityBean.url = group.getString("pic_url");
					systemController.groupParty = cityBean;

					JSONObject shard = result.getJSONObject("shard_party");
					CityBean cityBean1 = new CityBean();
					cityBean1.id = shard.getString("share_text");
					cityBean1.name = shard.getString("pop_link");
					cityBean1.url = shard.getString("pic_url");
					systemController.shardParty = cityBean1;

					systemController.appDesc = result.getString("app_desc");
					systemController.regDesc = result.getString("reg_desc");
					systemController.srvDesc = result.getString("srv_desc");
					// optBoolean gives false when the key is absent instead of throwing, so these
					// two flags never stop parsing.
					systemController.visible = result.optBoolean("pierced");
					systemController.active = result.optBoolean("integral_wall");

					JSONArray array = result.getJSONArray("sys_tips");

					List sysTips = new ArrayList();
					int size = array.length();
					for (int i = 0; i < size; i++) {
						// An element that is not a string makes the cast throw, which leaves
						// sysTips null on the returned object.
						String msg = (String) array.get(i);
						sysTips.add(msg);
					}
					systemController.sysTips = sysTips;

				}

			}

		} catch (Exception e) {
		}

		// Returns null only when the reply is null, empty or has no "results", or when parsing
		// fails before the response is created.
		return systemController;
	}


}
