/*
 * Dialog that shows the full text of the log file at DebugManager.LOG_PATH, read once in the
 * constructor and not refreshed afterwards.
 */
package com.sohu.auto.buyauto.debug;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.io.File;

public final class LogViewDialog extends Dialog {
	private TextView logView;
	private Context context;

	public LogViewDialog(Context context) {

		super(context, R.style.ShadowCustomDialog);
		this.context = context;

		setContentView(R.layout.dialog_debug_log_info);

		logView = (TextView)findViewById(R.id.textView);
		// If the file is missing, read returns an empty string and the view stays blank.
		logView.setText(DebugManager.getInstance().read(new File(DebugManager.LOG_PATH)));
	}
}
