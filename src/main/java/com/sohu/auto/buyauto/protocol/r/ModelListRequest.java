/*
 * Builds a model-list request for the given ids, parsed by ModelListResponse.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车型列表
 * 
 */
public final class ModelListRequest extends DownloadRequest
{
    public ModelListRequest(String brandIds)
    {
        setMethod(1);

        // cityCode is fixed at 110000 and brandIds go into mid unencoded.
        setUrl("http://www.carservice.example/api/service/models?cityCode=" + "110000" + "&mid=" + brandIds);
    }

    @Override
    public final Response createResponse()
    {
        return new ModelListResponse();
    }
}
