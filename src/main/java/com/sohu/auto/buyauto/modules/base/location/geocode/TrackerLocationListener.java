/*
 * Forwards platform location callbacks to LocationTracker's handler as MSG_SUCCESS or MSG_FAIL, so
 * TrackerHandlerCallback handles them on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class TrackerLocationListener implements LocationListener {

	final LocationTracker tracker;
	TrackerLocationListener(LocationTracker tracker){
		this.tracker = tracker;
	}
	@Override
	public final void onLocationChanged(Location location) {
		// Fixes that arrive while the tracker is stopped are dropped.
		if(tracker.started){
			if (location == null) {
				// The text is attached to the message, but TrackerHandlerCallback does not read it
				// for MSG_FAIL.
				tracker.handler.sendMessage(tracker.handler.obtainMessage(LocationTracker.MSG_FAIL, "获取当前地址失败"));
			} else {// 获取位置成功
				System.out.println("location : " + location.toString());
				tracker.handler.sendMessage(tracker.handler.obtainMessage(LocationTracker.MSG_SUCCESS, location));
			}
		}
	}

	/**
	 * Provider changes are ignored.
	 */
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
