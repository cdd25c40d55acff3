/*
 * Builds a quote-submission request with method code 1 from dealer, user and car identifiers, and
 * accepts any reply through AckResponse.
 */
package com.sohu.auto.buyauto.protocol.q;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 报价提交
 * 
 */
public final class QuoteRequest extends DownloadRequest
{
    public QuoteRequest(String manId, String usrId, String salerPhone, String usrPhone, String carStyleId, String carTypeId, String brandId, String quoteId, String mark)
    {
        // manId, salerPhone and mark are always sent, unencoded; a null one appears in the URL as
        // the text null.
        String url = ApiUrls.QUOTE_URL + "manId=" + manId + "&salerPhone=" + salerPhone + "&mark=" + mark;
        // The remaining six parameters are appended only when non-empty, since TextUtils.isEmpty
        // treats null and "" alike; e.g. usrId "42" with every other optional argument empty adds
        // just &usrId=42.
        if (!TextUtils.isEmpty(usrId))
        {
            url += "&usrId=" + usrId;
        }
        if (!TextUtils.isEmpty(usrPhone))
        {
            url += "&usrPhone=" + usrPhone;
        }
        if (!TextUtils.isEmpty(quoteId))
        {
            url += "&quoteId=" + quoteId;
        }
        if (!TextUtils.isEmpty(carStyleId))
        {
            url += "&carStyleId=" + carStyleId;
        }
        if (!TextUtils.isEmpty(carTypeId))
        {
            url += "&carTypeId=" + carTypeId;
        }
        if (!TextUtils.isEmpty(brandId))
        {
            url += "&brandId=" + brandId;
        }
        setMethod(1);
        setUrl(url);
    }

    @Override
    public final Response createResponse()
    {
        return new AckResponse();
    }
}
