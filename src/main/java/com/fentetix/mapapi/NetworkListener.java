package com.fentetix.mapapi;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class NetworkListener implements LocationListener {
	final CellWifiLocator owner;

	NetworkListener(CellWifiLocator locator) {
		owner = locator;
	}

	@Override
	public final void onLocationChanged(Location location) {
		owner.networkFix.lat = location.getLatitude();
		owner.networkFix.lon = location.getLongitude();
		owner.networkFix.accuracy = location.getAccuracy();
		owner.networkFix.time = location.getTime();
	}

	@Override
	public final void onProviderDisabled(String provider) {
		if(LocationManager.NETWORK_PROVIDER.equals(provider)){
			owner.locationManager.removeUpdates(owner.networkListener);
			owner.networkRequested = false;
		}
	}

	@Override
	public final void onProviderEnabled(String provider) {
		if(LocationManager.NETWORK_PROVIDER.equals(provider)){
			owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 100, owner.networkListener);
			owner.networkRequested = true;
		}
	}
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras){
	}
}
