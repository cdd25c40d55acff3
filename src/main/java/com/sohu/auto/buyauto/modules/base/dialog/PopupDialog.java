/*
 * Shows a view as a separate overlay window. attach stores the view and posts the add to the
 * creating thread's looper. show, hide and isShowing only change or read the view's visibility, so
 * they need attach to run first.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public final class PopupDialog {
	private Handler handler = new Handler();
	private Context context;
	WindowManager windowManager;

	public PopupDialog(Context context) {
		this.context = context;
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	View view;

	public void attach(View view) {
		this.view = view;
		handler.post(new AddViewRunnable2(this));
	}

	public void hide() {
		view.setVisibility(View.INVISIBLE);
	}

	public boolean isShowing() {
		return view.getVisibility() == View.VISIBLE;
	}
}
