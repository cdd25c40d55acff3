/*
 * Builds a cached request for one car model's details by model id and city code, parsed by
 * ModelDetailResponse; checkNetwork judges a cached entry by its createDate.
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
 * 获取车型详细信息
 * 
 */
public final class ModelDetailRequest extends DownloadRequest
{
    /**
     * networkInfo.url must equal the URL passed to setUrl, and networkInfo.request must equal its
     * query part.
     */
    public ModelDetailRequest(String mid, String cityCode)
    {
        setMethod(1);
        // mid and cityCode are inserted unencoded.
        setUrl("http://www.carservice.example/api/service/models?mid=" + mid + "&cityCode=" + cityCode);
        /** 设置请求 */
        enableCache();//开启cache
        networkInfo = new CacheEntry();
        networkInfo.url = "http://www.carservice.example/api/service/models?mid=" + mid + "&cityCode=" + cityCode;
        networkInfo.request = "?mid=" + mid + "&cityCode=" + cityCode;
    }

    @Override
    public final Response createResponse()
    {
        return new ModelDetailResponse();
    }

    public final int getCacheVersion()
    {
        return 1;
    }
    
    @Override
    public final boolean checkNetwork(CacheEntry cache)
    {
    	 // cache.createDate must match this pattern; if parsing fails the method returns false.
    	 SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm:SS");//设置日期格式
    	 Date d = new Date(System.currentTimeMillis());
    	 
    	 boolean returnVar = false;
    	 long day;
		try {
			day = DateUtils.daysBetween(df.parse(cache.createDate), d);
			// Only a daysBetween result of 0 or 1 returns true; e.g. 1 for an entry made yesterday
			// gives true, 3 gives false.
			if (day > 1 || day < 0)
			{
				returnVar = false;
			}
			else
			{
				returnVar = true;
			}	
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
    	return returnVar;
    }
}
