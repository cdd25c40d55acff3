package com.sohu.auto.buyauto.modules.bargain.detail;

import com.sohu.auto.buyauto.modules.base.action.ActivityAction;

final class ColorSelectListener extends ActivityAction {

	final BargainDetailView view;

	ColorSelectListener(BargainDetailView view) {
		this.view = view;
	}

	@Override
	public final void onColorSelect() {
		if (view.clickListener != null) {
			view.clickListener.onClick(view.colorSelectView);
		}
	}
}
