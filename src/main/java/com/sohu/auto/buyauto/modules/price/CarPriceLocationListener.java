/*
 * Receives location updates for CarPriceActivity. On the first result or error it stops the shared
 * LocationTracker, and it forwards any non-null fix to the handler as message 0.
 */
package com.sohu.auto.buyauto.modules.price;

import android.location.Location;

import com.sohu.auto.buyauto.modules.base.location.geocode.LocationCallback;
import com.sohu.auto.buyauto.modules.base.location.geocode.LocationTracker;

final class CarPriceLocationListener implements LocationCallback {
	final CarPriceActivity activity;

	CarPriceLocationListener(CarPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationError() {
		// The tracker is stopped on error too, so a failed fix does not leave updates running.
		LocationTracker helper = LocationTracker.getInstance(activity.context);
		helper.stop();
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationTracker helper = LocationTracker.getInstance(activity.context);
		helper.stop();
		// A null location only stops the tracker; no message is sent, and the progress bar is left
		// as it is.
		if (location != null) {
			if (location != null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0, location));
			}
		}
	}
}
