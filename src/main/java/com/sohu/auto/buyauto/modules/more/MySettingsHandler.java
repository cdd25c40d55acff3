/*
 * Handler callback for MySettingsActivity. Code 0 opens RecommendListActivity and any other code
 * is ignored; it always returns false, so the Handler's own handleMessage still runs.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MySettingsHandler implements Handler.Callback {
	final MySettingsActivity activity;

	MySettingsHandler(MySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(activity, RecommendListActivity.class);
			activity.context.startActivity(intent);

			break;
		default:
			break;
		}

		return false;
	}
}
