package com.sohu.auto.buyauto.modules.more;

import android.view.View;

import com.sohu.auto.buyauto.config.GlobalConfig;
import com.sohu.auto.buyauto.debug.DebugManager;

final class MySettingsLongClickListener implements View.OnLongClickListener {
	final MySettingsActivity activity;

	MySettingsLongClickListener(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		// The debug dialog opens only when GlobalConfig.enabled is set; the long press is then
		// consumed, so the row's click does not follow it.
		if (GlobalConfig.enabled) {
			DebugManager.getInstance();
			DebugManager.showDebugDialog(activity);
		}

		return GlobalConfig.enabled;
	}
}
