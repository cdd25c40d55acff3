/*
 * Turns each item of a RESULT array into a CarModel appended to modelList.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelListResponse extends JsonResponse
{
    public ArrayList<CarModel> modelList = new ArrayList<CarModel>();

    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            JSONArray jsonArray = json.getJSONArray("RESULT");
            if (jsonArray != null)
            {

                int size = jsonArray.length();
                for (int i = 0; i < size; i++)
                {
                    JSONObject item = jsonArray.getJSONObject(i);
                    CarModel model = new CarModel();

                    model.brandId = item.optString("brandId");
                    model.brandName = item.optString("brandNameCn");
                    model.id = item.getString("id");
                    // minPriceCon is required here, with no fallback to minPriceRef; a missing one
                    // throws and ends the loop.
                    model.priceRange = item.getString("minPriceCon") + "万起";
                    // The display name is the brand name joined directly to the model name, with
                    // no separator.
                    model.name = item.getString("brandNameCn") + item.getString("nameCn");
                    model.img = item.getString("masterUrl") + "_z150x100";
                    modelList.add(model);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returns true even after a JSON error; models parsed before it stay in modelList.
        return true;
    }

}
