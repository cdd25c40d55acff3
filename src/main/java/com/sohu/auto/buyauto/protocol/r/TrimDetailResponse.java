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

    /**
     * Every field read with getString is required. The first missing one stops parsing there,
     * leaving detail partly filled, and true is still returned.
     */
    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            JSONObject obj = json.getJSONObject("RESULT");
            detail = new CarDetail();
            detail.year = obj.getString("year");
            detail.device = obj.getString("device");
            detail.modelId = obj.getString("modelId");
            detail.oil = obj.getString("oil");
            detail.carPrice = obj.getString("carPrice");
            detail.carTypeName = obj.getString("carTypeName");
            detail.modelName = obj.getString("modelName");
            detail.dealerPrice = obj.getString("dealerPrice");
            detail.carTypeId = obj.getString("carTypeId");
            // The suffix is appended to whatever logoUrl string the server returns.
            detail.logoUrl = obj.getString("logoUrl") + "_z150x100";
            detail.company = obj.getString("company");
            detail.carClass = obj.getString("carClass");
            detail.structure = obj.getString("structure");
            detail.quality = obj.getString("quality");
            detail.norms = obj.getString("norms");
            detail.engine = obj.getString("engine");
            detail.maintain = obj.getString("maintain");
            detail.gearshift = obj.getString("gearshift");
            detail.brandId = obj.getString("brandId");
            detail.brandName = obj.getString("brandName");
            JSONArray facadeColor = obj.getJSONArray("facadeColor");
            for (int i = 0, size = facadeColor.length(); i < size; i++)
            {
                JSONObject colorObject = facadeColor.getJSONObject(i);
                Color color = new Color();
                // The JSON "key" becomes Color.value and the JSON "value" becomes Color.name.
                color.value = colorObject.getString("key");
                color.name = colorObject.getString("value");
                detail.facadeColor.add(color);
            }
            // An empty color array yields one placeholder entry with an empty value, so this list
            // is never empty once parsing gets past this point. The same rule applies to interior
            // colors below.
            if (detail.facadeColor.size() == 0)
            {
                Color color = new Color();
                color.value = "";
                color.name = "不限";
                detail.facadeColor.add(color);
            }
            JSONArray interiorColor = obj.getJSONArray("interiorColor");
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
        return true;
    }
}
