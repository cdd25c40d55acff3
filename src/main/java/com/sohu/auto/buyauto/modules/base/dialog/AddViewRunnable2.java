/*
 * Adds the owning PopupDialog's view to its window manager as a wrap-content, translucent
 * application window. PopupDialog posts this runnable to a handler, so the add happens later on
 * that handler's thread.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;

final class AddViewRunnable2 implements Runnable {
	final PopupDialog owner;
	AddViewRunnable2(PopupDialog dialog) {
		owner = dialog;
	}

	public void run() {
		// overlay that neither takes focus nor receives touches
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// Needs owner.view to be set already; PopupDialog.attach assigns it before posting this
		// runnable.
		owner.windowManager.addView(owner.view, params);
	}
}
