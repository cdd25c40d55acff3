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

	/**
	 * Never null. Any field the parse did not reach keeps its default.
	 */
	public Bargain bargain = new Bargain();

	@Override
	protected final boolean checkResult(JSONObject response) {

		// getString and getInt throw on a missing key, so the first absent field ends the parse.
		// Later fields, content and allColor stay unset, yet true is returned.
		try {
			JSONObject result = response.getJSONObject("RESULT");
			bargain.grouponId = result.getString("grouponId");
			bargain.carStyleId = result.getString("carStyleId");
			bargain.brandName = result.getString("brandName");
			bargain.carTypeName = result.getString("carTypeName");
			// brandId and carTypeId are optional and default to "".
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
			JSONArray vct_jsonArray = result.getJSONArray("content");//车款明细信息
			if (vct_jsonArray != null) {
				// content is replaced by a fresh list. Every item must carry all the keys read
				// below, or the loop stops there.
				bargain.content = new ArrayList<BargainDetail>();
				int length = vct_jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject vct_json = vct_jsonArray.getJSONObject(i);
					BargainDetail detail = new BargainDetail();
					detail.colorName = vct_json.getString("colorName");
					detail.colorCode = vct_json.getString("colorCode");
					detail.dicker = vct_json.getString("dicker");
					detail.priceInvoice = vct_json.getString("priceInvoice");
					detail.abateTime = vct_json.getString("abateTime");
					detail.totalPrice = vct_json.getString("totalPrice");
					detail.other = vct_json.getString("other");
					
					detail.isNeedAccept = vct_json.getString("isNeedAccept");
					detail.acquisitionTax = vct_json.getString("acquisitionTax");
					detail.tax = vct_json.getString("tax");
					detail.compulsoryInsurance = vct_json.getString("compulsoryInsurance");
					detail.cartellinoExp = vct_json.getString("cartellinoExp");
					detail.lifeInsuranceExp = vct_json.getString("lifeInsuranceExp");
					detail.pingAnExp = vct_json.getString("pingAnExp");
					detail.pacificInsuranceExp = vct_json.getString("pacificInsuranceExp");
					detail.otherExp = vct_json.getString("otherExp");
					
					detail.stock = vct_json.getString("stock");
					bargain.content.add(detail);
				}
			}
			
			
			
			// Each allColor key and its string value are copied into bargain.allColor, which this
			// class does not create.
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
