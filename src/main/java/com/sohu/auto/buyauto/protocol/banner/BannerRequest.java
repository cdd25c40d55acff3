package com.sohu.auto.buyauto.protocol.banner;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BannerRequest extends DownloadRequest {
    public BannerRequest(int resolution) {
        setMethod(1);
        setUseCache(true);
        setUrl(ApiUrls.bannerUrl + "resolution=" + resolution);
        // The cache entry uses the same URL the request fetches. Keep these strings identical or
        // cached data will not match the request.
        prepareCache();
        cacheEntry = new CacheEntry();
        cacheEntry.url = ApiUrls.bannerUrl + "resolution=" + resolution;
        cacheEntry.request = ApiUrls.bannerUrl + "resolution=" + resolution;
    }

    @Override
    public final Response createParser() {
        return new BannerParser();
    }

    @Override
    public final boolean isValid(CacheEntry cacheentry) {
        boolean success = false;

        // A cached entry counts as fresh while DateUtils.dateDiff from its createDate to now is at
        // most 1. An unparseable createDate makes it invalid.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date date = new Date(System.currentTimeMillis());
        try {
            Date old = sdf.parse(cacheentry.createDate);
            long check = DateUtils.dateDiff(old, date);
            if (check <= 1) {
                success = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public final int getCacheMode() {
        return 2;
    }
}
