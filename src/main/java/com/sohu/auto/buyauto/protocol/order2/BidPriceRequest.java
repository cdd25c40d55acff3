/*
 * Builds the bid-price comparison request for an area and a car style, and parses the reply with
 * BidPriceResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取拍卖领取优惠券页面出价对比数据和信息
 * 
 * 
 */
public final class BidPriceRequest extends DownloadRequest
{

    public BidPriceRequest(String area, String carStyleId)
    {
        setMethod(1);
        
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.BID_PRICE_URL);
        url.append("?area=");
        url.append(area);
        url.append("&carStyleId=");
        url.append(carStyleId);
        // ddpIdFlag=1 is always sent. area and carStyleId are appended as given, without URL
        // encoding.
        url.append("&ddpIdFlag=1");
        setUrl(url.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new BidPriceResponse();
    }
}
