package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.components.OnActionListener;

/**
 * Action callback that ends the settings activity when the action fires.
 */
final class MySettingsFinishCallback implements OnActionListener {
	final MySettingsActivity activity;

	MySettingsFinishCallback(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.finish();
	}
}
