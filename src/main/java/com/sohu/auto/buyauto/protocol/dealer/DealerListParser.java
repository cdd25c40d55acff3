/*
 * Parses a dealer list whose RESULT is the array itself. checkResult builds one Dealer per element
 * into the public dealers list and returns true even if parsing stops early.
 */
package com.sohu.auto.buyauto.protocol.dealer;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DealerListParser extends JsonResponse {

    public ArrayList<Dealer> dealers = new ArrayList<Dealer>();

    @Override
    protected final boolean checkResult(JSONObject json) {

        try {
            JSONArray arr = json.getJSONArray("RESULT");
            if (arr != null) {
                int count = arr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject dealerJson = arr.getJSONObject(i);
                    Dealer dealer = new Dealer();
                    // id, zhName, tel, mobile, address and mapInfo are required. getString throws
                    // on a missing one, which ends the loop while keeping the dealers already
                    // added.
                    dealer.dealerId = dealerJson.getString("id");
                    dealer.dealerName = dealerJson.getString("zhName");
                    dealer.tel = dealerJson.getString("tel");
                    // Several JSON keys differ from the field names: mobile fills phone, mapInfo
                    // fills coordinate, contact_name fills linkman and dprice fills price.
                    dealer.phone = dealerJson.getString("mobile");
                    dealer.address = dealerJson.getString("address");
                    dealer.coordinate = dealerJson.getString("mapInfo");
                    // The keys read from here on use optString, which yields an empty string when
                    // a key is absent, so missing contact or model data does not drop the dealer.
                    dealer.linkman = dealerJson.optString("contact_name");
                    dealer.autoUser = dealerJson.optString("autoUser");
                    dealer.dealerType = dealerJson.optString("dealerType");
                    dealer.price = dealerJson.optString("dprice");
                    dealer.trimmId = dealerJson.optString("trimmId");
                    dealer.brandId = dealerJson.optString("brandId");
                    dealer.modelId = dealerJson.optString("modelId");
                    dealers.add(dealer);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
