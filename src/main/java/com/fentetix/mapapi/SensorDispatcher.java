/*
 * Single listener registered with the sensor service. It forwards each accuracy change and reading
 * to every overlay in LocationOverlay.sensorListeners, in list order.
 */
package com.fentetix.mapapi;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorDispatcher implements SensorEventListener {
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		for (int i = 0; i < LocationOverlay.sensorListeners.size(); i++) {
			LocationOverlay.sensorListeners.get(i).onAccuracyChanged(sensor,
					accuracy);
		}
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		for (int i = 0; i < LocationOverlay.sensorListeners.size(); i++)
			LocationOverlay.sensorListeners.get(i).onSensorChanged(event);
	}
}
