/*
 * Parses a JSON string into groups of cities keyed by an index string. Each "RESULT" entry becomes
 * a CharCity whose buyCities list holds the citycode/cityname pairs from its "provCities" array.
 * The constructor only stores the text, so parse must be called before charCities holds anything.
 */
package com.sohu.auto.buyauto.protocol.city;

import com.sohu.auto.buyauto.entitys.BuyCity;
import com.sohu.auto.buyauto.entitys.CharCity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**  * @Title: CharCityParser  * @Description: 解析拼音城市列表
 **/
public final class CharCityParser {
	
	private String json;
	/**
	 * Appended to by parse and never cleared, so calling parse twice adds every group a second
	 * time.
	 */
	public ArrayList<CharCity> charCities = new ArrayList<CharCity>();
	
	public CharCityParser(String json){
		this.json = json;
	}
	
	public void parse(){
		try{
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("RESULT");
			// An empty "RESULT" array leaves charCities empty without error.
			if(array!=null && array.length()>0){
				for(int i=0;i<array.length();i++){
					JSONObject cityObject = array.getJSONObject(i);
					CharCity charCity = new CharCity();
					charCity.charName = cityObject.getString("index");
					
					JSONArray provCities = cityObject.getJSONArray("provCities");
					if(provCities!=null && provCities.length()>0){
						for(int j=0;j<provCities.length();j++){
							JSONObject cityJson = provCities.getJSONObject(j);
							BuyCity buyCity = new BuyCity();
							buyCity.cityCode = cityJson.getString("citycode");
							buyCity.cityName = cityJson.getString("cityname");
							
							charCity.buyCities.add(buyCity);
						}
					}
					
					charCities.add(charCity);
				}
			}
		}catch(Exception e){
			// Malformed text or a missing key stops parsing. Any groups added before the failure
			// stay in charCities.
			e.printStackTrace();
		}
	}
}
