/*
 * Gets a loaded bitmap and its target view, in place of setting it directly.
 */
package com.sohu.auto.buyauto.task;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapReadyListener {
	void onBitmapReady(ImageView imageView, Bitmap bitmap);
}
