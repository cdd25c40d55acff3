/*
 * Asks for the dealers of one car style in one city and parses the reply with DealerListParser.
 */
package com.sohu.auto.buyauto.protocol.dealer;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class DealerListRequest extends DownloadRequest {
    /**
     * 获取某个车型,某个城市的经销商列表
     */
    public DealerListRequest(String trimId, String cityCode) {
        setMethod(1);
        // Both ids are inserted without encoding, so they must already be URL-safe; for example, 7
        // and 42 give dealerListUrl + "?carStyleId=7&cityCode=42".
        setUrl(ApiUrls.dealerListUrl + "?carStyleId=" + trimId + "&cityCode=" + cityCode);
    }

    @Override
    public final Response createResponse() {
        return new DealerListParser();
    }

}
