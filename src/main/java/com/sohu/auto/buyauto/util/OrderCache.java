package com.sohu.auto.buyauto.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user store of the values a user typed for orders (name, phone, chosen region), kept in
 * preferences so that they come back on the next order. Without a user the shared default
 * store is used.
 */
public final class OrderCache {

	private final SharedPreferences prefs;

	public OrderCache(Context context) {
		this(context, null);
	}

	public OrderCache(Context context, String userId) {
		prefs = context.getSharedPreferences(userId == null || userId.length() == 0
				? "order_cache" : "order_cache_" + userId, Context.MODE_PRIVATE);
	}

	/**
	 * The saved value, or "" when none was saved.
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
