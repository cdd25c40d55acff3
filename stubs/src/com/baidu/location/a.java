package com.baidu.location;

/**
 * Stands in for the device-location SDK's result type (obfuscated as "a" in the SDK the app links):
 * a position in degrees and the address found for it.
 */
public class a {
	private final double latitude;
	private final double longitude;
	/** The address of the position; its fields stay null until someone fills them. */
	public b b = new b();

	public a(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** Latitude in degrees. */
	public double a() {
		return latitude;
	}

	/** Longitude in degrees. */
	public double b() {
		return longitude;
	}
}
