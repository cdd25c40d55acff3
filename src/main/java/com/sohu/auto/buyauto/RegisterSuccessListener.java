/*
 * Success side of registerAppUser's history sync. It clears the local model history only after the
 * upload succeeded, so a failed sync keeps the history for the next attempt. It then reports 1 to
 * statusListener.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class RegisterSuccessListener implements ResultListener {
	final BuyAutoApplication app;
	private final HistoryDatabase modelCache;

	RegisterSuccessListener(BuyAutoApplication application,
			HistoryDatabase modelCache) {
		app = application;
		this.modelCache = modelCache;
	}

	@Override
	public void onTaskEnd(Response response) {
		modelCache.clearHistory();
		if (app.statusListener != null) {
			app.statusListener.onCount(1);
		}
	}
}
