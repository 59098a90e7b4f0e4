/*
 * A serializable user record with public fields, all null until set. Counts such as integral,
 * favoriteTotal and planTotal are kept as strings, not numbers.
 */
package com.bririvan.model;

import java.io.Serializable;

/**
 * 用户资料数据对象
 *
 */
public final class UserInfoBean implements Serializable {
	public Integer id;
	public String username;
	public String sex;
	public String email;
	public String integral;
	public String mobile;
	public String avatar;
	public String address;
	public String favoriteTotal;
	public String planTotal;
	public String picUrl;
	
	@Override
	public String toString() {
		// Lists the fields in a different order from their declarations and labels three of them
		// in snake_case, for example favorite_total.
		return "UserInfoBean [id=" + id + ", username=" + username + ", sex="
				+ sex + ", email=" + email + ", mobile=" + mobile + ", address="
				+ address + ", integral=" + integral + ", avatar=" + avatar + ", favorite_total="
				+ favoriteTotal + ", plan_total=" + planTotal + ", pic_url="
				+ picUrl + "]";
	}
}
