/*
 * Builds the cached request for the car series of one brand in one city, with SeriesListResponse
 * as the parser. The constructor sets method code 1 and the URL and fills a CacheEntry, and
 * checkNetwork accepts a stored entry only when its createDate is at most one day old.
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
 * 按品牌获取车系列表
 * */
public final class SeriesListRequest extends DownloadRequest 
{
    public SeriesListRequest(String cityCode, String brandId)
    {
        this.setMethod(1);
        // No '?' is added here, so any separator has to come from the BRAND_SERIES value.
        this.setUrl(ApiUrls.BRAND_SERIES + "cityCode=" + cityCode + "&brandId=" + brandId);
        this.enableCache();
        {
            this.networkInfo = new CacheEntry();
            this.networkInfo.url = ApiUrls.BRAND_SERIES + "cityCode=" + cityCode + "&brandId=" + brandId;
            // request holds only the query part, while url holds the full URL with the
            // BRAND_SERIES prefix.
            this.networkInfo.request = "cityCode=" + cityCode + "&brandId=" + brandId;
            
        }
    }

    @Override
    public final Response createResponse() {
        return new SeriesListResponse();
    }
    
    public final int getCachePolicy() {
        return 1;
    }
    @Override
    public final boolean checkNetwork(CacheEntry entry){
        boolean out = false;
        // createDate has to match this pattern; a ParseException is caught and the entry is
        // refused.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        try {
           // 缓存创建时间距今在0到1之间时可用
           long diff = DateUtils.daysBetween(sdf.parse(entry.createDate), curDate);
           // Both bounds are tested: a day count of 0 or 1 passes, while 2, or any negative count,
           // is refused.
           if(diff <= 1 && diff >= 0){
               out = true;
           }
                
            
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
       
        return out;
   }
}
