package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the RESULT array into CarBrand objects.
 */
public final class BrandInfoResponse extends JsonResponse {
	public List<CarBrand> brands = new ArrayList<CarBrand>();

	@Override
	protected final boolean checkResult(JSONObject response) {
		// Each item needs id, nameCn, logoKey and initial. A missing key stops the loop, keeping
		// the brands read so far, and the method returns false.
		try {
			JSONArray array = response.getJSONArray("RESULT");
			int size = array.length();
			for (int i = 0; i < size; ++i) {
				JSONObject brandJson = array.getJSONObject(i);
				CarBrand brand = new CarBrand();
				brand.id = brandJson.getString("id");
				brand.name = brandJson.getString("nameCn");
				brand.img = brandJson.getString("logoKey");
				brand.initial = brandJson.getString("initial");
				brands.add(brand);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
