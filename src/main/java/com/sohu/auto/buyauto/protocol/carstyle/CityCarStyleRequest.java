/*
 * Builds a request for one car style in a city. cityCarStyleUrl is followed by the cityId,
 * carTypeId, carStyleId and usrId query parameters, in that order. The reply is handled by
 * CityCarStyleResponse.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取城市车型请求协议
 */
public final class CityCarStyleRequest extends DownloadRequest {

    /**
     * 构造方法,参数见:{@link ApiUrls#cityCarStyleUrl ApiUrls.cityCarStyleUrl}
     * 
     * @param cityId
     * @param carTypeId
     * @param carStyleId
     * @param userId
     */
    public CityCarStyleRequest(final String cityId, final String carTypeId, final String carStyleId,
            final String userId) {
        super();
        setMethod(1);
        final StringBuffer str = new StringBuffer();
        // For example, city 1, series 2, style 3 and user u give
        // cityId=1&carTypeId=2&carStyleId=3&usrId=u. The text is appended directly, so the base
        // URL supplies any separator.
        str.append("cityId=").append(cityId).append("&carTypeId=").append(carTypeId).append("&carStyleId=")
                .append(carStyleId).append("&usrId=").append(userId);
        setUrl(ApiUrls.cityCarStyleUrl + str.toString());
    }

    @Override
    public Response createResponse() {
        return new CityCarStyleResponse();
    }
}
