/*
 * Reads the total count and a DATA array from the RESULT object of a model search, turning each
 * entry into a CarByCondition.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchModelResponse extends JsonResponse
{
    /**
     * Kept as the raw string from TOTAL, not parsed into a number.
     */
    public String total;
    public ArrayList<CarByCondition> conditions = new ArrayList<CarByCondition>();

    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            total = json.getJSONObject("RESULT").getString("TOTAL");
            JSONArray jsonArray = json.getJSONObject("RESULT").getJSONArray("DATA");
            if (jsonArray != null)
            {

                int size = jsonArray.length();
                for (int i = 0; i < size; i++)
                {
                    JSONObject item = jsonArray.getJSONObject(i);
                    CarByCondition model = new CarByCondition();
                    model.brandId = item.getString("brandId");
                    model.brandNameCn = item.getString("brandNameCn");
                    model.id = item.getString("id");
                    model.name = item.getString("nameCn");
                    model.img = item.getString("masterUrl") + "_z150x100";
                    // Price comes only from minPriceCon, with the 万起 suffix; e.g. "9.98" gives
                    // "9.98万起".
                    model.price = item.getString("minPriceCon") + "万起";
                    conditions.add(model);
                }
            }
        }
        catch (Exception e)
        {
            // Catches any exception, not just JSON errors, and keeps entries added before it;
            // checkResult still returns true.
            e.printStackTrace();
        }

        return true;
    }

}
