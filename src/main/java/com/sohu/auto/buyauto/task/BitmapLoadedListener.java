/*
 * Receives a downloaded bitmap in place of setting it on the image view.
 */
package com.sohu.auto.buyauto.task;

import android.graphics.Bitmap;

public interface BitmapLoadedListener {
	void onBitmapLoaded(final Bitmap bitmap);
}
