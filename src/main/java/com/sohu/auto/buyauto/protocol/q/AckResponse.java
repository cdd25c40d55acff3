package com.sohu.auto.buyauto.protocol.q;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * Accepts any JSON body; parseJson reports success without reading a field.
 */
public final class AckResponse extends JsonResponse
{
    @Override
    protected final boolean parseJson(JSONObject json)
    {
        return true;
    }
}
