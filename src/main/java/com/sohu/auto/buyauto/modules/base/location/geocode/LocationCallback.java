/*
 * Receives the fixes and failures that LocationTracker relays from its handler.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.location.Location;

public interface LocationCallback {
	public void onLocationChanged(Location location);
	public void onLocationError();
}
