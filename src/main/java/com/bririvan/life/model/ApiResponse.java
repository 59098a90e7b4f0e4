/*
 * Base type carrying the count and extra text shared by the parsed server replies.
 */
package com.bririvan.life.model;

/**
 * 服务器返回的数据结构
 */
public abstract class ApiResponse {
	public Integer total;

	public String extra;
}
