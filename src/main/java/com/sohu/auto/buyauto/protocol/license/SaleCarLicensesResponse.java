/*
 * Turns RESULT.items into SaleCarLicense objects and appends them, in array order, to the licenses
 * list built by the constructor. checkResult returns true when every element parses, including an
 * empty items array, which leaves licenses empty.
 */
package com.sohu.auto.buyauto.protocol.license;

import com.sohu.auto.buyauto.entitys.SaleCarLicense;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaleCarLicensesResponse extends JsonResponse {
	public ArrayList<SaleCarLicense> licenses;

	public SaleCarLicensesResponse() {
		licenses = new ArrayList<SaleCarLicense>();
	}

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject result = jsonObject.getJSONObject("RESULT");
			if (result != null) {
				JSONArray licenseArray = result.getJSONArray("items");
				for (int i = 0; i < licenseArray.length(); i++) {
					JSONObject dataJsonObject = licenseArray
							.getJSONObject(i);
					SaleCarLicense license = new SaleCarLicense();
					// All twelve keys are read with getString, so an element missing any of them
					// throws. The loop stops there and checkResult returns false, yet licenses
					// keeps the earlier entries: if the third item lacks orderId, it holds two.
					license.carStyleId = dataJsonObject
							.getString("carStyleId");
					license.brandName = dataJsonObject.getString("brandName");
					license.carTypeName = dataJsonObject
							.getString("carTypeName");
					license.carStyleName = dataJsonObject
							.getString("carStyleName");
					license.dealerName = dataJsonObject.getString("dealerName");
					license.quoteTitle = dataJsonObject.getString("quoteTitle");
					license.dicker = dataJsonObject.getString("dicker");
					license.abateTime = dataJsonObject.getString("abateTime");
					license.totalPrice = dataJsonObject.getString("totalPrice");
					license.sysSource = dataJsonObject.getString("sysSource");
					license.orderId = dataJsonObject.getString("orderId");
					license.abatedFlag = dataJsonObject.getString("abatedFlag");
					licenses.add(license);
				}
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
