/*
 * Debug dialog with four buttons: switch domain, clear cache, toggle log printing and view the
 * log. The constructor inflates the layout, sets the print-log label from DebugManager's current
 * flag, shows the current environment, and attaches one listener to each button. The listeners
 * read the package-private context and printLogButton fields, and ChangeDomainListener calls
 * refreshEnvLabel after switching.
 */
package com.sohu.auto.buyauto.debug;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;

public final class DebugDialog extends Dialog {
	Button printLogButton;
	Context context;
	private Button changeDomainButton;
	private Button lookLogButton;
	private Button clearCacheButton;
	private TextView envLabel;

	public DebugDialog(Context context) {
		super(context, R.style.ShadowCustomDialog);
		this.context = context;

		setContentView(R.layout.dialog_debug);

		changeDomainButton = (Button) findViewById(R.id.changeDomainButton);
		clearCacheButton = (Button) findViewById(R.id.clearCacheButton);
		printLogButton = (Button) findViewById(R.id.printLogButton);
		// PrintLogToggleListener chooses its action by comparing this label text, so both strings
		// must stay identical to the ones it checks.
		if (DebugManager.getInstance().isPrintLogEnabled()) {
			printLogButton.setText("停止打印LOG");
		} else {
			printLogButton.setText("开始打印LOG");
		}
		lookLogButton = (Button) findViewById(R.id.lookLogButton);
		envLabel = (TextView) findViewById(R.id.textView);

		// Sets the label once here; later changes appear only when refreshEnvLabel is called
		// again.
		refreshEnvLabel();

		changeDomainButton.setOnClickListener(new ChangeDomainListener(this));
		clearCacheButton.setOnClickListener(new ClearCacheListener(this));
		printLogButton.setOnClickListener(new PrintLogToggleListener(this));
		lookLogButton.setOnClickListener(new LookLogListener(this));
	}

	final void refreshEnvLabel() {
		// Reads the stored test_domain preference through the application context, which must be a
		// BuyAutoApplication or the cast fails.
		if (DebugManager.getInstance().isTestDomain((BuyAutoApplication) context
				.getApplicationContext())) {
			envLabel.setText("测试环境");
		} else {
			envLabel.setText("正式环境");
		}
	}

}
