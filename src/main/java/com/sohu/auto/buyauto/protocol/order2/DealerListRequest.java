/*
 * Builds the dealer-list request for one offer id and gives the same id to DealerListResponse,
 * which stamps it on every parsed entry.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取优惠详细信息列表
 * 
 * 
 */
public final class DealerListRequest extends DownloadRequest
{
    /**
     * Held only so that createResponse can pass it on to the response.
     */
    private String offerId;
    
    public DealerListRequest(String offerId)
    {
        setMethod(1);
        this.offerId = offerId;
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.DEALER_LIST_URL);
        url.append("?offerId=");
        url.append(offerId);
        setUrl(url.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new DealerListResponse(offerId);
    }
}
