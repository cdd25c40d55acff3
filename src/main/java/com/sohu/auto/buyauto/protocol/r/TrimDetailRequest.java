/*
 * Builds a trim-detail request whose ids sit in the URL path, parsed by TrimDetailResponse.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车款详细信息
 * 
 */
public final class TrimDetailRequest extends DownloadRequest
{
    public TrimDetailRequest(String tid, String cityCode)
    {
        setMethod(1);
        // E.g. tid 123 and cityCode 110000 give the path trimdetails_123_110000.
        setUrl("http://www.carservice.example/api/service/trimdetails_" + tid + "_" + cityCode);
    }

    @Override
    public final Response createResponse()
    {
        return new TrimDetailResponse();
    }
}
