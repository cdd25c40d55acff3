package com.sohu.auto.buyauto.protocol.city;

import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**  * @Title: AreaListResponse
 **/
public final class AreaListResponse extends JsonResponse {

	/**
	 * Keeps every area parsed before a failure; a province whose cities fail is not added.
	 */
	public ArrayList<Area> areas = new ArrayList<Area>();

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONArray jsonarr = null; 
			jsonarr = json.getJSONArray("RESULT");
			int len = jsonarr.length();
			for (int i = 0; i < len; i++) {
				JSONObject jo1 = jsonarr.getJSONObject(i);
				Area a = new Area();
				a.venetoId=jo1.getString("provId");
				a.venetoName=jo1.getString("provName");
				JSONArray cities=jo1.getJSONArray("cities");
				int citylen=cities.length();
				for (int j = 0; j < citylen; j++) {
					JSONObject co=cities.getJSONObject(j);
					City city=new City();
					// name mirrors city and code mirrors cityCode; both pairs are always filled
					// from the same keys.
					city.city=co.getString("cityName");
					city.name=co.getString("cityName");
					city.cityCode=co.getString("cityId");
					city.code=co.getString("cityId");
					// Each city carries a copy of its province's id and name.
					city.provinceCode=a.venetoId;
					city.province=a.venetoName;
					a.cities.add(city);
				}
				areas.add(a);
				
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		// Reports success even when parsing stopped early.
		return true;
	}
}
