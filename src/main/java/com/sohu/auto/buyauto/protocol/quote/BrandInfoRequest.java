/*
 * Builds the request for the brand list, with or without a city filter, and turns on caching for
 * its result. Each constructor sets method code 1 and the URL, then fills a CacheEntry whose url
 * and request both hold that same URL. createResponse hands the body to BrandInfoResponse, and
 * checkNetwork judges from a stored entry's createDate whether the cached copy is still accepted.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fetches the brand list. Successful responses are cached and reused while checkNetwork accepts
 * them.
 */
public final class BrandInfoRequest extends DownloadRequest
{
    public BrandInfoRequest()
    {
        // 设置请求的方法
        this.setMethod(1);
        // 设置请求的URL
        this.setUrl("http://www.carservice.example/api/service/brands_info");
        // Caching is enabled before networkInfo is set, and networkInfo carries the URL that
        // identifies this request's entry.
        this.enableCache();
        {
            this.networkInfo = new CacheEntry();
            networkInfo.url = "http://www.carservice.example/api/service/brands_info";
            networkInfo.request = "http://www.carservice.example/api/service/brands_info";
            
        }
    }
    
    /**
     * city is concatenated as-is into the URL and both CacheEntry fields, so requests for
     * different cities carry different urls.
     */
    public BrandInfoRequest(String city)
    {
       // 设置请求的方法
       this.setMethod(1);
       // 设置请求的URL
       this.setUrl("http://www.carservice.example/api/service/brands_info?city="+city);
       this.enableCache();
       {
           this.networkInfo = new CacheEntry();
           networkInfo.url = "http://www.carservice.example/api/service/brands_info?city="+city;
           networkInfo.request = "http://www.carservice.example/api/service/brands_info?city="+city;
           
       }
    }
    
    @Override
    public final Response createResponse() {
        return new BrandInfoResponse();
    }
    
    /**
     * Both constructors share this fixed policy value of 1.
     */
    public final int getCachePolicy() {
        return 1;
    }
    /**
     * Returns true only when entry.createDate parses with the pattern below and DateUtils.daysBetween to
     * now is at most 2.
     */
    @Override
    public final boolean checkNetwork(CacheEntry entry){
        boolean out = false;
        // createDate has to follow this pattern; any other shape throws ParseException, which is
        // caught and leaves the result false.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        try {
           // 缓存创建时间距今不超过2时可用
           long diff = DateUtils.daysBetween(sdf.parse(entry.createDate), curDate);
           // Only the upper bound is tested, so a zero or negative day count is also accepted.
           if(diff <= 2){
               out = true;
           }
                
            
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
       
        return out;
   }
}
