/*
 * Parses a RESULT array of car models and groups them into series keyed by corpId, in order of
 * first appearance. Each item becomes a CarModel with a price label and a resized image URL;
 * findSeries looks up an existing series so later items with the same corpId join it rather than
 * creating a duplicate.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelBrandResponse extends JsonResponse
{
    /**
     * Starts empty and only grows; parsing twice into one instance would add the models again.
     */
    public ArrayList<CarSeries> seriesList = new ArrayList<CarSeries>();

    private CarSeries findSeries(String subBrandId)
    {
        if (seriesList != null)
        {
            for (CarSeries series : seriesList)
            {
                // Linear scan by id; ids come from getString, so none is null.
                if (series.id.equals(subBrandId))
                {
                    return series;
                }
            }
        }
        return null;
    }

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
                    model.id = item.getString("id");
                    // A missing or "0" minPriceCon falls back to minPriceRef; e.g. minPriceCon
                    // "12.58" gives "12.58万起".
                    if (item.optString("minPriceCon", "0").equals("0"))
                    {
                        model.priceRange = item.getString("minPriceRef") + "万起";
                    }
                    else
                    {
                        model.priceRange = item.getString("minPriceCon") + "万起";
                    }
                    model.name = item.getString("nameCn");
                    model.img = item.getString("masterUrl");
                    try
                    {
                        // Appends the _z150x100 size suffix to the image URL.
                        model.img += "_z150x100";
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    model.brandId = item.optString("brandId");
                    model.brandName = item.optString("brandNameCn");
                    model.subBrandId = item.optString("corpId");
                    model.subBrandName = item.optString("corpNameCn");
                    // corpId is read again with getString, so an item without it throws and ends
                    // the whole loop, keeping the series already built.
                    String corpId = item.getString("corpId");
                    CarSeries series = findSeries(corpId);
                    if (series == null)
                    {
                        series = new CarSeries();
                        series.id = corpId;
                        series.name = item.getString("corpNameCn");
                        series.models.add(model);
                        seriesList.add(series);
                    }
                    else
                    {
                        series.models.add(model);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returns true even when parsing stopped partway.
        return true;
    }
}
