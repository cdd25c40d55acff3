/*
 * Toggles the parameter-index popup: it logs the tap and then either opens the popup or dismisses
 * it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CarModelsParamToggleListener implements View.OnClickListener {
	final CarModelsParamActivity activity;

	CarModelsParamToggleListener(CarModelsParamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_SpecDetails_Index", "button");
		// A null popupWindow counts as closed; the dim background is shown at once, and the popup
		// is built later through handler message 0.
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			activity.backgroundImage.setVisibility(View.VISIBLE);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.popupWindow.dismiss();
		}
	}
}
