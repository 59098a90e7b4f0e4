/*
 * High-priority type 0 request with no body; getUrl rebuilds the URL on each call, and its sign
 * parameter is SignUtil.sign applied twice to the method name "systems.info_text".
 */
package com.jalnedor.kiri.api;

import android.content.Context;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.SignUtil;

public final class SystemInfoRequestSource implements RequestSource {

	public SystemInfoRequestSource(Context context) {
	}

	@Override
	public final String getUrl() {
		String sign = SignUtil.sign("systems.info_text");
		return ApiConfig.buildApiUrl(1041, "sign=" + SignUtil.sign(sign));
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
		return "high";
	}

}
