/*
 * Keeps one process-wide tracker that registers a TrackerLocationListener for location updates and
 * passes each fix to a single LocationCallback. Fixes go from the listener as handler messages to
 * TrackerHandlerCallback. That callback stores only fixes under 5000 m accuracy in location, then
 * notifies listener. The started flag makes start and stop idempotent, and it makes the listener
 * drop fixes that arrive after stop.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import com.fentetix.mapapi.LocationHelper;

public final class LocationTracker{
	static final int MSG_SUCCESS = 0;
	static final int MSG_FAIL = 1;
	private static LocationTracker instance;
	private Context context;
	private LocationListener locationListener = new TrackerLocationListener(this);
	/**
	 * Built without a Looper argument, so it binds to the thread that first calls getInstance.
	 * That thread needs a Looper, and every tracker callback runs on it.
	 */
	Handler handler = new Handler(new TrackerHandlerCallback(this));
	Location location;
	LocationCallback listener;
	boolean started = false;
	private LocationTracker(Context context){
		this.context = context;
	}
	/**
	 * Only the first caller's context is kept; contexts from later calls are ignored.
	 */
	public static synchronized LocationTracker getInstance(Context context){
		if(instance == null){
			instance = new LocationTracker(context);
		}
		return instance;
	}
	public final void stop(){
		if(!started){
			return;
		}
		LocationHelper.getInstance(context.getApplicationContext());
		LocationHelper.removeLocationUpdates(locationListener);
		if(LocationHelper.getProvider(LocationManager.GPS_PROVIDER) != null) {
			LocationHelper.removeLocationUpdates(locationListener);
		}
		if(LocationHelper.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
			LocationHelper.removeLocationUpdates(locationListener);
		}
		started = false;
	}
	/**
	 * The last fix accurate to 5 km, or null before one arrives.
	 */
	public final Location getLocation(){
		return location;
	}
	public final void setListener(LocationCallback listener){
		this.listener = listener;
	}
	/**
	 * Always requests the "go2map" provider, and GPS and network only when LocationHelper reports
	 * them.
	 */
	public final void start(){
		if(started){
			return;
		}
		LocationHelper.getInstance(context.getApplicationContext());
		LocationHelper.requestLocationUpdates("go2map", locationListener);
		if (LocationHelper.getProvider(LocationManager.GPS_PROVIDER) != null) {
			LocationHelper.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationListener);
		}
		if (LocationHelper.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
			LocationHelper.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationListener);
		}
		started = true;
	}
}
