/*
 * Copies the scalar fields of a RESULT object into one CarDetail, then builds its exterior and
 * interior color lists. Every field is read with getString, so any missing key stops parsing at
 * that point, leaving detail partly filled. An empty color list gets a single placeholder entry,
 * so once parsing gets past it the list is never empty.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Color;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrimDetailResponse extends JsonResponse
{
    public CarDetail detail;

    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            JSONObject result = json.getJSONObject("RESULT");
            // detail is assigned before parsing, so callers see a partial object, not null, after
            // a JSON error.
            detail = new CarDetail();
            detail.year = result.getString("year");
            detail.device = result.getString("device");
            detail.modelId = result.getString("modelId");
            detail.oil = result.getString("oil");
            detail.carPrice = result.getString("carPrice");
            detail.carTypeName = result.getString("carTypeName");
            detail.modelName = result.getString("modelName");
            detail.dealerPrice = result.getString("dealerPrice");
            detail.carTypeId = result.getString("carTypeId");
            // logoUrl gets the same _z150x100 suffix as model images elsewhere.
            detail.logoUrl = result.getString("logoUrl") + "_z150x100";
            detail.company = result.getString("company");
            detail.carClass = result.getString("carClass");
            detail.structure = result.getString("structure");
            detail.quality = result.getString("quality");
            detail.norms = result.getString("norms");
            detail.engine = result.getString("engine");
            detail.maintain = result.getString("maintain");
            detail.gearshift = result.getString("gearshift");
            detail.brandId = result.getString("brandId");
            detail.brandName = result.getString("brandName");
            JSONArray facadeColor = result.getJSONArray("facadeColor");
            for (int i = 0, size = facadeColor.length(); i < size; i++)
            {
                JSONObject colorObject = facadeColor.getJSONObject(i);
                Color color = new Color();
                // The JSON key field becomes color.value and the JSON value field becomes
                // color.name.
                color.value = colorObject.getString("key");
                color.name = colorObject.getString("value");
                detail.facadeColor.add(color);
            }
            // The placeholder has an empty value and the name 不限.
            if (detail.facadeColor.size() == 0)
            {
                Color color = new Color();
                color.value = "";
                color.name = "不限";
                detail.facadeColor.add(color);
            }
            // interiorColor is required too; if it is missing the exterior colors are already
            // filled but no interior colors are added.
            JSONArray interiorColor = result.getJSONArray("interiorColor");
            for (int i = 0, size = interiorColor.length(); i < size; i++)
            {
                JSONObject colorObject = interiorColor.getJSONObject(i);
                Color color = new Color();
                color.value = colorObject.getString("key");
                color.name = colorObject.getString("value");
                detail.interiorColor.add(color);
            }
            if (detail.interiorColor.size() == 0)
            {
                Color color = new Color();
                color.value = "";
                color.name = "不限";
                detail.interiorColor.add(color);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returns true whatever happened during parsing.
        return true;
    }
}
