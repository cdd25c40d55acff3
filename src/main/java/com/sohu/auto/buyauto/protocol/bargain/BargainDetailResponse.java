/*
 * Parses a bargain detail reply into the bargain field. The RESULT object fills the header fields,
 * each content entry becomes a BargainDetail, and the allColor object is copied key by key into
 * bargain.allColor. checkResult returns true even when parsing stops early.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.BargainDetail;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get bargain detail info
 * 
 */
public final class BargainDetailResponse extends JsonResponse {

	public Bargain bargain = new Bargain();

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			JSONObject result = response.getJSONObject("RESULT");
			// Any missing key here throws JSONException, which is caught below; fields read before
			// it keep their values, and later ones, including content and allColor, are skipped.
			bargain.grouponId = result.getString("grouponId");
			bargain.carStyleId = result.getString("carStyleId");
			bargain.brandName = result.getString("brandName");
			bargain.carTypeName = result.getString("carTypeName");
			// optString lets brandId and carTypeId be absent, falling back to "".
			bargain.brandId=result.optString("brandId", "");
			bargain.carTypeId=result.optString("carTypeId", "");
			bargain.carStyleName = result.getString("carStyleName");
			bargain.dealerName = result.getString("dealerName");
			bargain.quoteTitle = result.getString("quoteTitle");
			bargain.otherPresentInfo = result.getString("otherPresentInfo");
			bargain.allColorFlag = result.getInt("allColorFlag");
			bargain.doneFlag = result.getInt("doneFlag");
			bargain.city = result.getString("city");
			bargain.cityCode = result.getString("cityCode");
			JSONArray contentArray = result.getJSONArray("content");//车款明细信息
			if (contentArray != null) {
				// A new list replaces any earlier content, and details are appended in array
				// order; a bad entry stops the loop with the earlier entries kept.
				bargain.content = new ArrayList<BargainDetail>();
				int length = contentArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject contentJson = contentArray.getJSONObject(i);
					BargainDetail detail = new BargainDetail();
					detail.colorName = contentJson.getString("colorName");
					detail.colorCode = contentJson.getString("colorCode");
					detail.dicker = contentJson.getString("dicker");
					detail.priceInvoice = contentJson.getString("priceInvoice");
					detail.abateTime = contentJson.getString("abateTime");
					detail.totalPrice = contentJson.getString("totalPrice");
					detail.other = contentJson.getString("other");
					
					detail.isNeedAccept = contentJson.getString("isNeedAccept");
					detail.acquisitionTax = contentJson.getString("acquisitionTax");
					detail.tax = contentJson.getString("tax");
					detail.compulsoryInsurance = contentJson.getString("compulsoryInsurance");
					detail.cartellinoExp = contentJson.getString("cartellinoExp");
					detail.lifeInsuranceExp = contentJson.getString("lifeInsuranceExp");
					detail.pingAnExp = contentJson.getString("pingAnExp");
					detail.pacificInsuranceExp = contentJson.getString("pacificInsuranceExp");
					detail.otherExp = contentJson.getString("otherExp");
					
					detail.stock = contentJson.getString("stock");
					bargain.content.add(detail);
				}
			}
			
			
			
			// allColor is read last, so a failure anywhere above leaves bargain.allColor
			// untouched; each value must be readable with getString.
			JSONObject allColor=result.getJSONObject("allColor");
			Iterator<String> keys=allColor.keys();
			while(keys.hasNext())
			{
				String key=keys.next();
				bargain.allColor.put(key, allColor.getString(key));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
