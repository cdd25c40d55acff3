/*
 * Builds a cached request for ApiUrls.CUT_PRICE_MESSAGE with usrMarker, messType, platform=0 and
 * cityCode in the query, plus usrId at the end when a user id is given. The reply goes to
 * CutPriceMessageResponse, which accepts any body.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**  
 * @Title: CutPriceMessageRequest
 */
public final class CutPriceMessageRequest  extends DownloadRequest {

	public CutPriceMessageRequest(String cityCode,String userId,int messType) {
		setMethod(1);
		enableCache();
		// A null or empty userId leaves out usrId. For example, messType 1 with no user ends the
		// URL with "messType=1&platform=0&cityCode=" followed by the city code.
		if(userId != null && !userId.equals("")){
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_MESSAGE).append("usrMarker=")
					.append(RequestManager.getInstance().appSecret)
					.append("&messType=").append(messType).append("&platform=0&cityCode=")
					.append(cityCode).append("&usrId=").append(userId).toString());
		}else{
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_MESSAGE).append("usrMarker=")
					.append(RequestManager.getInstance().appSecret).append("&messType=")
					.append(messType).append("&platform=0&cityCode=").append(cityCode).toString());
		}
	}	
	
	@Override
	public Response createResponse() {
		return new CutPriceMessageResponse();
	}
}
