/*
 * Copies map state sent as a JSON object into the map view's MapOptions on the handler's thread,
 * then requests a new layout. It handles the keys center, zoom, mapType and bounds and ignores any
 * other key. A center or bounds that does not parse leaves the old value. A JSONException skips
 * the remaining keys, but the layout request still happens.
 */
package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class MapOptionsHandler extends Handler {
	final MapView mapView;

	MapOptionsHandler(MapView mapView) {
		super();

		this.mapView = mapView;
	}

	@Override
	public final void handleMessage(Message msg) {
		MapOptions mapOptions = this.mapView.mapOptions;
		JSONObject jsonObject = (JSONObject) msg.obj;
		Iterator<String> iter = jsonObject.keys();
		try {
			while (iter.hasNext()) {
				String key = iter.next();
				if ("center".equals(key)) {
					GeoPoint point = GeoPoint.parse(jsonObject.getString(key));
					if (point != null)
						mapOptions.center = point;
				} else if ("zoom".equals(key))
					mapOptions.setZoom(jsonObject.getInt(key));
				else if ("mapType".equals(key))
					mapOptions.setMapType(jsonObject.getString(key));
				else if ("bounds".equals(key)) {
					Bounds bounds = null;
					// Bounds arrive as four comma-separated numbers in the order
					// lon0,lat0,lon1,lat1. Fewer than four parts leave the bounds unchanged.
					String[] parts = jsonObject.getString(key).split(",", 4);
					if (parts.length >= 4) {
						double lon0 = Double.parseDouble(parts[0]);
						double lat0 = Double.parseDouble(parts[1]);
						double lon1 = Double.parseDouble(parts[2]);
						double lat1 = Double.parseDouble(parts[3]);
						bounds = new Bounds(lon0, lat0, lon1, lat1);
					}
					if (bounds != null)
						mapOptions.bounds = bounds;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.mapView.requestLayout();
	}
}
