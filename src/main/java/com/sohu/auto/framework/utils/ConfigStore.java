/*
 * Wraps a private SharedPreferences file named "config" in one process-wide instance that is
 * created on first use. All writes go through one shared editor and commit synchronously. Reads
 * return false or an empty string for missing keys.
 */
package com.sohu.auto.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {

	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private static volatile ConfigStore instance = null;

	private ConfigStore(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Double-checked locking on the volatile field creates exactly one instance. The Context from
	 * the first call is kept, and contexts passed in later calls are ignored.
	 */
	public static ConfigStore getInstance(Context context) {
		if (null == instance) {
			synchronized (ConfigStore.class) {
				if (null == instance) {
					instance = new ConfigStore(context);
				}
			}
		}
		return instance;
	}

	public final void setFlag(String key) {
		editor.putBoolean(key, true);
		editor.commit();
	}

	public final void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public final boolean getFlag(String key) {
		return prefs.getBoolean(key, false);
	}

	public final String getString(String key) {
		return prefs.getString(key, "");
	}
}
