package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 版 本 
 */
public final class AppVersionRequest extends DownloadRequest {

	public AppVersionRequest(boolean useCache) {
		setMethod(1);
		if (useCache) {
			enableCache();
		}
		setUrl("http://download.example/download/apk/buyauto_version.json");
		// The request URL and networkInfo.url point at the same version file; change them together.
		networkInfo = new CacheEntry();
		networkInfo.url = "http://download.example/download/apk/buyauto_version.json";
	}

	@Override
	public final Response createResponse() {
		return new AppVersionResponse();
	}

}
