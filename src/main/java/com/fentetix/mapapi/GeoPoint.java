package com.fentetix.mapapi;

/**
 * A point defined by latitude and longitude.
 * <p>
 * The geographic point is a data class which store the latitude and longitude
 * of the earth.
 * 
 * @name GeoPoint
 */
public class GeoPoint {
	private double latitude = 0.0D;
	private double longitude = 0.0D;

	/**
	 * Instantiates a new GeoPoint instance with the specified latitude and
	 * longitude.
	 * 
	 * @param latitude
	 *            the latitude
	 * @param longitude
	 *            the longitude
	 */
	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Parse the string into a geographic point.
	 * 
	 * @param text
	 *            the string to be parsed
	 * @return the geographic point parsed from string
	 */
	public static GeoPoint parse(String text) {
		// Returns null when text is null, has no comma, or a part is not a number. e.g.
		// "39.9,116.4" gives lat 39.9, lon 116.4, while "1,2,3" gives null.
		GeoPoint point = null;
		try {
			if (text.indexOf(",") != -1) {
				String[] parts = text.split(",", 2);
				point = new GeoPoint(Double.parseDouble(parts[0]),
						Double.parseDouble(parts[1]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return point;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	/**
	 * Latitude comes first, the same order as parse and toString.
	 */
	final String toJs() {
		return "new sogou.maps.Point(" + this.latitude + "," + this.longitude
				+ ")";
	}

	@Override
	public Object clone() {
		return copy();
	}

	public final GeoPoint copy() {
		return new GeoPoint(this.latitude, this.longitude);
	}

	@Override
	public String toString() {
		// Prints "lat,lon", which parse reads back into an equal point.
		return new StringBuffer().append(this.latitude)
				.toString()
				+ ","
				+ new StringBuffer().append(this.longitude)
						.toString();
	}
}
