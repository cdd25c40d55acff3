/*
 * When onAction fires, it finishes the quote order screen without setting a result.
 */
package com.sohu.auto.buyauto.modules.cards;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class QuoteOrderBackListener extends ActivityAction {

	final QuoteOrderActivity activity;

	QuoteOrderBackListener(final QuoteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.finish();
	}

}
