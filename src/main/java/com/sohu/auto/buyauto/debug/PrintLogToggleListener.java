/*
 * Toggles log capture based on the print-log button's current label, then flips the label to the
 * opposite action.
 */
package com.sohu.auto.buyauto.debug;

import android.view.View;
import android.view.View.OnClickListener;

final class PrintLogToggleListener implements OnClickListener {
	final DebugDialog dialog;

	PrintLogToggleListener(DebugDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// A label matching neither string leaves both the state and the label unchanged.
		if (dialog.printLogButton.getText().toString().equals("开始打印LOG")) {
			DebugManager.getInstance().startPrintLog();
			// Capture starts before the flag is set; on stop, the flag is cleared first and then
			// the process is destroyed.
			DebugManager.getInstance().setPrintLogEnabled(true);
			dialog.printLogButton.setText("停止打印LOG");
		} else if (dialog.printLogButton.getText().toString().equals("停止打印LOG")) {
			DebugManager.getInstance().setPrintLogEnabled(false);
			DebugManager.getInstance().stopPrintLog();
			dialog.printLogButton.setText("开始打印LOG");
		}
	}
}
