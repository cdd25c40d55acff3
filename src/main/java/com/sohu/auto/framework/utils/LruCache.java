/*
 * A cache of at most ten key-value pairs that evicts the least recently used one. A Hashtable maps
 * each key to its entry, and the entries form a doubly linked list from oldest to newest through
 * next and prev. Both get and put move a hit to the newest end, so list order equals recency
 * order. Null keys are rejected.
 */
package com.sohu.auto.framework.utils;

import java.util.Hashtable;

public final class LruCache {
	private final Hashtable map;
	private int maxSize;
	private LruEntry newest;
	private LruEntry oldest;

	public LruCache() {
		this.map = new Hashtable(20);
		this.newest = null;
		oldest = null;
		trimToSize();
	}

	/**
	 * Fixes the capacity at ten. It runs only from the constructor while the map is still empty,
	 * so its eviction loop does nothing.
	 */
	private void trimToSize() {
		int i = map.size() - 10;
		for (; i > 0; i--) {
			map.remove(oldest.key);
			oldest.next.prev = null;
			oldest = oldest.next;
		}
		this.maxSize = 10;
	}

	public final Object get(Object key) {
		if (key == null) {
			throw new IllegalArgumentException();
		}
		Object entryObject = map.get(key);
		if (entryObject == null) {
			return null;
		} else {
			LruEntry entry = (LruEntry) entryObject;

			if (newest != entry) {
				if (oldest == entry) {
					oldest = entry.next;
				}
				if (entry.prev != null) {
					entry.prev.next = entry.next;
				}
				// entry is not newest, so entry.next cannot be null here.
				entry.next.prev = entry.prev;

				newest.next = entry;
				entry.next = null;
				entry.prev = newest;
				newest = entry;
			}
			return entry.value;
		}
	}

	public final void put(Object key, Object value) {
		if (key == null) {
			throw new IllegalArgumentException();
		}
		if (maxSize > 0) {
			LruEntry entry = new LruEntry((byte) 0);
			int size = map.size();
			if (size > maxSize) {
				throw new IllegalStateException();
			}
			Object existing = get(key);
			if (existing != null) {
				// if the new value for the key is not the existing value, store
				// the new value.
				if (existing != value) {
					entry = (LruEntry) map.get(key);
					entry.value = value;
				}
			} else {
				// When the cache is full, the oldest entry is dropped before the new one is
				// linked. For example, with ten entries, a new key evicts the oldest and the count
				// returns to ten.
				if (size == maxSize) {
					map.remove(oldest.key);
					if (oldest.next != null) {
						oldest.next.prev = null;
					}
					oldest = oldest.next;
				}
				entry.key = key;
				entry.value = value;
				entry.prev = newest;
				entry.next = null;
				if (map.size() == 0) {
					oldest = entry;
				} else {
					newest.next = entry;
				}
				newest = entry;
				map.put(key, entry);
			}
		}
	}

}
