package com.sohu.auto.framework.img.loader;

import java.io.File;

/**
 * Decides when a cached image file must be fetched again.
 */
public interface ExpiryPolicy {
	boolean isExpired(File file);
}
