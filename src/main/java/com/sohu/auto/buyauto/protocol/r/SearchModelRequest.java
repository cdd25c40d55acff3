/*
 * Builds a paged model search, ten results per page, from a SearchCarParam's start, body type and
 * price range plus a city code.
 */
package com.sohu.auto.buyauto.protocol.r;

import android.text.TextUtils;

import com.sohu.auto.buyauto.entitys.SearchCarParam;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 搜索车系
 * 
 */
public final class SearchModelRequest extends DownloadRequest
{
    public SearchModelRequest(SearchCarParam carCondition, String cityCode)
    {
        // If carCondition.s is empty, param stays null and concatenation writes the text null into
        // the URL ahead of any later filter.
        String param = null;

        if (!TextUtils.isEmpty(carCondition.s))
        {
            param = "start=" + carCondition.s + "&size=10";
        }
        if (!TextUtils.isEmpty(carCondition.body))
        {
            param += ("&carBodyTypes=" + carCondition.body);
        }
        if (!TextUtils.isEmpty(carCondition.p1))
        {
            param += ("&priceStart=" + carCondition.p1);
        }
        if (!TextUtils.isEmpty(carCondition.p2))
        {
            param += ("&priceEnd=" + carCondition.p2);
        }
        setMethod(1);

        // All values, cityCode included, are appended unencoded.
        setUrl("http://www.carservice.example/api/service/search_model?" + param + "&cityCode=" + cityCode);
    }

    @Override
    public final Response createResponse()
    {
        return new SearchModelResponse();
    }
}
