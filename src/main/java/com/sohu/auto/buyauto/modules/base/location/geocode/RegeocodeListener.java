package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.location.Location;

import com.sohu.auto.buyauto.entitys.Regeocoder;

/**
 * Stored by requestRegeocode and told the outcome on the geocoder's handler thread.
 */
public interface RegeocodeListener {
	/** The address found for the requested location. */
	public void onRegeocodeSuccess(Location location, Regeocoder result);

	/** The request failed; the message tells why. */
	public void onRegeocodeError(String message);
}
