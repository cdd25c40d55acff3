package com.sohu.auto.buyauto.modules.base.map;

import android.content.Context;
import android.text.TextUtils;

import com.fentetix.mapapi.MapView;
import com.fentetix.mapapi.MarkerOverlay;

/**
 * Helpers for the map screens.
 */
public final class MapUtil {
	/**
	 * Shows the address on the map, as the label of its markers (the place the map is about to
	 * centre on); an empty address shows nothing.
	 */
	public static void showAddress(Context context, MapView mapView, String address) {
		if (TextUtils.isEmpty(address)) {
			return;
		}
		for (Object overlay : mapView.getOverlays()) {
			if (overlay instanceof MarkerOverlay) {
				((MarkerOverlay) overlay).setTitle(address);
			}
		}
	}
}
