/*
 * Reads the voucher string from the RESULT object of an intent-submission reply.
 */
package com.sohu.auto.buyauto.protocol.q;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析类-获取交易码返回数据
 * 
 */
public final class VoucherResponse extends JsonResponse
{
    public String voucher;

    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            JSONObject result = json.getJSONObject("RESULT");
            voucher = result.getString("voucher");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returns true even when RESULT or voucher is missing; voucher then stays null.
        return true;
    }
}
