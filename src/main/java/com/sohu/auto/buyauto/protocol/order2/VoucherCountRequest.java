/*
 * Builds the voucher-count request for one user id and parses the reply with VoucherCountResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取优惠券数量
 * 
 * 
 */
public final class VoucherCountRequest extends DownloadRequest
{
    public VoucherCountRequest(String userId)
    {
        setMethod(1);
        
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.VOUCHER_COUNT_URL);
        // userId= is appended with no "?", so VOUCHER_COUNT_URL must carry its own separator.
        url.append("userId=");
        url.append(userId);
        setUrl(url.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new VoucherCountResponse();
    }
}
