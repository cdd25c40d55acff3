/*
 * Parses a province-and-city list from the JSON "RESULT" array into Area objects, each holding its
 * City entries, and leaves the result in the public areas field. Each City copies its parent
 * province's id and name from the enclosing Area, and its name and code fields are filled from the
 * same keys as city and cityCode.
 */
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
	 * Filled by checkResult. The list is only appended to, so a second call adds to what is
	 * already there.
	 */
	public ArrayList<Area> areas = new ArrayList<Area>();

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONArray jsonarr = json.getJSONArray("RESULT");
			int len = jsonarr.length();
			for (int i = 0; i < len; i++) {
				JSONObject provinceObject = jsonarr.getJSONObject(i);
				Area area = new Area();
				area.venetoId=provinceObject.getString("provId");
				area.venetoName=provinceObject.getString("provName");
				JSONArray cities=provinceObject.getJSONArray("cities");
				int citylen=cities.length();
				for (int j = 0; j < citylen; j++) {
					JSONObject cityObject=cities.getJSONObject(j);
					City city=new City();
					city.city=cityObject.getString("cityName");
					city.name=cityObject.getString("cityName");
					city.cityCode=cityObject.getString("cityId");
					city.code=cityObject.getString("cityId");
					// These reuse the province values set just above, so those must be assigned
					// before the city loop runs.
					city.provinceCode=area.venetoId;
					city.province=area.venetoName;
					area.cities.add(city);
				}
				areas.add(area);
				
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		// A missing key or a wrong type stops parsing at that point. areas keeps what was added so
		// far, and the method still returns true.
		return true;
	}
}
