package com.sohu.auto.framework.utils;

/**
 * Node in LruCache's recency list: prev leads to older entries, next to newer ones.
 */
final class LruEntry {
	public Object key;
	public LruEntry next;
	public LruEntry prev;
	public Object value;

	private LruEntry() {
	}

	// package-private entry point for LruCache; the argument is ignored
	LruEntry(byte unused) {
		this();
	}

}
