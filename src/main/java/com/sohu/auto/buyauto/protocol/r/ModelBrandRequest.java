/*
 * Builds a cached request for car-model details, brand data included, by a list of model ids and a
 * city code, parsed by ModelBrandResponse. The constructor enables caching and fills a CacheEntry
 * with the same URL, and checkNetwork judges a cached entry by its createDate.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 根据车款id列表获取车款详细信息 包括品牌
 * 
 */
public final class ModelBrandRequest extends DownloadRequest
{
    /**
     * items and cityCode are inserted unencoded. networkInfo.url repeats the request URL and
     * networkInfo.request holds only its query part, so both must change together with setUrl.
     */
    public ModelBrandRequest(String items, String cityCode)
    {
        setMethod(1);
        setUrl("http://www.carservice.example/api/service/modelsbrand?items=" + items + "&cityCode=" + cityCode);

        /** 设置请求 */
        enableCache();//开启cache
        networkInfo = new CacheEntry();
        networkInfo.url = "http://www.carservice.example/api/service/modelsbrand?items=" + items + "&cityCode=" + cityCode;
        networkInfo.request = "?items=" + items + "&cityCode=" + cityCode;
    }

    @Override
    public final Response createResponse()
    {
        return new ModelBrandResponse();
    }

    public final int getCacheVersion()
    {
        return 1;
    }

    @Override
    public final boolean checkNetwork(CacheEntry cache)
    {
        // cache.createDate must match this pattern; a parse failure leaves the result false.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm:SS");//设置日期格式
        Date d = new Date(System.currentTimeMillis());

        boolean returnVar = false;
        long day;
        try
        {
            day = DateUtils.daysBetween(df.parse(cache.createDate), d);
            // A daysBetween result of 0 or 1 returns true; 2 or more, or any negative result,
            // returns false. E.g. an entry made yesterday gives 1 and returns true.
            if (day > 1 || day < 0)
            {
                returnVar = false;
            }
            else
            {
                returnVar = true;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return returnVar;
    }
}
