package com.fentetix.mapapi;

/**
 * A geographic point in degrees. CoordinateConverter turns it into the map's Mercator GeoPoint.
 */
public final class GeoLocation {
	private double latitude = 0.0D;
	private double longitude = 0.0D;

	public GeoLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Degrees times 1e6, e.g. 39900000 is 39.9.
	 */
	public GeoLocation(int latitudeE6, int longitudeE6) {
		this(latitudeE6 / 1e6, longitudeE6 / 1e6);
	}

	public final double getX() {
		return longitude;
	}

	public final double getY() {
		return latitude;
	}

	final String toJs() {
		return CoordinateConverter.toMercator(this).toJs();
	}
}
