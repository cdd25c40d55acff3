/*
 * Accepts every JSON reply, because checkResult reads nothing from it and always returns true.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

public final class OrderOpResponse extends JsonResponse
{

    @Override
    protected boolean checkResult(JSONObject root)
    {
        return true;
    }
}
