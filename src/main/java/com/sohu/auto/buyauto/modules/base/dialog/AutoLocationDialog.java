/*
 * Builds a prompt dialog whose title, message and two buttons are filled in through chained
 * setters; the title and button sections start hidden. Each setter packs its values into a Bundle
 * and sends a message to a Handler that wraps AutoLocationHandler. That handler writes to this
 * dialog's package-private views on the thread that created the dialog. Clicking either button, or
 * pressing Back, runs the matching stored listener and then dismisses the dialog.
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

/**
 * 关闭自动定位提示框（手工选择城市提示框）
 */
public final class AutoLocationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the dialog, so that
     * thread must have one. Updates from the setters run when that looper reaches them, not during
     * the setter call.
     */
    private Handler handler = new Handler(new AutoLocationHandler(this));

    Button okButton;
    Button cancelButton;
    TextView messageTextView;
    TextView changeCityDescTextView;

    ImageView titleImageView;
    TextView titleTextView;

    LinearLayout titleLayout;
    LinearLayout okLayout;
    LinearLayout cancelLayout;

    /**
     * The constructor is private, so instances come from create. The title, OK and Cancel sections
     * are hidden here and reappear only when a setter or the handler has something to show in
     * them.
     */
    private AutoLocationDialog(Context context) {
        super(context, R.style.ShadowCustomDialog);
        this.context = context;

        // 显示在...
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Moves the window vertically by the value that ToastUtil.dipToPx returns for -20.
        attrs.y = ToastUtil.dipToPx(this.context, -20);
        System.out.println("x : " + attrs.x);
        System.out.println("y : " + attrs.y);

        // 自定义Dialog的对话框：
        setContentView(R.layout.dialog_auto_location);

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);

        messageTextView = (TextView) findViewById(R.id.messageTextView);
        changeCityDescTextView = (TextView) findViewById(R.id.changeCityDescTextView);
        titleImageView = (ImageView) findViewById(R.id.titleImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);

        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        titleLayout.setVisibility(View.GONE);
        okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
        okLayout.setVisibility(View.GONE);
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
        cancelLayout.setVisibility(View.GONE);
    }

    public static AutoLocationDialog create(Context context) {
        return new AutoLocationDialog(context);
    }

    /**
     * 设置提示信息
     */
    public AutoLocationDialog setMessage(String message) {
        // The text is applied later by the handler; a null message clears the text view at that
        // point.
        Message obtainMessage = handler.obtainMessage(AutoLocationHandler.HANDLER_MESSAGE);
        Bundle data = new Bundle();
        data.putString("messageString", message);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);
        return this;
    }

    /**
     * 设置确定按钮的文字
     */
    public AutoLocationDialog setOkButton(String okString, final View.OnClickListener listener) {
        // A non-null listener is stored and shows the OK section at once. A null listener keeps
        // any earlier one, and if none was ever set the button only dismisses.
        if (listener != null) {
            this.okListener = listener;
            if (okLayout.getVisibility() != View.VISIBLE) {
                okLayout.setVisibility(View.VISIBLE);
            }
        }

        Message obtainMessage = handler.obtainMessage(AutoLocationHandler.HANDLER_OK_BUTTON_STR);
        Bundle data = new Bundle();
        data.putString("okString", okString);
        // The value -1 tells the handler to leave the button background alone. Whether the handler
        // also reveals the section then depends only on the text, so null text with a null
        // listener keeps the section hidden.
        data.putInt("imageId", -1);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);

        return this;
    }

    /**
     * 设置标题
     */
    public AutoLocationDialog setTitleText(String titleString) {
        Message obtainMessage = handler.obtainMessage(AutoLocationHandler.HANDLER_TITLE_IMAGE_STR);
        Bundle data = new Bundle();
        data.putString("titleString", titleString);
        // Because the image id is -1, only the title text is applied; a null title leaves the
        // title section hidden.
        data.putInt("titleImageId", -1);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);
        return this;
    }

    /**
     * 设置cancel按钮的文字
     */
    public AutoLocationDialog setCancelButton(String cancelString, final View.OnClickListener listener) {
        // Follows the same rules as setOkButton, applied to the Cancel button and its section.
        if (listener != null) {
            this.cancelListener = listener;
            if (cancelLayout.getVisibility() != View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        }

        Message obtainMessage = handler
            .obtainMessage(AutoLocationHandler.HANDLER_CANCEL_BUTTON_STR);
        Bundle data = new Bundle();
        data.putString("cancelString", cancelString);
        data.putInt("imageId", -1);
        obtainMessage.setData(data);
        handler.sendMessage(obtainMessage);

        return this;
    }

    @Override
    public void onClick(View v) {
        // Runs the listener first if one is set, then dismisses the dialog in either case.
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
        // Back is treated as Cancel: the cancel listener receives cancelButton as its view, then
        // the dialog dismisses. Every key returns false after the base handling.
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
}
