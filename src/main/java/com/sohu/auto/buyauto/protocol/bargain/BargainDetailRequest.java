/*
 * Builds a method code 1 request for one bargain, putting grouponId and, when it is not null,
 * userId in the query string, e.g. grouponId "7" with a null userId gives "?grouponId=7".
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * get bargain detail info
 * 
 */
public final class BargainDetailRequest extends DownloadRequest 
{
	public BargainDetailRequest(String grouponId, String userId)
	{
		setMethod(1);

		if (userId !=null) 
		{
			setUrl(ApiUrls.BARGAIN_DETAIL_URL + "?grouponId=" + grouponId + "&userId=" + userId);
		}
		else
		{
			setUrl(ApiUrls.BARGAIN_DETAIL_URL + "?grouponId="+grouponId );
		}
	}

	@Override
	public final Response createResponse() 
	{
		return new BargainDetailResponse();
	}
}
