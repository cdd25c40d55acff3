/*
 * Builds the cut-price list URL by appending query parameters directly to ApiUrls.CUT_PRICE_LIST.
 * The reply is parsed by CutPriceListResponse.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * @Title: CutPriceListRequest
 */
public final class CutPriceListRequest extends DownloadRequest {

	public CutPriceListRequest(String usrId,String cityCode) {
		setMethod(1);
		// A null or empty usrId drops the userId parameter, so the query starts at usrMarker. Both
		// branches add RequestManager's appSecret as usrMarker, a fixed platform=0 and the
		// cityCode.
		if (usrId != null && !usrId.equals("")) {
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_LIST).append("userId=")
					.append(usrId).append("&usrMarker=")
					.append(RequestManager.getInstance().appSecret)
					.append("&platform=0&cityCode=").append(cityCode).toString());
		} else {
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_LIST)
					.append("usrMarker=")
					.append(RequestManager.getInstance().appSecret)
					.append("&platform=0&cityCode=").append(cityCode).toString());
		}
	}

	@Override
	public Response createResponse() {
		return new CutPriceListResponse();
	}
}
