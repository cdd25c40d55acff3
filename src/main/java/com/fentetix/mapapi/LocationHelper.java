/*
 * Routes location requests either to a CellWifiLocator or to the platform LocationManager, chosen
 * by the provider name. Both are held in static fields set by the private constructor, so
 * getInstance must be called once with a Context before any static method is used. The first
 * Context passed is kept for the life of the process.
 */
package com.fentetix.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;

public final class LocationHelper {
    
    private static CellWifiLocator sogouLocator;
    private static LocationManager locationManager;
    private static LocationHelper instance;

    private LocationHelper(Context context) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        sogouLocator = CellWifiLocator.getInstance(context);
    }

    public static LocationHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public static Location getLastLocation(String provider) {
        if (provider.equals("go2map")) {
            return sogouLocator.getLocation();
        } else {
            return locationManager.getLastKnownLocation(provider);
        }
    }

    public static void removeLocationUpdates(LocationListener listener) {
        // The CellWifiLocator is tried first. Only if it reports that the listener was not
        // registered there is the listener removed from the LocationManager.
        if (!sogouLocator.removeListener(listener)) {
            locationManager.removeUpdates(listener);
        }
    }

    public static void requestLocationUpdates(String provider, LocationListener listener) {
        if (provider.equals("go2map")) {
            sogouLocator.requestLocation(listener);
        } else {
            //30秒重新定位一次
            locationManager.requestLocationUpdates(provider, 30000L, 0.0F, listener);
        }
    }

    public static LocationProvider getProvider(String provider) {
        // The special provider name has no platform LocationProvider, so callers get null for it.
        if (provider.equals("go2map"))
            return null;
        else
            return locationManager.getProvider(provider);
    }
}
