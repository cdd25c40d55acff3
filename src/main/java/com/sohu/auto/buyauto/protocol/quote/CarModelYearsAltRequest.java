/*
 * Builds the request for a model's years and trims by appending modelId and cityCode to the
 * alternate model-years URL, with method code 1. Both values are appended as given, and
 * CarModelYearsAltResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 车型年款
 */
public final class CarModelYearsAltRequest extends DownloadRequest {

	public CarModelYearsAltRequest(String modelId, String cityCode) {
		setMethod(1);
		StringBuilder sb = new StringBuilder(ApiUrls.CAR_MODEL_YEARS_ALT_URL);
		sb.append("modelId=").append(modelId);
		sb.append("&cityCode=").append(cityCode);
		setUrl(sb.toString());
	}

	@Override
	public Response createResponse() {
		return new CarModelYearsAltResponse();
	}
}
