/*
 * Reads the RESULT array of a JSON reply into CarTrimmDetail groups, each with a list of
 * TrimmDetail rows of key, name and value. Groups named 颜色 are formatted as HTML colour swatches,
 * with a placeholder row when they have no entries; every other group gets its names padded with a
 * colon. checkResult always returns true, keeping the groups finished before a failure.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.TrimmDetail;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型详细信息
 * */
public final class TrimDetailResponse extends JsonResponse {
	/**
	 * Stays null when RESULT is missing, since the list is only created after that array is read.
	 */
	public ArrayList<CarTrimmDetail> details;

	@Override
	protected final boolean checkResult(JSONObject response) {
		try {
			JSONArray result = response.getJSONArray("RESULT");
			if (result != null) {
				details = new ArrayList<CarTrimmDetail>();
				int size = result.length();
				for (int i = 0; i < size; ++i) {
					JSONObject jsonItem = result.getJSONObject(i);
					CarTrimmDetail carTrimmDetail = new CarTrimmDetail();
					carTrimmDetail.detailName = jsonItem.getString("detailName");
					carTrimmDetail.trimmDetails = new ArrayList<TrimmDetail>();
					// subDetails is read before the branch, so a group without it throws and stops
					// parsing for every later group.
					JSONArray subDetails = jsonItem.getJSONArray("subDetails");
					// Only the exact detailName 颜色 takes the swatch formatting below.
					if (carTrimmDetail.detailName.equals("颜色")) {
						if (subDetails != null && subDetails.length() != 0) {
							int smallSize = subDetails.length();
							for (int j = 0; j < smallSize; ++j) {
								JSONObject subDetail = subDetails
										.getJSONObject(j);
								TrimmDetail trimmDetail = new TrimmDetail();
								trimmDetail.key = subDetail.getString("key");
								trimmDetail.name = subDetail.getString("name");
								// A missing value becomes "-" before the HTML wrapping.
								trimmDetail.value = subDetail.optString("value",
										"-");
								// 将颜色值转换为带色块的HTML
								trimmDetail.value = "<dt><font size=\"5\" color=\""
										+ trimmDetail.value + "</dt>";
								trimmDetail.value = trimmDetail.value.replace(
										",", "\">■</font>");
								trimmDetail.value = trimmDetail.value.replace(
										";",
										"</dt><br><dt><font size=\"5\" color=\"");

								carTrimmDetail.trimmDetails.add(trimmDetail);
							}

						} else {
							// An empty colour list still gets a row with this name and value, and
							// its key is left unset.
							TrimmDetail trimmDetail = new TrimmDetail();
							trimmDetail.name = "颜色 ：";
							trimmDetail.value = "无";
							carTrimmDetail.trimmDetails.add(trimmDetail);
						}
					} else {
						int smallSize = subDetails.length();
						for (int j = 0; j < smallSize; ++j) {
							JSONObject subDetail = subDetails.getJSONObject(j);
							TrimmDetail trimmDetail = new TrimmDetail();
							trimmDetail.key = subDetail.getString("key");
							trimmDetail.name = subDetail.getString("name");
							// Names without a full-width colon get " : " appended; for example,
							// "Engine" becomes "Engine : ".
							if (!trimmDetail.name.contains("：")) {
								trimmDetail.name = trimmDetail.name + " : ";
							}

							trimmDetail.value = subDetail.optString("value",
									"-");
							carTrimmDetail.trimmDetails.add(trimmDetail);
						}
					}
					// A group is added only after all its rows parse, so a bad row drops that
					// group.
					details.add(carTrimmDetail);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true even after a JSONException, so details may be null or short on success.
		return true;
	}

}
