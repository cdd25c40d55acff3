package com.baidu.location;

/**
 * Stands in for the device-location SDK's address type (obfuscated as "b"): the parts of the
 * address of a position.
 */
public class b {
	/** Province. */
	public String a;
	/** City. */
	public String b;
	/** Full address. */
	public String g;
}
