/*
 * Parses the alternate model-years reply, where the years sit under RESULT.years, into a list of
 * CarModelYear. Each year holds the trims listed under it as CarModelDetail entries. Unlike
 * CarModelYearsResponse, it does not read a trim's quoteType.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型年款
 */
public final class CarModelYearsAltResponse extends JsonResponse {

	public ArrayList<CarModelYear> modelYears = new ArrayList<CarModelYear>();

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");

			// A missing RESULT or years key throws and leaves the list empty; an empty array also
			// adds nothing.
			JSONArray array = resultObject.getJSONArray("years");
			if (array != null && array.length() > 0) {
				for (int i = 0, size = array.length(); i < size; i++) {
					JSONObject object = array.getJSONObject(i);
					CarModelYear modelYear = new CarModelYear();
					modelYear.modelyear = object.optString("year");
					// A year without a trims array throws and ends the whole parse. Years added
					// earlier stay in the list, but this one is dropped because it is added only
					// after its trims loop.
					JSONArray jsonArray = object.getJSONArray("trims");
					if (array != null) {
						for (int j = 0, trimCount = jsonArray.length(); j < trimCount; j++) {
							JSONObject trimObject = jsonArray.getJSONObject(j);
							CarModelDetail modelDetail = new CarModelDetail();
							// optString turns missing trim keys into empty strings, so a trim with
							// partial data is still added.
							modelDetail.tid = trimObject.optString("trimId");
							modelDetail.tname = trimObject.optString("trimName");
							modelDetail.minPrice = trimObject.optString("minPrice");
							modelDetail.priceMarkup = trimObject.optString("priceMarkup");
							modelDetail.refPrice = trimObject.optString("priceRef");
							modelYear.carModelDetails.add(modelDetail);
						}
					}
					modelYears.add(modelYear);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
