package com.fentetix.mapapi;

/**
 * The visible area of the map, as the page reports it: two corners, each longitude then latitude.
 */
final class Bounds {
	final double lon0;
	final double lat0;
	final double lon1;
	final double lat1;

	Bounds(double lon0, double lat0, double lon1, double lat1) {
		this.lon0 = lon0;
		this.lat0 = lat0;
		this.lon1 = lon1;
		this.lat1 = lat1;
	}
}
