/*
 * Reads the RESULT array into Recommand objects appended to recommends in array order. TITLE and
 * DESCRIPT are URL-decoded as GBK, and the other eight keys are copied as they are. checkResult
 * returns true in every case, so success shows only in the list contents.
 */
package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.buyauto.entitys.Recommand;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendResponse extends JsonResponse {
	public List<Recommand> recommends;

	public RecommendResponse() {
		recommends = new ArrayList<Recommand>();
	}

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONArray recommandArray = jsonObject.getJSONArray("RESULT");
			if (recommandArray != null) {
				int arrayLength = recommandArray.length();
				for (int i = 0; i < arrayLength; i++) {
					Recommand recommand = new Recommand();
					JSONObject dataJsonObject = recommandArray.getJSONObject(i);

					// Each key is required via getString: a missing one stops the loop, and items
					// already added stay. If the third element lacks SIZE, recommends ends with
					// two entries and checkResult still returns true.
					recommand.id = dataJsonObject.getString("ID");
					recommand.title = URLDecoder.decode(dataJsonObject.getString("TITLE"), "GBK");
					recommand.imageUrl = dataJsonObject.getString("IMAGE_URL");
					recommand.downloadUrl = dataJsonObject.getString("DOWNLOAD_URL");
					recommand.descript = URLDecoder.decode(dataJsonObject.getString("DESCRIPT"), "GBK");
					recommand.size = dataJsonObject.getString("SIZE");
					recommand.creatorID = dataJsonObject.getString("CREATOR_ID");
					recommand.creatorName = dataJsonObject.getString("CREATOR_NAME");
					recommand.creatorDate = dataJsonObject.getString("CREATOR_DATE");
					recommand.columnID = dataJsonObject.getString("COLUMN_ID");

					recommends.add(recommand);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return true;
	}
}
