/*
 * Parses a bargain list reply: total comes from RESULT, and each entry of items becomes a Bargain
 * appended to bargains. checkResult returns false on the first JSONException and true otherwise.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍 价 列 表
 * 
 */
public final class BargainListResponse extends JsonResponse {

	/**
	 * Read as given from the reply, independent of how many items this page holds.
	 */
	public int total;
	/**
	 * Starts empty and is only appended to, so entries accumulate if checkResult runs more than
	 * once on the same object.
	 */
	public ArrayList<Bargain> bargains = new ArrayList<Bargain>();

	@Override
	protected final boolean checkResult(JSONObject response) {
		
		try {
			JSONObject result = response.getJSONObject("RESULT");
			// One missing key aborts the loop. Items already added stay in bargains, and false is
			// returned.
			total = result.getInt("total");
			JSONArray itemArray = result.getJSONArray("items");
			if (itemArray != null) {
				int length = itemArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject json = itemArray.getJSONObject(i);
					Bargain bargain = new Bargain();
					bargain.grouponId = json.getString("grouponId");
					bargain.brandName = json.getString("brandName");
					bargain.carTypeName = json.getString("carTypeName");
					bargain.carStyleName = json.getString("carStyleName");
					bargain.dealerName = json.getString("dealerName");
					bargain.quoteTitle = json.getString("quoteTitle");
					bargain.guidePrice = json.getString("guidePrice");
					bargain.dicker = json.getString("dicker");
					bargain.stock = json.getString("stock");
					
					bargain.salesArea = json.getString("salesArea");
					// sysSource is read with getInt, so a non-numeric value also fails the parse.
					bargain.sysSource = json.getInt("sysSource");
					bargain.carPicUrl = json.getString("carPicUrl");

					bargains.add(bargain);
				}
			

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
