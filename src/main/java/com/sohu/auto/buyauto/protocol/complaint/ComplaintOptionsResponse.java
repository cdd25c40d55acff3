/*
 * Turns the "RESULT" object into a list with one map per key. Each map holds the key under "key"
 * and its value under "option", after URL-decoding as GBK and normalizing with StringUtils. The
 * list follows the JSON object's key iteration order.
 */
package com.sohu.auto.buyauto.protocol.complaint;

import android.util.Log;

import com.sohu.auto.buyauto.util.StringUtils;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComplaintOptionsResponse extends JsonResponse {
	public ArrayList<Map<String, String>> options;

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			@SuppressWarnings("unchecked")
			Iterator<String> keysIterator = result.keys();
			// options is replaced on each call. If "RESULT" is missing or not an object, the
			// method returns false before reaching this line.
			options = new ArrayList<Map<String, String>>();
			while (keysIterator.hasNext()) {
				Map<String, String> map = new HashMap<String, String>();
				String key = keysIterator.next();
				map.put("key", key);
				String option;
				try {
					option = URLDecoder.decode(result.optString(key), "GBK");
					option = StringUtils.normalize(option);
					Log.d("complain", "GetComplainOptionsResponse---------key,option=="+key+","+option);
					map.put("option", option);
				} catch (UnsupportedEncodingException e) {
					// If GBK is unsupported, the map is still added, but it holds only its "key"
					// entry.
					e.printStackTrace();
				}

				options.add(map);
			}

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

}
