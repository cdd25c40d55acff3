/*
 * Parses the card-list reply into one flat list. Cards from RESULT's validVoucher array are added
 * first, then those from invalidVoucher, each with the same seven string fields. The parser sets
 * nothing on a Card that records which array it came from.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购车卡列表
 */
public final class CardListResponse extends JsonResponse {

	/**
	 * Only appended to here, never cleared, so after one parse the valid cards precede the invalid
	 * ones.
	 */
	public ArrayList<Card> cards = new ArrayList<Card>();

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");
			// Both arrays are fetched before either loop. If either key is missing, getJSONArray
			// throws and no cards at all are added.
			JSONArray validArray = resultObject.getJSONArray("validVoucher");
			JSONArray nvalidArray = resultObject.getJSONArray("invalidVoucher");
			if (validArray != null && validArray.length() > 0) {
				for (int i = 0, count = validArray.length(); i < count; i++) {
					// A missing key in any entry throws and ends the whole parse; cards added
					// before that entry stay in the list.
					JSONObject object = validArray.getJSONObject(i);
					Card card = new Card();
					card.orderId = object.getString("orderId");
					card.brandName = object.getString("brandName");
					card.carTypeName = object.getString("carTypeName");
					card.carStyleName = object.getString("carStyleName");
					card.price = object.getString("price");
					card.quoteType = object.getString("quoteType");
					card.remainDays = object.getString("remainDays");
					cards.add(card);
				}
			}

			if (nvalidArray != null && nvalidArray.length() > 0) {
				for (int i = 0, count = nvalidArray.length(); i < count; i++) {
					JSONObject object = nvalidArray.getJSONObject(i);
					Card card = new Card();
					card.orderId = object.getString("orderId");
					card.brandName = object.getString("brandName");
					card.carTypeName = object.getString("carTypeName");
					card.carStyleName = object.getString("carStyleName");
					card.price = object.getString("price");
					card.quoteType = object.getString("quoteType");
					card.remainDays = object.getString("remainDays");
					cards.add(card);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// True even after a swallowed exception, so an empty or partial list can come with a true
		// result.
		return true;
	}

}
