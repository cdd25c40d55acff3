/*
 * Wait dialog with a single text line; both setTitle overrides put the wait message there rather
 * than in a window title. Back dismisses the dialog first, then calls the optional listener, and
 * consumes the key.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

public final class CustomWaitDialog extends Dialog {
	private TextView waitTextView;
	private WaitDialogCancelListener cancelListener;
	private Context context;

	public CustomWaitDialog(Context context) {
		super(context, R.style.ShadowCustomDialog);
		this.context = context;
		setContentView(R.layout.dialog_custom_wait);
		waitTextView = (TextView) findViewById(R.id.waitTextView);
	}
	/**
	 * A null listener is allowed; back then only dismisses.
	 */
	public void setCancelListener(WaitDialogCancelListener listener) {
		cancelListener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("Dialog onCreate");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.dismiss();
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void setTitle(int titleId) {
		// Resolves the string resource and delegates, so both overloads end in the wait text view.
		setTitle(context.getString(titleId));
	}
	@Override
	public void setTitle(CharSequence waitMessage) {
		// waitMessage must be non-null, since toString is called on it.
		waitTextView.setText(waitMessage.toString());
	}
}
