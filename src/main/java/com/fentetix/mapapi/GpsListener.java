package com.fentetix.mapapi;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class GpsListener implements LocationListener {
	final CellWifiLocator owner;
	GpsListener(CellWifiLocator locator) {
		owner = locator;
	}

	@Override
	public final void onLocationChanged(Location location){
		owner.gpsFix.lat = location.getLatitude();
		owner.gpsFix.lon = location.getLongitude();
		owner.gpsFix.accuracy = location.getAccuracy();
		owner.gpsFix.time = location.getTime();
	}

	@Override
	public final void onProviderDisabled(String provider){
		if(LocationManager.GPS_PROVIDER.equals(provider)){
			owner.locationManager.removeUpdates(owner.gpsListener);
			owner.gpsRequested = false;
		}
	}

	@Override
	public final void onProviderEnabled(String provider){
		if(LocationManager.GPS_PROVIDER.equals(provider)){
			owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 100, owner.gpsListener);
			owner.gpsRequested = true;
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras){}
}
