/*
 * Two-button confirmation dialog, made through the static create factory and set up with chained
 * setters. The button setters store their listeners at once but send the label text through a
 * handler bound to the creating thread's looper. The labels therefore change only after the queue
 * runs CustomQuitDialogCallback. Clicking either button or pressing back runs the matching
 * listener and then dismisses the dialog.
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
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 
 * @功能描述 二次确认对话框
 * 
 */
public final class ConfirmDialogBuilder extends Dialog implements
        View.OnClickListener {
    /**
     * Package-visible so CustomQuitDialogCallback can change their text and background.
     */
    Button cancelButton, okButton;

    TextView messageTextView;

    private Context context;

    private View.OnClickListener okListener;

    private View.OnClickListener cancelListener;

    private ConfirmDialogBuilder(Context context) {
        super(context, R.style.ShadowCustomDialog);
        this.context = context;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Moves the window up by 20 dp, converted to pixels for the screen density; at density 2
        // that is -40 px.
        attrs.y = ToastUtil.dipToPx(this.context, -20);
        System.out.println("x : " + attrs.x);
        System.out.println("y : " + attrs.y);
        setContentView(R.layout.dialog_custom_quit);
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    /**
     * A null listener keeps any earlier one. okString reaches the button only if it is non-empty,
     * and imageId -1 tells the callback to leave the background alone.
     */
    public ConfirmDialogBuilder setOkButton(String okString, View.OnClickListener listener) {
        if (listener != null) {
            okListener = listener;
        }
        // what 1 selects the ok-button branch in CustomQuitDialogCallback.
        Message m = handler.obtainMessage(1);
        Bundle b = new Bundle();
        b.putString("okString", okString);
        b.putInt("imageId", -1);
        m.setData(b);
        handler.sendMessage(m);
        return this;
    }

    public ConfirmDialogBuilder setCancelButton(String cancelString,
            View.OnClickListener listener) {
        if (listener != null) {
            cancelListener = listener;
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
        // super runs its default handling, but its result is ignored and false is always returned.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back passes cancelButton as the view, so the cancel listener gets the same argument
            // as on a real click.
            if (cancelListener != null)
                cancelListener.onClick(cancelButton);
            dismiss();
        }
        return false;

    }

    @Override
    public void show() {
        // BadTokenException comes when the window token is no longer valid, for example when the
        // Activity is gone. It is logged and the dialog simply does not appear.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler exists although it is
     * declared last.
     */
    private Handler handler = new Handler(new CustomQuitDialogCallback(this));
}
