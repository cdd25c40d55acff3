package com.sohu.auto.buyauto.modules.price;

import android.location.Location;

import com.sohu.auto.buyauto.modules.base.location.provider.LocationCallback;
import com.sohu.auto.buyauto.modules.base.location.provider.LocationHelper;

final class CarPriceLocationListener implements LocationCallback {
	final CarPriceActivity activity;

	CarPriceLocationListener(CarPriceActivity carpriceactivity) {
		activity = carpriceactivity;
	}

	@Override
	public void onLocationFailed() {
		LocationHelper helper = LocationHelper.getInstance(activity.context);
		// Locating stops on both failure and success, so only the first fix is used.
		helper.stopLocating();
	}

	@Override
	public void onLocationReceived(Location location) {
		LocationHelper helper = LocationHelper.getInstance(activity.context);
		helper.stopLocating();
		// A null location is dropped without posting message 0.
		if (location != null) {
			if (location != null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0, location));
			}
		}
	}
}
