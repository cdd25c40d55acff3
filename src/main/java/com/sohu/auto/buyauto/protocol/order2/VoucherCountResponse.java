/*
 * Reads three counts from RESULT, as strings, into the public fields, and reports success whatever
 * the reply holds.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取优惠券数量
 * 
 * 
 */
public final class VoucherCountResponse extends JsonResponse
{
    /**
     * Fields start as "". Reading stops at the first missing key, so later counts stay empty while
     * earlier ones keep what was read.
     */
    public String voucherCount = "";
    public String orderCount = "";
    public String bargainVoucherCount = "";

    @Override
    protected boolean checkResult(JSONObject root)
    {
        try
        {
            JSONObject result = root.getJSONObject("RESULT");
            voucherCount        = result.getString("voucherCount");
            orderCount          = result.getString("orderCount");
            bargainVoucherCount = result.getString("bargainVoucherCount");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return true;
    }
}
