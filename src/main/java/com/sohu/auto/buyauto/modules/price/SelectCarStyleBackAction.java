/*
 * Activity action that finishes the held style list activity, closing that screen whenever the
 * action fires.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarStyleBackAction extends ActivityAction {
	final SelectCarStyleListActivity activity;
	SelectCarStyleBackAction(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAction() {
		activity.finish();
	}

}
