/*
 * Applies tracker messages on the tracker's handler thread: a failure calls onLocationError, and a
 * fix updates the stored location and calls onLocationChanged.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

final class TrackerHandlerCallback implements Handler.Callback {

	final LocationTracker tracker;
	TrackerHandlerCallback(LocationTracker tracker){
		this.tracker = tracker;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case LocationTracker.MSG_FAIL:
			if(tracker.listener != null){
				tracker.listener.onLocationError();
			}
			break;
		case LocationTracker.MSG_SUCCESS:
			Location location = (Location) msg.obj;
			// A fix at 5000 m or worse is not stored, yet the listener is still called with the
			// previous location, which is null before any accurate fix.
			if(location.getAccuracy() < 5000){
				tracker.location = location;
			}
			if(tracker.listener != null){
				tracker.listener.onLocationChanged(tracker.location);
			}
			break;
		}
		return false;
	}

}
