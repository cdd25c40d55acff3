/*
 * SkipCallback whose onSkipped finishes the MySettingsActivity it holds, so a skip ends the screen
 * like a click.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.components.SkipCallback;

final class MySettingsFinishCallback implements SkipCallback {
	final MySettingsActivity activity;

	MySettingsFinishCallback(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSkipped() {
		activity.finish();
	}
}
