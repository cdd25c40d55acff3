/*
 * Reads the reply to a message upload: checkResult copies curId and cutPriceTime from RESULT, and
 * a missing key leaves that field and any after it null. It always returns true.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResult extends JsonResponse {
    public String currentId;

    public String cutPriceTime;

    @Override
    protected final boolean checkResult(JSONObject json) {

        try {
            JSONObject root = json.getJSONObject("RESULT");
            currentId = root.getString("curId");
            cutPriceTime = root.getString("cutPriceTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
