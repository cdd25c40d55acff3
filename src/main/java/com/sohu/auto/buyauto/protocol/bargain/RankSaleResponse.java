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

	/**
	 * Unlike the other parsers here, this one returns false on any JSONException. cars keeps the
	 * items added before the failure.
	 */
	public int total;
	public ArrayList<RankSaleCar> cars = new ArrayList<RankSaleCar>();

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			JSONObject result = response.getJSONObject("RESULT");
			total = result.getInt("total");
			JSONArray items_Array = result.getJSONArray("items");
			if (null != items_Array) {
				for (int i = 0; i < items_Array.length(); i++) {
					JSONObject temp_json = items_Array.getJSONObject(i);
					RankSaleCar car = new RankSaleCar();

					car.dealerId= temp_json.getString("dealerId");
					car.brandId= temp_json.getString("brandId");
					car.brandName= temp_json.getString("brandName");

					car.modelId= temp_json.getString("modelId");
					car.trimmid= temp_json.getString("trimmid");
					car.modelYear= temp_json.getString("modelYear");
					car.trimZHName= temp_json.getString("trimZHName");
					car.modelZHName= temp_json.getString("modelZHName");

					car.imgUrl= temp_json.getString("imgUrl");
					car.dealerName= temp_json.getString("dealerName");
					String phone = temp_json.getString("phone");
					// An empty phone or the literal "null" becomes "". Dashes become spaces, so
					// "12-34" becomes "12 34".
					if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
						phone = "";
					} else if (phone.contains("-")) {
			            phone = phone.replaceAll("-", " ");
			        }
					car.phone = phone;
					car.remainDay= temp_json.getString("remainDay");
					car.pricePromotion= temp_json.getString("pricePromotion");
					car.priceRef= temp_json.getString("priceRef");
					// priceEye is optional; optString yields "" when it is missing.
					car.priceEye = temp_json.optString("priceEye");
					car.jiangFu= temp_json.getString("jiangFu");
					car.jiangE= temp_json.getString("jiangE");
					car.carStatus= temp_json.getString("carStatus");
					car.cityMaxLow= temp_json.getString("cityMaxLow");
					car.cityName= temp_json.getString("cityName");

					cars.add(car);
				}
			}

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
