/*
 * Parses an already fetched group-member payload, with no network call, into the total, the two
 * cursors and a list of KeyValue pairs. Each pair holds a screen name as the key and a profile
 * image URL as the value. Blank input, a missing field or any malformed entry yields null rather
 * than a partial result.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.KeyValue;

/**
 * 群组成员请求部分
 */
public final class UserListFetcher extends ApiResponse implements Serializable {

	public ArrayList users;
	/**
	 * Both cursors start at 0 but are always overwritten on a successful parse.
	 */
	public Integer nextCursor=0, previousCursor=0;

	/**
	 * 解析出群组成员
	 * 
	 * @param targetData
	 *            需要解析的字符串
	 */
	public static UserListFetcher parseUserList(String targetData) {
		if (CommonUtils.isBlank(targetData))
			return null;

		try {
			UserListFetcher result = new UserListFetcher();
			JSONObject json = new JSONObject(targetData);
			// The total is read from "total_number", not from the "total" key the other replies
			// use.
			result.total = json.getInt("total_number");
			result.nextCursor = json.getInt("next_cursor");
			result.previousCursor = json.getInt("previous_cursor");
			JSONArray dataArr = json.getJSONArray("users");
			ArrayList item = new ArrayList();
			for (int i = 0; i < dataArr.length(); ++i) {
				JSONObject user = dataArr.getJSONObject(i);
				KeyValue temp = new KeyValue();
				temp.key = user.getString("screen_name");
				temp.value = user.getString("profile_image_url");
				item.add(temp);
			}

			result.users = item;
			return result;

		} catch (Exception e) {
		}

		return null;
	}
}
