/*
 * Builds a parameterless request to the fixed menu URL, with method code 1, whose reply
 * MenuUrlResponse parses.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 目录信息
 */
public final class MenuUrlRequest extends DownloadRequest {

	public MenuUrlRequest() {
		setMethod(1);
		setUrl(ApiUrls.MENU_URL);
	}

	@Override
	public Response createResponse() {
		return new MenuUrlResponse();
	}

}
