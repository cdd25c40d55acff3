/*
 * Fetches whatever URL it is given with method code 1 and hands the body to a RawResponse, which
 * keeps it as raw bytes.
 */
package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 进行HTTP GET请求,返回原始数据
 * 
 */
public final class RawRequest extends DownloadRequest {

	public RawRequest(String url) {
		setUrl(url);
		setMethod(1);
	}

	@Override
	public final Response createResponse() {
		return new RawResponse();
	}
}
