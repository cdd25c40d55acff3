/*
 * Shows the device's position and heading as a marker object in the map view's script. Orientation
 * sensor readings reach every overlay in sensorListeners through one shared SensorDispatcher, and
 * location fixes arrive from LocationHelper through the LocationListener callbacks. Both paths
 * update orientation, position or accuracy and then post an OrientationUpdater to the map view's
 * handler, which pushes those values into the script. startListening and stopListening control the
 * sensor, startLocation and stopLocation control location updates, and runWhenLocated holds a
 * command until a valid fix is known.
 */
package com.fentetix.mapapi;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The location overlay shows the position and marker.
 * 
 * @name LocationOverlay
 * 
 */
public final class LocationOverlay extends Overlay implements
		SensorEventListener, LocationListener {

	/**
	 * Heading in whole degrees, sent to the marker by OrientationUpdater.
	 */
	float orientation = Float.NaN;// NOT_A_NUMBER

	/**
	 * Static, and replaced by each new overlay. The static sensor methods use it to reach the
	 * sensor service.
	 */
	private static Context appContext = null;

	/**
	 * Overlays fed by the single shared sensorListener. The sensor is registered when the first
	 * overlay joins and unregistered when the list becomes empty.
	 */
	static List<SensorEventListener> sensorListeners = new ArrayList<SensorEventListener>();
	static SensorEventListener sensorListener;

	/**
	 * Accuracy of the current fix, sent along with the position. It is set to -1 when a fix is
	 * discarded, and OrientationUpdater then sends no position.
	 */
	float accuracy = 200;

	/**
	 * Null whenever no valid fix is known.
	 */
	GeoLocation position = null;

	private Location lastLocation = null;

	private boolean locating = false;

	private boolean listening = false;

	private LocationHelper locationProvider = null;

	/**
	 * Holds at most one command, so a later runWhenLocated call replaces one that has not run yet.
	 */
	private Runnable pendingCallback = null;

	private MapView mapView2 = null;

	public LocationOverlay(Context context, MapView mapView) {
		LocationOverlay.appContext = context;
		this.mapView2 = mapView;
		this.locationProvider = LocationHelper.getInstance(context);
	}

	/**
	 * Runs the command at once and returns true if a fix is already known. Otherwise it stores the
	 * command and returns false.
	 */
	public final boolean runWhenLocated(Runnable command) {
		boolean result = false;
		if (this.lastLocation != null) {
			command.run();
			result = true;
		} else
			this.pendingCallback = command;
		return result;
	}

	@Override
	final void addToMap() {
		// Creates the marker object in AMK under this overlay's id, with no options, since
		// createOptions returns null.
		String script = "AMK['" + this.getId()
				+ "']= new sogou.maps.LocationMarker();";
		this.mapView.executeScript(script);
	}

	@Override
	final void removeFromMap() {
		String script = "AMK['" + this.getId()
				+ "'].setMap(null); delete AMK['" + this.getId() + "'];";
		this.mapView.executeScript(script);
	}

	@Override
	final OverlayOptions createOptions() {
		return null;
	}

	/**
	 * The first overlay to start registers the shared dispatcher with the default orientation
	 * sensor, and later overlays only join the list. Returns false when there is no sensor manager
	 * or sensor, or when registration fails.
	 */
	public final boolean startListening() {
		boolean result = false;
		if (sensorListeners.size() == 0) {
			SensorManager sensorManager = (SensorManager) appContext
					.getSystemService(Context.SENSOR_SERVICE);
			boolean registered = false;

			if (sensorManager != null) {
				Sensor sensor = sensorManager
						.getDefaultSensor(Sensor.TYPE_ORIENTATION);
				if (sensor != null) {
					sensorListener = new SensorDispatcher();
					registered = sensorManager.registerListener(
							sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
				}
			}
			if (!registered) {
				result = false;
			} else {
				// If the list does not accept this overlay, the dispatcher just registered is
				// unregistered, so no sensor is left running without listeners.
				if (sensorListeners.add(this)) {
					result = true;
				} else {
					unregisterSensor();
				}
			}
		} else {
			result = sensorListeners.add(this);
		}

		this.listening = result;
		return this.listening;
	}

	private static void unregisterSensor() {
		if (sensorListener != null) {
			SensorManager sensorManager = (SensorManager) appContext
					.getSystemService(Context.SENSOR_SERVICE);
			if ((sensorManager != null)
					&& (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null))
				sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// Cut to whole degrees. In landscape the value is shifted by 90 and wrapped, so 300
			// becomes 30.
			int heading = (int) event.values[0];
			if (this.mapView2.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				heading += 90;
				heading %= 360;
			}

			// An unset (NaN) orientation always takes the first reading
			if (Math.abs(heading - this.orientation) < 5.0F)
				return;

			this.orientation = heading;
			this.notifyUpdate();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Leaves the list, and unregisters the shared sensor once no overlay is left.
	 */
	public final void stopListening() {
		this.listening = false;
		sensorListeners.remove(this);
		if (sensorListeners.size() == 0)
			unregisterSensor();
		this.orientation = 0.0F;
	}

	public final boolean startLocation() {
		// Both providers report to this overlay. The last known fix is taken from gps first, and
		// from go2map when gps has none or reports 0,0.
		this.locationProvider.requestLocationUpdates("go2map", this);
		this.locationProvider.requestLocationUpdates("gps", this);
		this.lastLocation = this.locationProvider.getLastLocation("gps");

		if ((this.lastLocation == null)
				|| ((this.lastLocation.getLatitude() == 0.0D) && (this.lastLocation
						.getLongitude() == 0.0D)))
			this.lastLocation = this.locationProvider.getLastLocation("go2map");

		// A fix at exactly 0,0 counts as no fix.
		if ((this.lastLocation == null)
				|| ((this.lastLocation.getLatitude() == 0.0D) && (this.lastLocation
						.getLongitude() == 0.0D))) {
			this.lastLocation = null;
			this.position = null;
		} else
			this.position = new GeoLocation(this.lastLocation.getLatitude(),
					this.lastLocation.getLongitude());

		this.locating = true;
		notifyUpdate();

		return true;
	}

	/**
	 * Posts the update to the map view's handler, so the script runs on that handler's thread.
	 * Nothing is posted before the map view is set and ready.
	 */
	private void notifyUpdate() {
		if (this.mapView != null && this.mapView.isReady())
			try {
				this.mapView.getHandler().post(new OrientationUpdater(this));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
	}

	public final void stopLocation() {
		this.locating = false;
		this.lastLocation = null;
		this.position = null;
		this.locationProvider.removeLocationUpdates(this);
		this.locationProvider.removeLocationUpdates(this);
	}

	public final GeoLocation getPosition() {
		return this.position;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// A null fix or one at 0,0 clears the position and sets accuracy to -1, so only the
		// orientation reaches the marker.
		if ((location == null)
				|| ((location.getLatitude() == 0.0D) && (location.getLongitude() == 0.0D)))
			this.lastLocation = null;
		else
			this.lastLocation = location;

		if (this.lastLocation == null) {
			this.position = null;
			this.accuracy = -1.0F;
			notifyUpdate();
		} else {
			this.position = new GeoLocation(location.getLatitude(),
					location.getLongitude());
			this.accuracy = location.getAccuracy();

			notifyUpdate();

			// The pending command runs once, after the map update has been posted, and is then
			// cleared.
			if (this.pendingCallback != null) {
				this.pendingCallback.run();
				this.pendingCallback = null;
			}
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
