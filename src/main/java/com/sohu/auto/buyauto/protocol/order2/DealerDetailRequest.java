/*
 * Builds the dealer-detail request for one offer id and parses the reply with
 * DealerDetailResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取经销商详细信息
 * 
 * 
 */
public final class DealerDetailRequest extends DownloadRequest
{

    public DealerDetailRequest(String offerId)
    {
        setMethod(1);
        
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.DEALER_DETAIL_URL);
        url.append("?offerId=");
        // offerId is appended as given, without URL encoding.
        url.append(offerId);
        setUrl(url.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new DealerDetailResponse();
    }
}
