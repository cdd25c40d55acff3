/*
 * Builds a request for ApiUrls.ALL_CITY_NAMES. Its reply is parsed by StringListResponse into an
 * array of comma-separated values.
 */
package com.sohu.auto.buyauto.protocol.city;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**  * @Title: AreaRequest  * @Description: 全国所有城市
 **/
public final class AreaRequest extends DownloadRequest {

	public AreaRequest() {
		setMethod(1);
		setUrl(ApiUrls.ALL_CITY_NAMES);
	}

	@Override
	public Response createResponse() {
		return new StringListResponse();
	}	


}
