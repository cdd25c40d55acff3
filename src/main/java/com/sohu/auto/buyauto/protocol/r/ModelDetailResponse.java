/*
 * Parses the first element of a RESULT array into one CarModel plus its trims, grouped by model
 * year. Each trim becomes a CarModelDetail that copies the model's brand, id and name; findYear
 * reuses an existing year group so each year appears once. Distinct engine sizes are collected in
 * a comma string while looping, then sorted and joined with spaces into engineSizes, and years is
 * sorted at the end.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型详细信息
 * 
 */
public final class ModelDetailResponse extends JsonResponse
{
    public CarModel model;
    /**
     * Filled in first-seen order during parsing, then sorted by CarModelYear's own ordering.
     */
    public ArrayList<CarModelYear> years = new ArrayList<CarModelYear>();
    /**
     * Distinct displacements separated by single spaces, e.g. "1.6 1.8 2.0"; stays empty when
     * there are no trims.
     */
    public String engineSizes = "";

    private CarModelYear findYear(String modelYear)
    {
        if (years != null)
        {
            for (CarModelYear year : years)
            {
                if (year.modelyear.equals(modelYear))
                {
                    return year;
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
            JSONArray resultArray = json.getJSONArray("RESULT");
            // Any further elements of RESULT are ignored.
            JSONObject jsonObject = resultArray.getJSONObject(0);
            String logo = jsonObject.getString("masterUrl");
            model = new CarModel();
            model.brandId = jsonObject.optString("brandId");
            model.brandName = jsonObject.optString("brandNameCn");
            model.id = jsonObject.optString("id");
            if (jsonObject.optString("minPriceCon", "0").equals("0"))
            {
                model.priceRange = jsonObject.optString("minPriceRef") + "万起";
            }
            else
            {
                model.priceRange = jsonObject.optString("minPriceCon") + "万起";
            }

            model.name = jsonObject.optString("nameCn");
            model.img = jsonObject.optString("masterUrl") + "_z150x100";

            JSONArray jsonArray = jsonObject.getJSONArray("trims");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                int size = jsonArray.length();
                String sizeStr = "";
                for (int i = 0; i < size; i++)
                {

                    JSONObject trim = jsonArray.getJSONObject(i);
                    CarModelDetail detail = new CarModelDetail();
                    detail.brandId = model.brandId;
                    detail.brandName = model.brandName;
                    detail.carModelId = model.id;
                    detail.carModelName = model.name;
                    detail.tid = trim.getString("id");
                    detail.minPrice = trim.getString("priceCon");
                    detail.tname = trim.getString("nameCn");
                    detail.modelyear = trim.getString("modelYear");
                    detail.refPrice = trim.getString("priceRef") + "万";
                    String engineSize = trim.getString("engineSize");
                    // An empty engineSize is stored and counted as "0".
                    if (engineSize == null || engineSize.equals(""))
                    {
                        engineSize = "0";
                    }
                    detail.pl = engineSize;
                    
                    // Wrapping both sides in commas makes the test match whole entries only; e.g.
                    // with sizeStr "11.6," the candidate 1.6 checks ",11.6," for ",1.6,", finds
                    // none and is added.
                    if(!("," + sizeStr).contains("," + engineSize + ","))
                    {
                    	sizeStr += engineSize + ",";
                    }
                    
                    detail.dw = trim.getString("transSpeed");
                    detail.bsx = trim.getString("transMinType");
                    detail.logo = logo;
                    CarModelYear year = findYear(detail.modelyear);
                    if (year != null)
                    {
                        year.carModelDetails.add(detail);
                    }
                    else
                    {
                        year = new CarModelYear();
                        year.modelyear = detail.modelyear;
                        year.carModelDetails.add(detail);
                        years.add(year);
                    }
                }

                // At least one trim was read, so sizeStr is non-empty and ends with the comma
                // removed here.
                sizeStr = sizeStr.substring(0, sizeStr.length() - 1);
                String[] sizes = sizeStr.split(",");
                // Sorting is by string, not number; e.g. 10 would sort before 2.0.
                Arrays.sort(sizes);
                for (String displacement : sizes)
                {
                    engineSizes += displacement + " ";
                }
                // Drops the trailing space added by the loop above.
                engineSizes = engineSizes.substring(0, engineSizes.length() - 1);
                Collections.sort(years);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Unlike the other parsers, a JSON error here returns false; model and years keep
            // whatever was filled before it.
            return false;
        }

        return true;
    }
}
