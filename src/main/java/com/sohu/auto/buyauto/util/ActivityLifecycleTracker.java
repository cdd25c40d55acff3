package com.sohu.auto.buyauto.util;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how long each screen was in front during this run. The screens report resume and
 * pause; getDurationsJson gives the totals (screen name to milliseconds) as a JSON object, "{}"
 * while nothing was counted.
 */
public final class ActivityLifecycleTracker {

	private static ActivityLifecycleTracker instance;

	private final Map<String, Long> resumedAt = new HashMap<String, Long>();
	private final Map<String, Long> durations = new HashMap<String, Long>();

	public static synchronized ActivityLifecycleTracker getInstance() {
		if (instance == null) {
			instance = new ActivityLifecycleTracker();
		}
		return instance;
	}

	public synchronized void onResume(Activity activity) {
		resumedAt.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
	}

	public synchronized void onPause(Activity activity) {
		String name = activity.getClass().getSimpleName();
		Long start = resumedAt.remove(name);
		if (start != null) {
			Long total = durations.get(name);
			durations.put(name, (total == null ? 0 : total) + System.currentTimeMillis() - start);
		}
	}

	public synchronized String getDurationsJson() {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, Long> e : durations.entrySet()) {
				json.put(e.getKey(), e.getValue());
			}
		} catch (JSONException e) {
		}
		return json.toString();
	}
}
