/*
 * Fetches a URL and hands the body to FileDownloadResponse, which writes it to the given path.
 * isCacheable reports the request as not cacheable.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class FileDownloadRequest extends DownloadRequest {
	
	private String path;
	
	public FileDownloadRequest(String url, String path) {
		this.path=path;
		setUrl(url);
		setMethod(1);
	}
	
	@Override
	public Response createResponse() {
		return new FileDownloadResponse(path);
	}

	public boolean isCacheable() {
		return false;
	}
	
}
