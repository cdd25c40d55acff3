/*
 * Base64-encodes a string's bytes, taken in the platform default charset, using Apache Commons
 * Codec.
 */
package com.sohu.auto.framework.utils;

public final class StringCodec {

	public static String encode(String str) {
		byte[] bytes = str.getBytes();
		byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(bytes);
		return new String(encodedBytes);
	}

}
