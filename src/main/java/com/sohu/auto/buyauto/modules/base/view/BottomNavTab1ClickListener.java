/*
 * Click handler for the first popup menu entry. It closes the navigator popup, then starts
 * MainActivity with selectTab set to 1, using the bar's context.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.MainActivity;

/**
 * 处理BottomNavPopup里菜单的第一个菜单/按钮的入口点击事件
 * 
 * 
 */
final class BottomNavTab1ClickListener implements View.OnClickListener {
	final BottomNavBarView view;

	BottomNavTab1ClickListener(BottomNavBarView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.navigatorPopup.dismiss();
		Intent toMain = new Intent(view.context,
				MainActivity.class);
		toMain.putExtra("selectTab", 1);
		// setFlags replaces any earlier flags, so CLEAR_TOP alone finishes the activities above an
		// existing MainActivity.
		toMain.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		view.context.startActivity(toMain);
	}
}
