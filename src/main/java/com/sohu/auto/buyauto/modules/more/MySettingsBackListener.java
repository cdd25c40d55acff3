/*
 * Finishes the MySettingsActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class MySettingsBackListener implements View.OnClickListener {
	final MySettingsActivity activity;

	MySettingsBackListener(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
