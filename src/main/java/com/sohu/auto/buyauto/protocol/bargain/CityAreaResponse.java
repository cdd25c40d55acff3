package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍 价 区 域 列 表
 * 
 */
public final class CityAreaResponse extends JsonResponse {

	public ArrayList<City> cities = new ArrayList<City>();

	@Override
	protected final boolean checkResult(JSONObject response) 
	{
		// The first item that fails to parse ends the loop, and false is
		// returned.
		try {
			JSONObject result = response.getJSONObject("RESULT");
			JSONArray areaArray = result.getJSONArray("bargainArea");
			if (areaArray != null) {
				int length = areaArray.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject json = areaArray.getJSONObject(i);
					City city = new City();
					// The server's "city" becomes the name and "area" becomes the code.
					city.name = json.getString("city");
					city.code = json.getString("area");
					cities.add(city);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
