/*
 * Requests one seller's details by manId and parses the reply with AgencyDetailParser.
 */
package com.sohu.auto.buyauto.protocol.dealer;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class AgencyDetailRequest extends DownloadRequest {

    public AgencyDetailRequest(String id) {
        setMethod(1);
        // The id is appended without encoding; for example, 42 yields agencyDetailUrl +
        // "manId=42".
        setUrl(ApiUrls.agencyDetailUrl + "manId=" + id);
    }

    @Override
    public final Response createResponse() {
        return new AgencyDetailParser();
    }

}
