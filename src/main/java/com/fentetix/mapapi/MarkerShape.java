package com.fentetix.mapapi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marker shape
 * 
 * @name MarkerShape
 * 
 */
public final class MarkerShape {

	public List<Integer> coordinates;

	public String type;

	/**
	 * Produces {"coord":[...],"type":...}. MarkerOptions parses this text back into a JSONObject.
	 */
	final String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("coord", new JSONArray(this.coordinates));
			jsonObject.put("type", this.type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	@Override
	protected final Object clone() {
		// The clone gets its own copy of the coordinates, so later changes to the
		// original's coordinates do not affect it.
		MarkerShape copy = new MarkerShape();
		if (this.coordinates != null)
			copy.coordinates = new ArrayList<Integer>(this.coordinates);
		copy.type = this.type;
		return copy;
	}
}
