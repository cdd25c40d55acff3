/*
 * Mutable description of a marker icon. It serializes to a JSON string and copies itself field by
 * field.
 */
package com.fentetix.mapapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marker icon
 * 
 * @name MarkerIcon
 * 
 */
public final class MarkerIcon {
	
	public String src;

	public int width;

	public int height;

	public String pointCoord;

	public String clip;

	/**
	 * src, pointcoord and clip are written only when non-null. width and height are always
	 * written, as 0 when unset. The key pointcoord is all lowercase.
	 */
	final String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (this.src != null) {
				jsonObject.put("src", this.src);
			}
			jsonObject.put("width", this.width);
			jsonObject.put("height", this.height);
			if (this.pointCoord != null) {
				jsonObject.put("pointcoord", this.pointCoord);
			}
			if (this.clip != null) {
				jsonObject.put("clip", this.clip);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/**
	 * The copy holds the same string references as the original.
	 */
	@Override
	public final Object clone() {
		MarkerIcon copy = new MarkerIcon();
		copy.src = this.src;
		copy.width = this.width;
		copy.height = this.height;
		copy.pointCoord = this.pointCoord;
		copy.clip = this.clip;

		return copy;
	}
}
