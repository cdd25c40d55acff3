package com.sohu.auto.buyauto.util;

public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * null and the text "null" (as servers send absent values) become "".
	 */
	public static String normalize(String s) {
		return s == null || s.equals("null") ? "" : s;
	}
}
