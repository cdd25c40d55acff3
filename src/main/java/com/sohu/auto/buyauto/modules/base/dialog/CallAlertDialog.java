/*
 * Builds a two-button alert dialog whose OK and Cancel sections start hidden and are filled in
 * through chained setters. The setters hand their text to a Handler wrapping CallAlertHandler,
 * which updates this dialog's package-private views on the creating thread's looper. A click on
 * either button, or Back, runs the matching listener and dismisses. show prints a bad window token
 * instead of crashing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 警告用户拨打电话对话框
 */
public final class CallAlertDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    /**
     * This Handler is bound to the Looper of the thread that constructs the dialog, so that thread
     * needs one. Setter updates take effect when that looper processes them.
     */
    private Handler handler = new Handler(new CallAlertHandler(this));

    Button okButton;
    Button cancelButton;
    TextView messageTextView;
    LinearLayout okLayout;
    LinearLayout cancelLayout;

    /**
     * The constructor is private, so use create. The OK and Cancel sections stay hidden until a
     * listener or non-null button text reveals them.
     */
    private CallAlertDialog(Context context) {
        super(context, R.style.ShadowCustomDialog);
        this.context = context;

        // 显示在...
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Shifts the window vertically by the value ToastUtil.dipToPx returns for -20.
        attrs.y = ToastUtil.dipToPx(this.context, -20);
        System.out.println("x : " + attrs.x);
        System.out.println("y : " + attrs.y);

        // 自定义Dialog的对话框：
        setContentView(R.layout.dialog_call_alert);
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
        okLayout.setVisibility(View.GONE);
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
        cancelLayout.setVisibility(View.GONE);
    }

    public static CallAlertDialog create(Context context) {
        return new CallAlertDialog(context);
    }

    /**
     * Queued like the other setters; a null message clears the text when the handler runs.
     */
    public CallAlertDialog setMessage(String message) {
        Message obtainMessage = handler.obtainMessage(CallAlertHandler.HANDLER_MESSAGE);
        Bundle data = new Bundle();
        data.putString("messageString", message);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);
        return this;
    }

    /**
     * 设置确定按钮的文字
     */
    public CallAlertDialog setOkButton(String okString, final View.OnClickListener listener) {
        // Storing a non-null listener shows the OK section right away, while passing null keeps
        // any earlier listener.
        if (listener != null) {
            this.okListener = listener;
            if (okLayout.getVisibility() != View.VISIBLE) {
                okLayout.setVisibility(View.VISIBLE);
            }
        }

        Message obtainMessage = handler.obtainMessage(CallAlertHandler.HANDLER_OK_BUTTON_STR);
        Bundle data = new Bundle();
        data.putString("okString", okString);
        // The value -1 means no background image, so only non-null text makes the handler reveal
        // the section.
        data.putInt("imageId", -1);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);

        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public CallAlertDialog setCancelButton(String cancelString, final View.OnClickListener listener) {
        // Follows the same rules as setOkButton, for the Cancel button.
        if (listener != null) {
            this.cancelListener = listener;
            if (cancelLayout.getVisibility() != View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        }

        Message obtainMessage = handler
            .obtainMessage(CallAlertHandler.HANDLER_CANCEL_BUTTON_STR);
        Bundle data = new Bundle();
        data.putString("cancelString", cancelString);
        data.putInt("imageId", -1);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);

        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs first if there is one, and the dialog is dismissed either way.
        switch (v.getId()) {
        case R.id.cancelButton:
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
            break;
        case R.id.okButton:
            if (okListener != null) okListener.onClick(v);
            dismiss();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the cancel listener with cancelButton as its view and then dismisses. Every
        // key returns false after the base handling.
        super.onKeyDown(keyCode, event);
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (cancelListener != null) {
                cancelListener.onClick(cancelButton);
            }
            dismiss();
            break;
        }
        return false;
    }
    
    @Override
    public void show() {
        // A BadTokenException means the window could not be added, as when the owning activity is
        // no longer running. The exception is printed and the dialog stays unshown.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
