package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device-location SDK's client. While started it hands its listeners the
 * position the device's LocationManager knows (the newest last-known fix of the gps and network
 * providers; under Robolectric the one a test gives the shadow LocationManager), or null when
 * there is none. The SDK itself is not on any package registry.
 */
public class LocationClient {
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<c> listeners = new ArrayList<c>();
	private boolean started = false;

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(c listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Starts and requests one result, delivered on the main thread. */
	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** Posts one result to the listeners; does nothing unless started. */
	public void requestLocation() {
		if (!started) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				Location fix = lastKnownLocation();
				a result = fix == null ? null : new a(fix.getLatitude(), fix.getLongitude());
				for (c listener : new ArrayList<c>(listeners)) {
					listener.a(result);
				}
			}
		});
	}

	private Location lastKnownLocation() {
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location fix = null;
			try {
				fix = locationManager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// no location permission: this provider gives nothing
			} catch (IllegalArgumentException e) {
				// no such provider on this device
			}
			if (fix != null && (best == null || fix.getTime() > best.getTime())) {
				best = fix;
			}
		}
		return best;
	}
}
