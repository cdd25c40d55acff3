/*
 * Builds a cached request for ApiUrls.CUT_PRICE_TOTAL. The query carries userId when one is given,
 * usrMarker from RequestManager's appSecret, platform=0 and cityCode, and the reply is parsed by
 * CutPriceTotalResponse.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**  * @Title: CutPriceTotalRequest
 **/
public final class CutPriceTotalRequest extends DownloadRequest {

	public CutPriceTotalRequest(String usrId,String cityCode) {
		setMethod(1);
		enableCache();
		// A null or empty usrId drops the userId parameter, so the query starts with usrMarker
		// instead.
		if(usrId != null && !usrId.equals("")){
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_TOTAL).append("userId=").append(usrId)
					.append("&usrMarker=").append(RequestManager.getInstance().appSecret)
					.append("&platform=0&cityCode=").append(cityCode).toString());
		}else{
			setUrl(new StringBuilder().append(ApiUrls.CUT_PRICE_TOTAL).append("usrMarker=")
					.append(RequestManager.getInstance().appSecret)
					.append("&platform=0&cityCode=").append(cityCode).toString());
		}
	}	
	
	@Override
	public Response createResponse() {
		return new CutPriceTotalResponse();
	}

}
