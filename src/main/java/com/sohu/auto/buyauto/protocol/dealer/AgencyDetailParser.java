/*
 * Fills one AgencyerDetail from the RESULT object. Numeric ids become strings, and the two name
 * fields are URL-decoded as GBK; checkResult always returns true.
 */
package com.sohu.auto.buyauto.protocol.dealer;

import com.sohu.auto.buyauto.entitys.AgencyerDetail;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgencyDetailParser extends JsonResponse {
    public AgencyerDetail detail = new AgencyerDetail();

    @Override
    protected final boolean checkResult(JSONObject json) {

        try {
            JSONObject result = json.getJSONObject("RESULT");
            // getInt followed by + "" turns 1024 into "1024". getInt also accepts a numeric string
            // such as "1024".
            detail.manId = result.getInt("manId") + "";
            // URLDecoder turns each %XX escape into a byte and reads the bytes as GBK text, and it
            // turns "+" into a space.
            detail.realName = URLDecoder.decode(result.getString("realName"), "GBK");
            detail.sellerPic = result.getString("sellerPic");
            detail.sellerPhone = result.getString("sellerPhone");
            detail.dealerName = URLDecoder.decode(result.getString("dealerName"), "GBK");
            detail.dealerId = result.getInt("dealerId") + "";
            detail.lonlat = result.getString("lonlat");
            detail.dealerType = result.getInt("dealerType") + "";
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

}
