/*
 * Request description that AdDispatcher reads: URL, body, type (0 or 1) and priority ("low" or
 * "high").
 */
package com.jalnedor.kiri.api;

public interface RequestSource {
	String getUrl();
	
	String getPostData();

    int getRequestType();

    String getPriority();
}
