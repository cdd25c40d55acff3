/*
 * Reads RESULT.voucher from a JSON reply into the voucher field.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券申请
 * 
 * 
 */
public final class VoucherApplyResponse extends JsonResponse
{
    public String voucher;

    @Override
    protected boolean checkResult(JSONObject root)
    {
        try
        {
            JSONObject result = root.getJSONObject("RESULT");
            voucher = result.getString("voucher");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // True is returned even after a logged failure, and in that case voucher stays null.
        return true;
    }
}
