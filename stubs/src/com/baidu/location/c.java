package com.baidu.location;

/**
 * Stands in for the device-location SDK's listener interface (obfuscated as "c").
 */
public interface c {
	/** A location result; null when no position could be had. */
	void a(a location);

	/** A point-of-interest result. */
	void b(a location);
}
