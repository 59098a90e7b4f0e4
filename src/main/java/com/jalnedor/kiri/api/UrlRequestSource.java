package com.jalnedor.kiri.api;

public final class UrlRequestSource implements RequestSource {

	private String path;
	
	public UrlRequestSource() {
	}

	@Override
	public final String getUrl() {
		// Paths containing "http:" or "https:" are used as is; others get baseUrl prefixed. A null
		// path throws NullPointerException.
		if (this.path.contains("http:") || this.path.contains("https:")) {
			return this.path;
		}
		return AdDispatcher.baseUrl + this.path;
	}
	
	public final void setPath(String path) {
		this.path = path;
	}

	@Override
	public final String getPostData() {
		return null;
	}

	@Override
	public final int getRequestType() {
		return 0;
	}

	@Override
	public final String getPriority() {
		return "low";
	}

}
