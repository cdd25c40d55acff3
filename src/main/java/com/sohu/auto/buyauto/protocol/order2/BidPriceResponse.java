/*
 * Reads the RESULT object of a JSON reply into a new BidPrice: five doubles p1 to p5, an int
 * status and a carInfo string.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.entitys.BidPrice;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取拍卖领取优惠券页面出价对比数据和信息
 * 
 * 
 */
public final class BidPriceResponse extends JsonResponse
{
    public BidPrice bidPrice;

    @Override
    protected boolean checkResult(JSONObject root)
    {
        try
        {
            JSONObject result = root.getJSONObject("RESULT");
            // All seven keys are required, because the throwing getters make any missing or
            // mistyped one end the check. A fresh BidPrice is assigned first, so after a failure
            // it holds only the fields read before the bad one.
            bidPrice = new BidPrice();
            
            bidPrice.p5        = result.getDouble("p5");
            bidPrice.p4        = result.getDouble("p4");
            bidPrice.p3        = result.getDouble("p3");
            bidPrice.p2        = result.getDouble("p2");
            bidPrice.p1        = result.getDouble("p1");
            bidPrice.status    = result.getInt("status");
            bidPrice.carInfo   = result.getString("carInfo");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return false;
        }
        // This returns false after a logged parse error, so callers do not use a partly filled
        // bidPrice.
        return true;
    }
}
