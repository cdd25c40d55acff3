/*
 * Reads the RESULT array of a JSON reply into CarSeries objects, each with its list of CarModel
 * entries. Each series is added only after all of its models parse, and checkResult always returns
 * true, keeping whatever series were complete before a failure.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeriesListResponse extends JsonResponse
{
    /**
     * Never reassigned in this class, so it is empty rather than null when nothing parses.
     */
    public ArrayList<CarSeries> series = new ArrayList<CarSeries>();

    @Override
    protected final boolean checkResult(JSONObject response)
    {
        try {
            JSONArray array = response.getJSONArray("RESULT");
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject seriesJson = array.getJSONObject(i);
                    CarSeries serries = new CarSeries();
                    serries.id = seriesJson.getString("id");
                    serries.name = seriesJson.getString("nameCn");
                    
                    // models is required; a series without it throws here, and parsing of every
                    // later series stops.
                    JSONArray modelArray = seriesJson.getJSONArray("models");
                    
                    if(array != null)
                    {
                        int smallSize = modelArray.length();
                        
                        for(int j = 0; j < smallSize; ++j)
                        {
                            JSONObject smallObj = modelArray.getJSONObject(j);
                            CarModel carModel = new CarModel();
                            // The brand and corp fields are optional and become empty strings when
                            // absent; id, masterUrl, both price keys and nameCn are required.
                            carModel.brandId = smallObj.optString("brandId");
                            carModel.brandName = smallObj.optString("brandNameCn");
                            carModel.subBrandId = smallObj.optString("corpId");
                            carModel.subBrandName = smallObj.optString("corpNameCn");
                            carModel.id = smallObj.getString("id");
                            // A size suffix is appended to the picture key; for example, masterUrl
                            // "abc" gives img "abc_z150x100".
                            carModel.img = smallObj.getString("masterUrl") + "_z150x100";
                            carModel.priceCon = smallObj.getString("minPriceCon");
                            carModel.priceRange = smallObj.getString("minPriceRef");
                            carModel.name = smallObj.getString("nameCn");
                            serries.models.add(carModel);                            
                        }
                    }
                    // A failure inside the model loop skips this line, so a series with a bad
                    // model is never added.
                    series.add(serries);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true even after a JSONException, so an empty or short series list can still
        // count as success.
        return true;
    }

}
