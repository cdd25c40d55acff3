package com.fentetix.mapapi;

/**
 * The Version of Map API
 * 
 * @name Version
 * 
 */
public final class Version {
	/**
	 * getVersion returns this string; nothing in these files changes it.
	 */
	private static String version = "Android v1.0.0";

	public static String getVersion() {
		return version;
	}
}
