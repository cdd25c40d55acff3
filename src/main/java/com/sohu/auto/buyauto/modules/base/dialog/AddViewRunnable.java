/*
 * Adds a FloatingView's floating view as its own wrap-content, translucent application window.
 * FloatingView.attach posts this runnable, so the add happens later on that handler's thread.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class AddViewRunnable implements Runnable {
    private FloatingView owner;

    AddViewRunnable(FloatingView view) {
        owner = view;
    }

    @Override
    public void run() {
        // With these flags the window takes neither focus nor touches, so input goes to the
        // windows beneath it.
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT);
        owner.windowManager.addView(owner.floatingView, windowManagerParams);
    }
}
