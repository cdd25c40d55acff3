/*
 * Parses a RESULT array of series, each with a modelDtos array of models, into a list of CarSeries
 * holding CarModel entries. Each series is added only after all its models parse, so one bad model
 * drops its series and halts the loop, keeping earlier series.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponse extends JsonResponse
{
    /**
     * Holds the fixed text subBrand; checkResult never changes it.
     */
    public String subBrand = "subBrand";
    /**
     * Null until checkResult reaches the RESULT array; stays null when RESULT is missing.
     */
    public List<CarSeries> seriesList;

    @Override
    protected final boolean checkResult(JSONObject json)
    {
        try
        {
            JSONArray jsonArray = json.getJSONArray("RESULT");
            if (jsonArray != null)
            {
                // A fresh list per call, so a second parse replaces rather than extends the
                // earlier result.
                seriesList = new ArrayList<CarSeries>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++)
                {
                    JSONObject seriesObject = jsonArray.getJSONObject(i);
                    CarSeries series = new CarSeries();
                    series.name = seriesObject.getString("nameCn");
                    series.id = seriesObject.getString("id");

                    JSONArray models = seriesObject.getJSONArray("modelDtos");
                    series.models = new ArrayList<CarModel>();
                    int modelSize = models.length();
                    for (int j = 0; j < modelSize; j++)
                    {
                        JSONObject modelObject = models.getJSONObject(j);
                        CarModel model = new CarModel();
                        model.brandId = modelObject.optString("brandId");
                        model.brandName = modelObject.optString("brandNameCn");
                        model.name = modelObject.getString("nameCn");
                        model.id = modelObject.getString("id");
                        model.img = modelObject.getString("masterUrl") + "_z150x100";
                        // Price always uses minPriceRef here, unlike the minPriceCon preference in
                        // ModelBrandResponse.
                        model.priceRange = modelObject.getString("minPriceRef") + "万起";
                        series.models.add(model);
                    }
                    seriesList.add(series);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return true;
    }
}
