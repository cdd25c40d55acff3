/*
 * Forwards the colour-select action to the detail view's click listener, passing colorSelectView
 * as the clicked view; with no listener it does nothing.
 */
package com.sohu.auto.buyauto.modules.bargain.detail;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class ColorSelectListener extends ActivityAction {

	final BargainDetailView view;

	ColorSelectListener(BargainDetailView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		if (view.clickListener != null) {
			view.clickListener.onClick(view.colorSelectView);
		}
	}
}
