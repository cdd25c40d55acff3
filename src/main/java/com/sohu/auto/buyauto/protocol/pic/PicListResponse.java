/*
 * Parses a picture page: TOTAL from the "RESULT" object goes to total, and each entry of its PICS
 * array becomes a PicInfo built from keys N and URL and appended to pics. Any exception stops
 * parsing and is only logged, keeping whatever was set before it.
 */
package com.sohu.auto.buyauto.protocol.pic;

import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取图片列表相应
 * 
 * 
 */
public final class PicListResponse extends JsonResponse {
	
	public int total;
	public ArrayList<PicInfo> pics;

	public PicListResponse() {
		pics = new ArrayList<PicInfo>();
	}

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONObject jsonRes = json.getJSONObject("RESULT");
			
			// total is set before the array is read, so it keeps its value even when an entry in
			// PICS fails.
			total = jsonRes.getInt("TOTAL");
			
			JSONArray jsonPics = jsonRes.getJSONArray("PICS");
			if (jsonPics != null) {
				int size = jsonPics.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonPic = jsonPics.getJSONObject(i);
					PicInfo pic = new PicInfo();
					pic.name = jsonPic.getString("N");
					pic.url = jsonPic.getString("URL");
					pics.add(pic);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
