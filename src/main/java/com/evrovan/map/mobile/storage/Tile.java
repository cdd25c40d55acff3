/*
 * Holds one map tile as raw bytes, a string property map, a timestamp and a validity flag. equals
 * and hashCode both use all four fields, and the byte array is compared by content.
 */
package com.evrovan.map.mobile.storage;

import java.util.Arrays;
import java.util.HashMap;

public final class Tile {
	private byte[] data;
	private HashMap<String, String> properties = new HashMap<String, String>();
	private long timestamp;
	private boolean valid;

	/**
	 * Returns the held array itself, so a caller that changes its bytes also changes this tile's
	 * equality and hash.
	 */
	public final byte[] getData() {
		return data;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof Tile) {
			Tile other = (Tile) o;
			return (Arrays.equals(data, other.data))
					&& properties.equals(other.properties)
					&& timestamp == other.timestamp && valid == other.valid;
		} else
			return false;
	}

	@Override
	public final int hashCode() {
		int result = Arrays.hashCode(data);
		result = 31 * result + properties.hashCode();
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		result = 31 * result + (valid ? 1231 : 1237);
		return result;
	}
}
