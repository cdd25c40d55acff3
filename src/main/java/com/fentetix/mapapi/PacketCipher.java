package com.fentetix.mapapi;

import android.util.Base64;

/**
 * Scrambles a location packet with a key and turns it into text for the request.
 */
final class PacketCipher {
	/**
	 * XORs each byte with the key's bytes in turn; applying it twice with one key gives the input
	 * back.
	 */
	static byte[] transform(byte[] data, String key) {
		byte[] keyBytes = key.getBytes();
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
		}
		return result;
	}

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
	}
}
