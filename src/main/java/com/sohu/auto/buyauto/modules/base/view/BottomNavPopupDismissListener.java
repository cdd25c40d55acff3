package com.sohu.auto.buyauto.modules.base.view;

import android.widget.PopupWindow;

/**
 * 处理BottomNavPopup隐藏时对对应按钮选中状态的处理
 * 
 */
final class BottomNavPopupDismissListener implements PopupWindow.OnDismissListener {
	final BottomNavBarView view;

	BottomNavPopupDismissListener(BottomNavBarView view) {
		this.view = view;
	}

	@Override
	public final void onDismiss() {
		// This runs however the popup closes, so navLayout never stays selected afterwards.
		this.view.navLayout.setSelected(false);
	}
}
