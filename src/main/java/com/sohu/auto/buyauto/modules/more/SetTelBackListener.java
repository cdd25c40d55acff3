/*
 * Finishes the SetTelActivity it holds when clicked, without setting any result for the caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class SetTelBackListener implements View.OnClickListener {
	final SetTelActivity activity;

	SetTelBackListener(SetTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
