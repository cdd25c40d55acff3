/*
 * Stand-in for the Umeng SDK's log helper (com.umeng.common.Log), which no package registry
 * serves: it writes to the Android log while LOG is on.
 */
package com.umeng.common;

public class Log {
	public static boolean LOG = false;

	public static void e(String tag, String message) {
		if (LOG) {
			android.util.Log.e(tag, message);
		}
	}
}
