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
            // A missing or non-array "RESULT" throws JSONException, which leaves dealers empty.
            JSONArray arr = json.getJSONArray("RESULT");
            if (arr != null) {
                int count = arr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    Dealer dealer = new Dealer();
                    // These six keys are required. If one is missing in any entry, the loop stops
                    // and the dealers added before it are kept.
                    dealer.dealerId = obj.getString("id");
                    dealer.dealerName = obj.getString("zhName");
                    dealer.tel = obj.getString("tel");
                    dealer.phone = obj.getString("mobile");
                    dealer.address = obj.getString("address");
                    dealer.coordinate = obj.getString("mapInfo");
                    // Optional keys become "" when absent instead of throwing.
                    dealer.linkman = obj.optString("contact_name");
                    dealer.autoUser = obj.optString("autoUser");
                    dealer.dealerType = obj.optString("dealerType");
                    dealer.price = obj.optString("dprice");
                    dealer.trimmId = obj.optString("trimmId");
                    dealer.brandId = obj.optString("brandId");
                    dealer.modelId = obj.optString("modelId");
                    dealers.add(dealer);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
