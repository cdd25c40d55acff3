/*
 * Builds a request with method code 1 whose URL carries a buyer's purchase-intent form as query
 * parameters, and hands the reply to a VoucherResponse that extracts the voucher string.
 */
package com.sohu.auto.buyauto.protocol.q;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意向汽车
 * 
 */
public final class IntentRequest extends DownloadRequest
{
    public IntentRequest(String usrId, String quoteId, String usrName, String mobilePhone, String pullDownCity, String cityCode, String city, String testDrive, String buyCarType,
                         String loanBuyCar, String intentType)
    {
        setMethod(1);
        try
        {
            // Only usrName, pullDownCity and city are percent-encoded, as GBK; every other
            // argument is appended raw and must already be URL-safe. source is fixed at 1004 and
            // usrMail is always sent empty.
            setUrl(ApiUrls.INTENT_URL + "source=1004&usrMail=&usrId=" + usrId + "&quoteId=" + quoteId + "&usrName=" + URLEncoder.encode(usrName, "GBK") + "&mobilePhone=" + mobilePhone
                           + "&pullDownCity=" + URLEncoder.encode(pullDownCity, "GBK") + "&cityCode=" + cityCode + "&city=" + URLEncoder.encode(city, "GBK")  + "&testDrive=" + testDrive + "&buyCarType=" + buyCarType
                           + "&loanBuyCar=" + loanBuyCar + "&intentType=" + intentType);
        }
        catch (UnsupportedEncodingException e)
        {
            // If GBK encoding is unavailable, this constructor sets no URL.
            e.printStackTrace();
        }
    }

    @Override
    public final Response createResponse()
    {
        return new VoucherResponse();
    }
}
