/*
 * Parses a hot-sale reply: total comes from RESULT, and each items entry becomes a RankSaleCar
 * appended to cars. checkResult returns true only once every entry parses; any JSONException
 * yields false, and cars already added stay in place.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import android.text.TextUtils;

import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取热销车列表
 * 
 */
public final class RankSaleResponse extends JsonResponse {

	public int total;
	public ArrayList<RankSaleCar> cars = new ArrayList<RankSaleCar>();

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			JSONObject result = response.getJSONObject("RESULT");
			total = result.getInt("total");
			JSONArray itemArray = result.getJSONArray("items");
			if (null != itemArray) {
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject carJson = itemArray.getJSONObject(i);
					RankSaleCar car = new RankSaleCar();

					car.dealerId= carJson.getString("dealerId");
					car.brandId= carJson.getString("brandId");
					car.brandName= carJson.getString("brandName");

					car.modelId= carJson.getString("modelId");
					car.trimmid= carJson.getString("trimmid");
					car.modelYear= carJson.getString("modelYear");
					car.trimZHName= carJson.getString("trimZHName");
					car.modelZHName= carJson.getString("modelZHName");

					car.imgUrl= carJson.getString("imgUrl");
					car.dealerName= carJson.getString("dealerName");
					// An empty phone or the literal text "null" becomes "", and hyphens turn into
					// spaces, e.g. "010-1234-5678" becomes "010 1234 5678".
					String phone = carJson.getString("phone");
					if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
						phone = "";
					} else if (phone.contains("-")) {
			            phone = phone.replaceAll("-", " ");
			        }
					car.phone = phone;
					car.remainDay= carJson.getString("remainDay");
					car.pricePromotion= carJson.getString("pricePromotion");
					car.priceRef= carJson.getString("priceRef");
					// priceEye is the only field that may be missing; it then reads as "".
					car.priceEye = carJson.optString("priceEye");
					car.jiangFu= carJson.getString("jiangFu");
					car.jiangE= carJson.getString("jiangE");
					car.carStatus= carJson.getString("carStatus");
					car.cityMaxLow= carJson.getString("cityMaxLow");
					car.cityName= carJson.getString("cityName");

					cars.add(car);
				}
			}

			// Reached only when no key was missing, so true means every item was added.
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
