/*
 * Each click opens a new LogViewDialog on the debug dialog's context, showing the log as it is at
 * that moment.
 */
package com.sohu.auto.buyauto.debug;

import android.view.View;
import android.view.View.OnClickListener;

final class LookLogListener implements OnClickListener {
	final DebugDialog dialog;

	LookLogListener(DebugDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		LogViewDialog log = new LogViewDialog(dialog.context);
		log.show();
	}
}
