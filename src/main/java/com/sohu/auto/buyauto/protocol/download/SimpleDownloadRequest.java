/*
 * Wraps a URL in a request whose DownloadResponse gets a null path. The body is therefore held in
 * memory and read back with getBytes.
 */
package com.sohu.auto.buyauto.protocol.download;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class SimpleDownloadRequest extends DownloadRequest {

	private String path = null;

	public SimpleDownloadRequest(String url) {
		setUrl(url);
		setMethod(1);
	}

	@Override
	public Response createResponse() {
		return new DownloadResponse(path);
	}

}
