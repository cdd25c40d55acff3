/*
 * Builds an order operation request for one order id with orderOpState fixed at 1, and parses the
 * reply with OrderOpResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class OrderOpRequest extends DownloadRequest
{

    public OrderOpRequest(String orderId)
    {
        setMethod(1);
        
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.ORDER_OP_URL);
        // No "?" is added here, so ORDER_OP_URL has to end with the query separator itself.
        url.append("orderId=");
        url.append(orderId);
        url.append("&orderOpState=1");
        
        setUrl(url.toString());
    }

    @Override
    public Response createResponse()
    {
        return new OrderOpResponse();
    }
}
