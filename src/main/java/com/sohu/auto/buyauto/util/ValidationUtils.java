package com.sohu.auto.buyauto.util;

public final class ValidationUtils {

	private ValidationUtils() {
	}

	/**
	 * An 11-digit mobile number starting 13, 14, 15 or 18, the rule the login screens use.
	 */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1[3458]\\d{9}");
	}
}
