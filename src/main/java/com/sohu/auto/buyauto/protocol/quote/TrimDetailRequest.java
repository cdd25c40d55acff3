/*
 * Builds the request for the parameter sheet of one trim within one model, with TrimDetailResponse
 * as its parser.
 */
package com.sohu.auto.buyauto.protocol.quote;

import android.util.Log;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取详细信息
 * */
public final class TrimDetailRequest extends DownloadRequest {

	public TrimDetailRequest(String trimId, String modelId) {
		this.setMethod(1);
		// Logs the exact URL at debug level before it is set.
		Log.d("GetCarTrimmDetailRequest", "url==http://www.carservice.example/api/service/trimparas_" + trimId + "_" + modelId);
		// The two ids are joined with underscores into the path; for example, trimId "12" and
		// modelId "34" give a path ending in "trimparas_12_34".
		this.setUrl("http://www.carservice.example/api/service/trimparas_" + trimId + "_" + modelId);
	}

	@Override
	public final Response createResponse() {
		return new TrimDetailResponse();
	}

}
