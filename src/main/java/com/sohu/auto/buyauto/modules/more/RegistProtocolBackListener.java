/*
 * Finishes the RegistProtocolActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class RegistProtocolBackListener implements View.OnClickListener {
	final RegistProtocolActivity activity;

	RegistProtocolBackListener(RegistProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
