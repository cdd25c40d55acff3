/*
 * Update prompt showing a version, a message, a detail text, an optional title and ok and cancel
 * rows. The title and button rows start hidden. The message, title and button setters send their
 * data to CustomUpdateDialogCallback through a handler on the creating thread's looper, so they
 * take effect once the queue runs. setVersion and setDetail instead write straight to their views.
 * Either button, or back, runs its listener and dismisses the dialog.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

public final class CustomUpdateDialog extends Dialog implements
		View.OnClickListener {
	/**
	 * Package-visible so CustomUpdateDialogCallback can write to these views.
	 */
	Button cancelButton, okButton;
	ImageView titleImage;

	TextView messageTextView, titleTextView;
	LinearLayout titleLayout, okLayout, cancelLayout;

	private Context context;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;

	private TextView versionTextView;
	private TextView descriptionTextView;
	public CustomUpdateDialog(Context context) {
		super(context, R.style.ShadowCustomDialog);
		this.context = context;
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// An upward offset of 20 dp, converted to pixels for the screen density.
		attrs.y = ToastUtil.dipToPx(
				this.context, -20);
		System.out.println("x : " + attrs.x);
		System.out.println("y : " + attrs.y);
		setContentView(R.layout.dialog_custom_update);
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		messageTextView = (TextView) findViewById(R.id.messageTextView);
		titleImage = (ImageView) findViewById(R.id.titleImageView);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		versionTextView = (TextView) findViewById(R.id.tv_version);
		descriptionTextView = (TextView) findViewById(R.id.messageDess);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		titleLayout.setVisibility(View.GONE);

		okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
		okLayout.setVisibility(View.GONE);
		cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
		cancelLayout.setVisibility(View.GONE);
	}

	/**
	 * Sent as what 0; a null message clears the text once the message is handled.
	 */
	public CustomUpdateDialog setMessage(String message) {
		Message m = handler.obtainMessage(0);
		Bundle b = new Bundle();
		b.putString("messageString", message);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}

	

	/**
	 * A non-null listener shows the ok row at once. The callback also shows it for any non-null
	 * okString, even when no listener was given.
	 */
	public CustomUpdateDialog setOkButton(String okString, View.OnClickListener listener) {
		if (listener != null) {
			okListener = listener;
			if (okLayout.getVisibility() != View.VISIBLE)
				okLayout.setVisibility(View.VISIBLE);
		}
		Message m = handler.obtainMessage(1);
		Bundle b = new Bundle();
		b.putString("okString", okString);
		b.putInt("imageId", -1);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}
	
	public CustomUpdateDialog setVersion(String version){
		// Null and empty strings both hide the version view; "3.2" is shown as "V 3.2".
		if(!TextUtils.isEmpty(version)){
			versionTextView.setVisibility(View.VISIBLE);
			versionTextView.setText("V "+version);
			
		}else{
			versionTextView.setVisibility(View.GONE);
		}
		return this;
	}
	

	/**
	 * Applied at once, not queued. Fills the description under the message.
	 */
	public CustomUpdateDialog setDetail(String detail){
		descriptionTextView.setText(detail);
		return this;
	}

	/**
	 * Works like setOkButton for the cancel row, using what 2.
	 */
	public CustomUpdateDialog setCancelButton(String cancelString,
			View.OnClickListener listener) {
		if (listener != null) {
			cancelListener = listener;
			if (cancelLayout.getVisibility() != View.VISIBLE)
				cancelLayout.setVisibility(View.VISIBLE);
		}
		Message m = handler.obtainMessage(2);
		Bundle b = new Bundle();
		b.putString("cancelString", cancelString);
		b.putInt("imageId", -1);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}

	/**
	 * Sends what 3 with titleImageId -1, so the callback only sets the text; a null title leaves
	 * the row hidden.
	 */
	public CustomUpdateDialog setTitleText(String title) {
		Message m = handler.obtainMessage(3);
		Bundle b = new Bundle();
		b.putString("titleString", title);
		b.putInt("titleImageId", -1);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.okButton:
			if (okListener != null) {
				okListener.onClick(view);
			}
			dismiss();
			break;
		case R.id.cancelButton:
			if (cancelListener != null) {
				cancelListener.onClick(view);
			}
			dismiss();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of super is ignored; returning false reports the key as not handled.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Passes cancelButton so the listener gets the same view as on a click.
			if (cancelListener != null)
				cancelListener.onClick(cancelButton);
			dismiss();
		}
		return false;

	}

	@Override
	public void show() {
		// Logs BadTokenException, raised when the window token is no longer valid, instead of
		// letting it propagate.
		try {
			super.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialized before the constructor body runs, despite where it is declared.
	 */
	private Handler handler = new Handler(new CustomUpdateDialogCallback(this));
}
