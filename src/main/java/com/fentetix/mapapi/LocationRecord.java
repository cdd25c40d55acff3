/*
 * Holds one fix and renders it either as a text line or as 16 big-endian bytes. The bytes are
 * longitude and latitude times one million, whole accuracy, and the fix age in seconds, each
 * written as a 4-byte int.
 */
package com.fentetix.mapapi;

import java.io.ByteArrayOutputStream;

final class LocationRecord {
	/**
	 * MAX_VALUE marks an unset coordinate. writeTo writes nothing for a coordinate whose magnitude
	 * is 1000000 or more.
	 */
	public double lon = Double.MAX_VALUE;
	public double lat = Double.MAX_VALUE;
	public float accuracy = Float.MAX_VALUE;
	public long time = 0L;

	public final String describe(long currentTime) {
		// Age in whole seconds, clamped to 0 when time is later than currentTime.
		long dt = (currentTime - this.time) / 1000;
		if (dt < 0) {
			dt = 0;
		}
		return "lat=" + this.lat + "; lon=" + this.lon + "; accuracy ="
				+ this.accuracy + "; deltaTime=" + dt + "s\n";
	}

	public final void writeTo(ByteArrayOutputStream output, long currentTime) {
		if (!((Math.abs(this.lat) < 1000000.0D)
				&& (Math.abs(this.lon) < 1000000.0D))) {
			return;
		}

		// Degrees times one million, truncated and written high byte first, e.g. 1.5 becomes
		// 1500000.
		int intLon = (int) (this.lon * 1000000.0D);
		output.write((byte) (intLon >> 24) & 0xFF);
		output.write((byte) (intLon >> 16) & 0xFF);
		output.write((byte) (intLon >> 8) & 0xFF);
		output.write((byte) intLon & 0xFF);

		int intLat = (int) (this.lat * 1000000.0D);
		output.write((byte) (intLat >> 24) & 0xFF);
		output.write((byte) (intLat >> 16) & 0xFF);
		output.write((byte) (intLat >> 8) & 0xFF);
		output.write((byte) intLat & 0xFF);

		int intAccuracy = (int) this.accuracy;
		output.write((byte) (intAccuracy >> 24 & 0xFF));
		output.write((byte) (intAccuracy >> 16 & 0xFF));
		output.write((byte) (intAccuracy >> 8 & 0xFF));
		output.write((byte) (intAccuracy & 0xFF));

		int dt = (int) ((currentTime - this.time) / 1000L);
		if (dt < 0) {
			dt = 0;
		}
		output.write((byte) (dt >> 24 & 0xFF));
		output.write((byte) (dt >> 16 & 0xFF));
		output.write((byte) (dt >> 8 & 0xFF));
		output.write((byte) (dt & 0xFF));
	}
}
