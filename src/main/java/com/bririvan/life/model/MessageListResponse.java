/*
 * Fetches one page of system messages and returns them as ItemInfo objects. The page and limit are
 * signed, added to the query and fetched through the cached helper. Records are collected into a
 * local list that is attached to the response only when the whole array has parsed.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.ItemInfo;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 获取系统消息
 *
 */
public final class MessageListResponse extends ApiResponse implements Serializable {

	/**
	 * Holds ItemInfo objects.
	 */
	public ArrayList items;// 消息数组

	/**
	 * 获取 核心方法
	 */
	public static MessageListResponse fetchMessages(int page ,int limit) {
		// Page and limit are not checked; any values, including zero or negative ones, are signed
		// and sent.
		MessageListResponse messageListController = null;
		String sign = SignUtil.sign(SignUtil.sign("systems.message_list", "page" + page,"limit" + limit));
		String url = ApiConfig.buildApiUrl(1042, "sign=" + sign);

		url += "&page=" + page;

		url += "&limit=" + limit;

		// Any fetch or parse failure returns null.
		try {
			String jsonstr = HttpUtil.fetchCached(url, true);
			// A reply that is null, empty or lacks "results" returns null.
			if (jsonstr != null && !"".equals(jsonstr) && jsonstr.contains("results")) {
				messageListController = new MessageListResponse();
				JSONObject json = new JSONObject(jsonstr);
				/*抓取总条数*/
				messageListController.total = json.getInt("total");
				JSONArray array = json.getJSONArray("results");

				// The list is filled locally and attached at the end, so a failure midway never
				// leaves a partial item list on a returned response.
				ArrayList list = new ArrayList<ItemInfo>();

				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject json1 = array.getJSONObject(i);
					ItemInfo itemInfo = new ItemInfo();
					// Key mapping: id→id, title→name, content→code, publish_time→time.
					itemInfo.id = json1.getInt("id");
					itemInfo.name = json1.getString("title");
					itemInfo.code = json1.getString("content");
					itemInfo.time = json1.getLong("publish_time");
					list.add(itemInfo);
				}

				messageListController.items = list;

			} else {
				messageListController = null;
			}
		} catch (Exception e) {
			messageListController = null;
		}

		return messageListController;
	}


}
