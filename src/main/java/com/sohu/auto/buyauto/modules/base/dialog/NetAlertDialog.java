/*
 * Network alert dialog with a message, an optional title and divider, a tip image and ok and
 * cancel rows, made through create and chained setters. The setters queue their changes through a
 * handler to NetAlertDialogCallback, so the views update when the creating thread's looper runs
 * the queue. An ok click runs its listener and dismisses the dialog. A cancel click or back only
 * calls the cancel listener, and the dialog stays open unless that listener closes it.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

public final class NetAlertDialog extends Dialog implements
		View.OnClickListener {
	Button cancelButton;
	TextView messageTextView;
	LinearLayout okLayout;
	LinearLayout cancelLayout;
	Button okButton;
	ImageView titleImage;
	ImageView tipImage;
	View lineView;
	TextView titleTextView;
	LinearLayout titleLayout;
	private Context context;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;
	/**
	 * Initialized before the constructor body, so setters can be chained right after create.
	 */
	private Handler handler = new Handler(new NetAlertDialogCallback(this));

	private NetAlertDialog(Context context) {
		super(context, R.style.ShadowCustomDialog);
		this.context = context;
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.y = ToastUtil.dipToPx(this.context, -20);
		System.out.println("x : " + attrs.x);
		System.out.println("y : " + attrs.y);
		setContentView(R.layout.dialog_custom_alert_net);
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		messageTextView = (TextView) findViewById(R.id.messageTextView);
		titleImage = (ImageView) findViewById(R.id.titleImageView);
		tipImage = (ImageView) findViewById(R.id.tipImageView);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		titleLayout.setVisibility(View.GONE);
		lineView = findViewById(R.id.lineView);
		// The divider line stays GONE until a title update makes it visible.
		lineView.setVisibility(View.GONE);

		okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
		okLayout.setVisibility(View.GONE);
		cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
		cancelLayout.setVisibility(View.GONE);
	}

	public static NetAlertDialog create(Context context) {
		return new NetAlertDialog(context);
	}

	/**
	 * Queues what 4, which NetAlertDialogCallback handles by setting the tip image's visibility.
	 */
	public NetAlertDialog showTipImage() {
		Message m = handler.obtainMessage(4);
		Bundle b = new Bundle();
		b.putInt("visibility", View.VISIBLE);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}
	
	/**
	 * Sent as what 0; a null message clears the text once the message is handled.
	 */
	public NetAlertDialog setMessage(String message) {
		Message m = handler.obtainMessage(0);
		Bundle b = new Bundle();
		b.putString("messageString", message);
		m.setData(b);
		handler.sendMessage(m);
		return this;
	}

	/**
	 * A non-null listener shows the ok row now; the callback shows it as well for any non-null
	 * label.
	 */
	public NetAlertDialog setOkButton(String okString,View.OnClickListener listener) {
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
	
	/**
	 * Works like setOkButton for the cancel row, using what 2.
	 */
	public NetAlertDialog setCancelButton(String cancelString,View.OnClickListener listener) {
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

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.okButton:
			if (okListener != null) {
				okListener.onClick(view);
			}
			dismiss();
			break;
		// Unlike ok, cancel does not dismiss, so the dialog stays until dismiss is called
		// elsewhere.
		case R.id.cancelButton:
			if (cancelListener != null) {
				cancelListener.onClick(view);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of super is ignored and false is returned. Back only notifies the cancel
		// listener with cancelButton and does not dismiss here.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelListener != null)
				cancelListener.onClick(cancelButton);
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

}
