/*
 * Progress dialog with a bar, a percent message, an optional title and button rows. The title and
 * both button rows start hidden; setTitleText and setCancelListener make theirs visible.
 * setProgress moves the bar at once and posts the value to CustomProgressDialogCallback, which
 * writes the percent text later on the handler's looper. Key handling depends on the cancelable
 * flag, which stays false until setCancelable(true) is called.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

public final class CustomProgressDialog extends Dialog implements
        View.OnClickListener {
    private Button cancelButton, okButton;

    private LinearLayout cancelLayout;

    private ImageView titleImage;

    private ProgressBar progressBar;

    private TextView titleTextView;

    private LinearLayout titleLayout;

    private LinearLayout okLayout;

    private View.OnClickListener cancelListener;

    private View.OnClickListener okListener;

    private Context context;

    private ViewGroup buttonLayout;

    /**
     * Mirrors the flag given to setCancelable. The default false makes onKeyDown consume every
     * key, back included.
     */
    private boolean cancelable;

    /**
     * Package-visible so CustomProgressDialogCallback can write the percent text.
     */
    TextView messageTextView;

    public CustomProgressDialog(Context context) {
        super(context, R.style.ShadowCustomDialog);
        this.context = context;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.y = ToastUtil.dipToPx(this.context, -20);
        System.out.println("x : " + attrs.x);
        System.out.println("y : " + attrs.y);
        setContentView(R.layout.dialog_custom_progress);
        buttonLayout = (ViewGroup) findViewById(R.id.dialogButtonLayout);

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.messageProgressBar);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        titleImage = (ImageView) findViewById(R.id.titleImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        // The title and both button rows start GONE and appear only when a setter shows them.
        titleLayout.setVisibility(View.GONE);

        okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
        okLayout.setVisibility(View.GONE);
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
        cancelLayout.setVisibility(View.GONE);
    }

    public CustomProgressDialog hideButtonLayout() {
        // INVISIBLE hides the buttons but keeps their space in the layout, unlike GONE.
        buttonLayout.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * For progress 42 the bar shows 42 at once, and what 0 with Integer 42 is queued, so the
     * message reads "42%" once the handler runs.
     */
    public CustomProgressDialog setProgress(int progress) {
        progressBar.setProgress(progress);
        // obtainMessage(what, obj) boxes progress into the Integer that the callback casts back.
        Message m = handler.obtainMessage(0, progress);
        handler.sendMessage(m);
        return this;
    }

    /**
     * A null listener changes nothing, and the cancel row keeps its current visibility.
     */
    public CustomProgressDialog setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            cancelListener = listener;
            if (cancelLayout.getVisibility() != View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public CustomProgressDialog setTitleText(String titleString) {
        // A null title leaves both the text and its row unchanged.
        if (titleString != null) {
            titleTextView.setText(titleString);
            titleLayout.setVisibility(View.VISIBLE);
        }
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

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow every key while the dialog is not cancelable
        if (!cancelable) {
            return true;
        }
        // When cancelable, back runs the cancel listener with cancelButton and dismisses before
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelListener != null) {
                cancelListener.onClick(cancelButton);
            }
            dismiss();
        }
        // super also receives the key, so its default handling still runs after the dismiss.
        return super.onKeyDown(keyCode, event);

    }

    private Handler handler = new Handler(new CustomProgressDialogCallback(this));

    @Override
    public void setCancelable(boolean flag) {
        // super is still called so the Dialog's own cancel setting matches the stored flag.
        super.setCancelable(flag);
        cancelable = flag;
    }

}
