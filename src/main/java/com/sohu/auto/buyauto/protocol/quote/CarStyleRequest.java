/*
 * Builds the quote-list request for one car style in a city, with QuoteListResponse as its parser.
 * The constructor assembles the query step by step, adding optional parameters only when they
 * carry a value.
 */
package com.sohu.auto.buyauto.protocol.quote;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class CarStyleRequest extends DownloadRequest
{

    public CarStyleRequest(String carStyleId,String latlon,int pageIndex,String userId,String cityCode,String trendFlag){
        String url = ApiUrls.CAR_STYLE_QUOTES;
        url += "carStyleId=" +carStyleId +
                "&cityCode=" +cityCode;
        // sort is always 3 and pageNum always 10, whatever the caller passes.
        url += "&sort=3";
        
        if (!TextUtils.isEmpty(latlon)) {
            url += "&latlon=" + latlon;
        }
        // A pageIndex of 0 or below leaves the page parameter out; for example, pageIndex 2 adds
        // "&page=2".
        if (pageIndex > 0) {
            url += "&page=" + pageIndex;
        }
        url += "&pageNum=" + 10;
        if (!TextUtils.isEmpty(userId)) {
            // The parameter is sent as usrId, and empty or null userId, latlon and trendFlag are
            // all left out.
            url += "&usrId=" + userId;
        }
        if (!TextUtils.isEmpty(trendFlag)) {
            url += "&trendFlag=" + trendFlag;
        }
        this.setMethod(1);
        this.setUrl(url);
    }

    @Override
    public final Response createResponse() {
        return new QuoteListResponse();
    }
}
