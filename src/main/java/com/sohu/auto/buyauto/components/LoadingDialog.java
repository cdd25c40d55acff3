/*
 * Loading dialog that keeps the request it covers, so that Back cancels that request and hides the
 * dialog instead of taking the default key handling.
 */
package com.sohu.auto.buyauto.components;

import android.content.Context;
import android.view.KeyEvent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.LoopingProgressDialog;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;

public final class LoadingDialog extends LoopingProgressDialog {
    private String progressText = null;

    private String title = "";

    private RequestTask pendingRequest = null;

    public LoadingDialog(Context context, String title) {
        super(context);

        this.title = title;
        this.progressText = context.getString(R.string.progress_text);
        // An empty title, which RequestProgressHelper always passes, selects the resource title.
        if (this.title.equals("")) {
            this.setTitle(R.string.progress_title);
        } else {
            this.setTitle(this.title);
        }
    }

    public final void setRequest(RequestTask task) {
        pendingRequest = task;
    }

    public final void showProgress(String text) {
        if (text == null)
            text = this.progressText;

        // Any exception from show() is swallowed, so a failed show leaves the dialog hidden
        // without reaching the caller.
        try {
            this.show();
        } catch (Exception e) {
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels the task set last through setRequest, then drops the reference.
            RequestManager.getInstance().cancel(pendingRequest);
            pendingRequest = null;

            this.hide();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
