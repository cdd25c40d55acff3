package com.sohu.auto.buyauto.modules.base.components;

import java.util.HashSet;
import java.util.Set;

/**
 * URLs of the image downloads in progress, so one URL is not fetched twice at once. Downloads
 * add and remove from worker threads, hence the synchronized methods.
 */
public final class PendingImageRegistry {

	private static final Set<String> pending = new HashSet<String>();

	public static synchronized void add(String url) {
		pending.add(url);
	}

	public static synchronized void remove(String url) {
		pending.remove(url);
	}

	public static synchronized boolean isPending(String url) {
		return pending.contains(url);
	}

	public static synchronized void clearAll() {
		pending.clear();
	}
}
