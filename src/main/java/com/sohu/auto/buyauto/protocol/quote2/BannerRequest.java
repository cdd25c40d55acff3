/*
 * Requests the activity banner for a given screen width, which is appended as resolution to the
 * banner URL. The request uses method 1 with the framework cache enabled, and BannerResponse reads
 * the reply.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 在线砍价 获取活动banner
 * 
 */
public final class BannerRequest extends DownloadRequest {

    public BannerRequest(int screenWidth) {
        setMethod(1);
        enableCache();
        setUrl(ApiUrls.BANNER_URL + "resolution=" + screenWidth);
    }

    @Override
    public final Response createResponse() {
        return new BannerResponse();
    }

}
