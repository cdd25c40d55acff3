/*
 * Finishes its MySettingsActivity on click, the same as the back listener, so either view closes
 * the screen.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class MySettingsCloseListener implements View.OnClickListener {
	final MySettingsActivity activity;

	MySettingsCloseListener(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
