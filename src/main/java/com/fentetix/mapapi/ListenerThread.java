package com.fentetix.mapapi;

import android.location.Location;
import android.location.LocationListener;

/**
 * Locates once every period for one listener of CellWifiLocator: collects and encodes the cell,
 * wifi and fix data, asks the location service and hands each answer to the listener.
 */
final class ListenerThread extends Thread {
	private final CellWifiLocator owner;
	private final long period;
	private final LocationListener listener;
	private volatile boolean cancelled = false;

	ListenerThread(CellWifiLocator owner, long period, LocationListener listener) {
		this.owner = owner;
		this.period = period;
		this.listener = listener;
		setDaemon(true);
	}

	@Override
	public final void run() {
		while (!cancelled) {
			try {
				Location location = owner.helper.requestLocation(owner.collectAndEncode());
				if (location != null && !cancelled) {
					owner.location = location;
					listener.onLocationChanged(location);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(period);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	final void cancel() {
		cancelled = true;
		interrupt();
	}
}
