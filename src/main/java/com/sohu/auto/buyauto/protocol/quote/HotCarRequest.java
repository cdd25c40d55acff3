/*
 * Builds the cached request for a city's hot car models, asking for hotCarNum entries, with
 * HotCarResponse as the parser. The constructor sets method code 1, the URL and a CacheEntry
 * holding that URL, and checkNetwork accepts a stored entry by the age of its createDate.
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
 * 获取热门车型
 * 
 * */
public final class HotCarRequest extends DownloadRequest
{

    public HotCarRequest(String cityCode, int hotCarNum)
    {
        this.setMethod(1);
        // Unlike the other cached requests, the '?' is written here, so HOT_CARS must not already
        // end with one; for example, hotCarNum 8 adds "&hotCarNum=8".
        this.setUrl(ApiUrls.HOT_CARS+ "?cityCode="+cityCode+"&hotCarNum="+hotCarNum);
        this.enableCache();
        {
            this.networkInfo = new CacheEntry();
            // url and request both hold the full URL, so each city and count pair has its own
            // entry.
            this.networkInfo.url = ApiUrls.HOT_CARS+ "?cityCode="+cityCode+"&hotCarNum="+hotCarNum;
            this.networkInfo.request = ApiUrls.HOT_CARS+ "?cityCode="+cityCode+"&hotCarNum="+hotCarNum;
            
        }
    }

    @Override
    public final Response createResponse() {
        return new HotCarResponse();
    }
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
           // Only the upper bound is tested, so a zero or negative day count also passes.
           if(diff <= 5){
               out = true;
           }
                
            
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
       
        return out;
   }
}
