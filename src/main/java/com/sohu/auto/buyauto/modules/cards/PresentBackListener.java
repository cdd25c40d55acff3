/*
 * When onAction fires, it finishes the present screen's activity without setting a result.
 */
package com.sohu.auto.buyauto.modules.cards;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class PresentBackListener extends ActivityAction {

	final PresentActivity activity;

	PresentBackListener(final PresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.finish();
	}

}
