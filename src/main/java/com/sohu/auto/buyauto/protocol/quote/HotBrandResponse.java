/*
 * Reads a HOT_BRAND_LIST array of id, name and image entries into HotBrandEntity objects. Both
 * parseText, which builds the JSONObject from the raw body itself, and checkResult do the same
 * loop and append to the shared hotBrands list. Neither reports a parse failure: errors are
 * printed, and the items read before them are kept.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取热门品牌返回数据
 * 
 * */
public final class HotBrandResponse extends JsonResponse
{
    /**
     * Shared by both parsing paths and only appended to, so running both on one object would list
     * each brand twice.
     */
    public ArrayList<HotBrandEntity> hotBrands = new ArrayList<HotBrandEntity>();
  
    /**
     * Parses the raw body here instead of relying on checkResult. contentLength is ignored.
     */
    @Override
    public final ErrorResponse parseText(String httpContent, int contentLength)
    {
        try {
            // A body that is not a JSON object throws here, and hotBrands stays as it was.
            JSONObject json = new JSONObject(httpContent);
            JSONArray array = json.getJSONArray("HOT_BRAND_LIST");
            // getJSONArray throws rather than returning null when the key is missing, so a missing
            // list is handled by the catch.
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject jsonItem = array.getJSONObject(i);
                    HotBrandEntity hotBrand = new HotBrandEntity();
                    hotBrand.id = jsonItem.getString("id");
                    hotBrand.name = jsonItem.getString("name");
                    hotBrand.img = jsonItem.getString("img");
                    hotBrands.add(hotBrand);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every path returns null, including after a JSONException.
        return null;
    }

    @Override
    protected final boolean checkResult(JSONObject response) {
  
        try {
            // Same key and item fields as parseText, so changes to the reply format must be made
            // in both loops.
            JSONArray array = response.getJSONArray("HOT_BRAND_LIST");
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject jsonItem = array.getJSONObject(i);
                    HotBrandEntity hotBrand = new HotBrandEntity();
                    hotBrand.id = jsonItem.getString("id");
                    hotBrand.name = jsonItem.getString("name");
                    hotBrand.img = jsonItem.getString("img");
                    hotBrands.add(hotBrand);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true even after a JSONException, so success does not mean every item was read.
        return true;
    }
  
}
