/*
 * Handles the history screen's messages on the fragment's handler: menu mode changes, the result
 * of a network history load, dealer and city-list toasts, and opening city settings.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.home.adapter.HistoryAdapter;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.Collections;

final class HistoryMessageHandler implements Handler.Callback {

	final HistoryFragment owner;

	HistoryMessageHandler(HistoryFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.activity.setMenuMode((Integer) msg.obj);
			break;
		case 1:
			owner.titleBar.hideLoading();
			owner.syncHelper.saveCurrentCity();
			// After a load with details, groups are rebuilt first, then the list is reversed in
			// place and saved under the current city, mirroring the reverse applied after reading
			// in onResume.
			if (owner.modelDetails.size() == 0) {
				owner.showEmptyState();
			} else {
				owner.showListState();
				owner.styleGroups.clear();
				owner.styleGroups.addAll(owner.groupByModel());
				owner.adapter = new HistoryAdapter(owner.context, owner.styleGroups, owner);
				owner.listView.setAdapter(owner.adapter);
				
				Collections.reverse(owner.modelDetails);
				owner.carStore.saveAllHistory(owner.modelDetails, owner.app.cityCode);
			}
			break;
		case 2:
			ToastUtil.showToast(owner.context, owner.app.cityName + "的经销商为你服务");
			break;
		case 7:
			Intent intent = new Intent(owner.context, BuyCarCitySetActivity.class);
			// Request code 11 matches HistoryFragment's city request, so the result is handled
			// there as a city change.
			owner.startActivityForResult(intent, 11);
			break;
		case 8:
			ToastUtil.showToast(owner.context, "暂时无法获取购车城市列表，请稍后再试！");
			break;
		}
		// Returning false lets Handler.handleMessage run after this callback.
		return false;
	}
}
