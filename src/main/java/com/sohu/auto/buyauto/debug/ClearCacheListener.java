/*
 * On click, deletes the Debug preferences file under the app's data directory, then runs the
 * DebugActions steps that clear cache, data and files for the dialog's context.
 */
package com.sohu.auto.buyauto.debug;

import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

final class ClearCacheListener implements OnClickListener {
	final DebugDialog dialog;

	ClearCacheListener(DebugDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		File file = new File("/data/data/" + dialog.context.getPackageName()
				+ "/shared_prefs/Debug.xml");
		DebugActions.deleteFile(dialog.context, file);
		DebugActions.clearCache(dialog.context);
		DebugActions.clearData(dialog.context);
		DebugActions.clearFiles(dialog.context);
	}
}
