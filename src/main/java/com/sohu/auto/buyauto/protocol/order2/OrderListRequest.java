/*
 * Builds the order-list request for one user, either for all orders or for one state, choosing the
 * endpoint from the state key. The reply is parsed by OrderListResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class OrderListRequest extends DownloadRequest
{
    /**
     * 获取所有订单列表信息接口
     * 
     * @param userId 用户id
     */
    public OrderListRequest(String userId)
    {
        setMethod(1);

        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.ORDER_LIST_URL);
        url.append("?uid=");
        url.append(userId);
        setUrl(url.toString());
    }
    
    /**
     * 获取某一状态订单列表信息接口
     * 
     * @param userId 用户id
     * @param stateKey 查询状态
     */
    public OrderListRequest(String userId, String stateKey)
    {
        setMethod(1);

        StringBuilder url = new StringBuilder();
        // State "7" switches to the DDP order-list URL with ddpIdFlag=1 and sends no state
        // parameter. Any other key goes to the normal URL as &state=key, and a null key is sent as
        // "&state=null".
        if("7".equals(stateKey))
        {
            url.append(ApiUrls.DDP_ORDER_LIST_URL)
               .append("?uid=").append(userId)
               .append("&ddpIdFlag=1");
        }
        else
        {
            url.append(ApiUrls.ORDER_LIST_URL)
               .append("?uid=").append(userId)
               .append("&state=").append(stateKey);
        }
        setUrl(url.toString());
    }

    @Override
    public Response createResponse()
    {
        return new OrderListResponse();
    }
}
