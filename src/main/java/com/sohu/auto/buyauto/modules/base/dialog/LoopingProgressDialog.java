/*
 * Shows a dialog that holds a looping horizontal progress bar. The bar's animation is tied to the
 * dialog's start and stop, Back stops it and dismisses the dialog, and titles are never displayed.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.HorizontalLoopProcressbarI;

public class LoopingProgressDialog extends Dialog {

    private DialogListener dismissListener;
    private Context context;
    private HorizontalLoopProcressbarI progressBar;
    public LoopingProgressDialog(Context context) {
        super(context, R.style.CustomLoopingProgressDialog);
        this.context = context;
       
        // 自定义Dialog的对话框：
        setContentView(R.layout.dialog_custom_looping_progress);
        progressBar = (HorizontalLoopProcressbarI) findViewById(R.id.progressbar);
        // The loop runs while the dialog is showing: it starts in onStart and stops in onStop.
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Dialog onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressBar.start();
    }

    @Override
    protected void onStop() {
        progressBar.stop();
        super.onStop();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the bar is stopped, the dialog is dismissed and true is returned.
        // Other keys get the base result.
        boolean handled = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            progressBar.stop();
            dismiss();
            break;
        default:
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    
    @Override
    public void setTitle(CharSequence title) {
        // The title is converted to a string and discarded, so nothing is shown; a null title
        // throws NullPointerException.
        title.toString();
    }
    
    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource through the stored context and delegates, so resource
        // titles are ignored too.
        setTitle(context.getString(titleId));
    }
}
