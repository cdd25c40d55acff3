/*
 * Reads the RESULT array of a JSON reply into HotCar objects with model id, Chinese name and
 * picture. checkResult fills hotCars in place and always reports success.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.HotCar;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotCarResponse extends JsonResponse
{
    /**
     * Never reassigned in this class, so it is empty rather than null when nothing parses.
     */
    public List<HotCar> hotCars = new ArrayList<HotCar>();

    @Override
    protected final boolean checkResult(JSONObject response)
    {
        try
        {
            JSONArray array = response.getJSONArray("RESULT");
            int size = array.length();
            for (int i = 0; i < size; ++i) {
                JSONObject carJson = array.getJSONObject(i);
                HotCar hotCar = new HotCar();
                hotCar.modelId = carJson.getString("modelId");
                hotCar.nameCn = carJson.getString("nameCn");
                hotCar.carPic = carJson.getString("carPic");
                
                hotCars.add(hotCar);
            }
        } catch (JSONException e) {
            // A missing key stops the loop and keeps the cars read so far, yet the method still
            // returns true.
            e.printStackTrace();
        }
        return true;
    }

}
