/*
 * Builds a cacheable banner request for one screen resolution, hands the reply to BannerParser,
 * and uses checkNetwork to judge whether a stored cache entry is still usable.
 */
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
    /**
     * The same resolution query string is used for the request URL and for both networkInfo.url
     * and networkInfo.request, so all three stay identical.
     */
    public BannerRequest(int resolution) {
        setMethod(1);
        enableCache();
        switchCacheMode();
        setUrl(ApiUrls.bannerUrl + "resolution=" + resolution);
        networkInfo = new CacheEntry();
        networkInfo.url = ApiUrls.bannerUrl + "resolution=" + resolution;
        networkInfo.request = ApiUrls.bannerUrl + "resolution=" + resolution;
    }

    @Override
    public final Response createResponse() {
        return new BannerParser();
    }

    @Override
    public final boolean checkNetwork(CacheEntry cacheentry) {
        // success starts false, so a createDate that fails to parse leaves the entry rejected.
        boolean success = false;

        // A cached entry counts as fresh while DateUtils.daysBetween from its createDate to now is at
        // most 1. An unparseable createDate makes it invalid.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date date = new Date(System.currentTimeMillis());
        try {
            Date old = sdf.parse(cacheentry.createDate);
            long check = DateUtils.daysBetween(old, date);
            // A daysBetween result of 0 or 1 accepts the entry, and so does any negative value. A
            // result of 2 makes checkNetwork return false.
            if (check <= 1) {
                success = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return success;
    }
}
