package com.sohu.auto.buyauto.debug;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.sohu.auto.buyauto.BuyAutoApplication;

import java.io.File;

final class ChangeDomainListener implements OnClickListener {
	final DebugDialog dialog;

	ChangeDomainListener(DebugDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Context globalCtx = dialog.context.getApplicationContext();
		boolean isTest = DebugManager.getInstance().isTestDomain((BuyAutoApplication) globalCtx);

		// Clear cache
		File file = new File("/data/data/" + dialog.context.getPackageName() + "/shared_prefs/Debug.xml");
		DebugActions.deleteFile(dialog.context, file);
		DebugActions.clearCache(dialog.context);
		DebugActions.clearData(dialog.context);
		DebugActions.clearFiles(dialog.context);
		// Writes the inverted flag to the Debug preferences after the clearing, so the file
		// deleted above is written again with it.
		DebugManager.getInstance().setTestDomain((BuyAutoApplication) dialog.context.getApplicationContext(), !isTest);

		// The label is read back from preferences after clearing.
		dialog.refreshEnvLabel();
	}
}
