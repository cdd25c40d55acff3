/*
 * Collects marker settings and serializes them for the marker constructor script. Plain values go
 * through JSONObject. label, icons, position and shadows are then added as raw text after the
 * closing brace is removed, because position and MarkerImage entries render as script constructor
 * calls rather than JSON.
 */
package com.fentetix.mapapi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MarkerOptions extends OverlayOptions {
	@Override
	protected final String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("disableLabel", this.disableLabel);
			jsonObject.put("draggable", this.draggable);
			jsonObject.put("stopEvent", this.stopEvent);
			jsonObject.put("visible", this.visible);
			jsonObject.put("zIndex", this.zIndex);
			if (this.id != null)
				jsonObject.put("id", this.id);
			if (this.styleId != null)
				jsonObject.put("styleId", this.styleId);
			if (this.title != null)
				jsonObject.put("title", this.title);
			if (this.shape != null)
				jsonObject.put("shape", new JSONObject(this.shape.toJson()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		StringBuffer json = new StringBuffer(jsonObject.toString());
		// Removes the trailing brace so more members can be added. The five keys above are always
		// written, so every added member can start with a comma.
		json.deleteCharAt(json.length() - 1);
		if (this.label != null)
			json.append(",\"label\":" + this.label.toJson());
		// Only the first slot decides whether icons are written. When it is set, the non-null
		// entries of both slots are included.
		if (this.icons[0] != null)
			json.append(",\"icons\":" + toJsArray(this.icons));
		if (this.position != null)
			json.append(",\"position\":" + this.position.toJs());
		// Same first-slot rule as icons.
		if (this.shadows[0] != null)
			json.append(",\"shadows\":" + toJsArray(this.shadows));
		json.append("}");
		return json.toString();
	}

	/**
	 * Whether the marker's label is disabled. default is false
	 */
	public boolean disableLabel = false;

	/**
	 * true marker can be dragged, false marker cannot be dragged. default
	 * is false
	 */
	public boolean draggable = false;
	public boolean stopEvent = false;
	/**
	 * marker's visibility. default is true
	 */
	public boolean visible = true;

	/**
	 * Indicates the zIndex of the marker.
	 */
	public int zIndex = 0;
	public String id = null;
	public MarkerShape shape = null;
	public String styleId = null;
	public String title = null;
	public LabelOptions label = null;
	/**
	 * Two slots, each holding a String, MarkerImage or MarkerIcon. Any other type is dropped
	 * during serialization.
	 */
	public final Object[] icons = new Object[2];
	private GeoPoint position = null;
	public final Object[] shadows = new Object[2];

	/**
	 * Set the position of the marker.
	 * 
	 * @param position
	 *            the new position
	 */
	public final void setPosition(GeoPoint position) {
		this.position = position;
	}

	public final GeoPoint getPosition() {
		return this.position;
	}

	/**
	 * Strings become quoted JSON strings, MarkerImages become constructor calls, and MarkerIcons
	 * become their JSON text quoted as a string. List.toString joins the values with ", " inside
	 * brackets, e.g. ["a.png", "b.png"].
	 */
	private static String toJsArray(Object[] args) {
		List<String> values = new ArrayList<String>();
		String value = null;
		for (int i = 0; i < args.length; i++) {
			Object item = args[i];
			if ((item instanceof String))
				value = JSONObject.quote(item.toString());
			else if ((item instanceof MarkerImage))
				value = ((MarkerImage) item).toJs();
			else if ((item instanceof MarkerIcon))
				value = JSONObject.quote(((MarkerIcon) item).toJson());
			else
				value = null;
			if (value != null)
				values.add(value);
		}
		return values.toString();
	}
}
