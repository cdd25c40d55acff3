/*
 * Click listener that sends the user from the init screen to the main screen through the
 * activity's goToMain, whichever view was clicked.
 */
package com.sohu.auto.buyauto.modules.init;

import android.view.View;

/**
 * 点击监听器
 */
final class InitClickListener implements View.OnClickListener {
	final InitActivity activity;

	/**
	 * 初始化
	 */
	InitClickListener(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.goToMain();
	}
}
