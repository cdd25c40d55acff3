package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.framework.protocol.CachedRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 版 本 
 */
public final class AppVersionRequest extends CachedRequest {

	public AppVersionRequest(boolean useCache) {
		setMethod(1);
		setUseCache(useCache);
		setUrl("http://download.example/download/apk/buyauto_version.json");
		// The request URL and cacheUrl point at the same version file; change them together.
		cacheUrl = "http://download.example/download/apk/buyauto_version.json";
	}

	@Override
	public final Response createResponse() {
		Response response = new AppVersionResponse();
		return response;
	}

}
