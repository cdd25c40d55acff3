/*
 * Builds the cached request for car brands sold in one city and names BrandsByCityResponse as its
 * parser. The constructor puts the city into the URL and into a CacheEntry, and checkNetwork
 * accepts a stored entry by the age of its createDate.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 按城市获取车型品牌
 * */
public final class BrandsByCityRequest extends DownloadRequest
{

    public BrandsByCityRequest(String cityCode)
    {
        this.setMethod(1);
        // No '?' is added here, unlike ArticleListRequest, so any query separator has to come from
        // the CITY_BRANDS value.
        this.setUrl(ApiUrls.CITY_BRANDS + "cityCode=" + cityCode);
        this.enableCache();
        {
            // url is the request URL, so each city has its own cache row.
            this.networkInfo = new CacheEntry();
            this.networkInfo.url = ApiUrls.CITY_BRANDS + "cityCode=" + cityCode;
            this.networkInfo.request = ApiUrls.CITY_BRANDS + "cityCode=" + cityCode;
            
        }
        
    }

    @Override
    public final Response createResponse() {
        return new BrandsByCityResponse();
    }
    /**
     * Returns the same fixed policy value, 1, as the other cached requests in this package.
     */
    public final int getCachePolicy() {
        return 1;
    }
    @Override
    public final boolean checkNetwork(CacheEntry entry){
        // Valid only when createDate parses and DateUtils.daysBetween to now is at most 5.
        boolean out = false;
        // createDate has to match this pattern; a ParseException is caught and the entry is
        // refused.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        try {
           // 缓存创建时间距今不超过5时可用
           long diff = DateUtils.daysBetween(sdf.parse(entry.createDate), curDate);
           // With no lower bound, a zero or negative day count also passes.
           if(diff <= 5){
               out = true;
           }
                
            
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
       
        return out;
   }
}
