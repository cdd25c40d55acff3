/*
 * Holds a mac, ssid and rssi and renders them as one semicolon-separated text line. rssi starts at
 * Integer.MIN_VALUE.
 */
package com.fentetix.mapapi;

final class WifiInfo {
	public String mac = null;
	public String ssid = null;
	public int rssi = Integer.MIN_VALUE;

	@Override
	public final String toString() {
		return "mac=" + this.mac + "; ssid=" + this.ssid + "; rssi="
				+ this.rssi + "; \n";
	}
}
