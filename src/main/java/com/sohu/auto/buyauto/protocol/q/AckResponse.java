package com.sohu.auto.buyauto.protocol.q;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * Accepts any JSON body; checkResult reports success without reading a field.
 */
public final class AckResponse extends JsonResponse
{
    @Override
    protected final boolean checkResult(JSONObject json)
    {
        return true;
    }
}
