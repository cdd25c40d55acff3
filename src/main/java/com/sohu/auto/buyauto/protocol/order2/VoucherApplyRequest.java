/*
 * Builds the voucher application request from the user id, phone and offer id, with rId and manId
 * optional, and parses the reply with VoucherApplyResponse.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 优惠券申请
 * 
 * 
 */
public final class VoucherApplyRequest extends DownloadRequest
{

    public VoucherApplyRequest(String usrId, String mobilePhone, String offerId, String rId, String manId)
    {
        setMethod(1);
        
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.VOUCHER_APPLY_URL);
        // usrId is appended with no "?", so VOUCHER_APPLY_URL must already end with the query
        // separator.
        url.append("usrId=").append(usrId);
        url.append("&offerId=").append(offerId);
        url.append("&mobilePhone=").append(mobilePhone);
        // rId and manId are left out entirely when null, but an empty string is still sent as an
        // empty parameter.
        url.append(rId == null ? "" : "&rId=" + rId);
        url.append(manId == null ? "" : "&manId=" + manId);
        
        setUrl(url.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new VoucherApplyResponse();
    }
}
