package com.sohu.auto.buyauto.modules.base.map;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentetix.mapapi.MapView;

/**
 * Helpers for the map screens.
 */
public final class MapUtil {
	/**
	 * Shows the address of the place the map is about to centre on; an empty address shows
	 * nothing.
	 */
	public static void showAddress(Context context, MapView mapView, String address) {
		if (TextUtils.isEmpty(address)) {
			return;
		}
		Toast.makeText(context, address, Toast.LENGTH_LONG).show();
	}
}
