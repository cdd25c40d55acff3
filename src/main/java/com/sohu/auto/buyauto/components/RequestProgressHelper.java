/*
 * Shows a loading dialog while a request manager task runs and reports how it ended. The callbacks
 * never touch views directly; each one posts a message instead. onTaskStart stores the task in the
 * dialog, picks a status text and posts 1 to show it, while onTaskEnd, a successful onFinished,
 * pause and resume post 0 to dismiss it. A failed onFinished either opens a retry/settings network
 * dialog or maps the error code to text that ErrorHandler toasts.
 */
package com.sohu.auto.buyauto.components;

import android.content.Context;
import android.widget.Toast;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.NetAlertDialog;
import com.sohu.auto.framework.model.CodeRequest;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.network.TaskListener;

import java.util.Hashtable;

public final class RequestProgressHelper implements TaskCallback, TaskListener {
    protected ProgressHandler progressHandler = new ProgressHandler(this);
    protected ErrorHandler errorHandler = new ErrorHandler(this);

    /**
     * Status texts keyed by a CodeRequest's error code; a code with no entry yields null as the
     * status text.
     */
    private static Hashtable<String, String> statusTexts = new Hashtable<String, String>();

    static {
        statusTexts.put("1000000", "请稍候...");
    }

    public LoadingDialog progressDialog = null;

    String errorMessage = "";
    String statusText = "正在努力加载";

    public Context context;

    private String dialogTitle = "";

    public RequestProgressHelper(Context context) {
        this.context = context;
        // Built once with the empty title, so LoadingDialog falls back to its resource title.
        progressDialog = new LoadingDialog(context, dialogTitle);
    }

    private String getResourceString(int id) {
        return context.getResources().getString(id);
    }

    public final void dismissLoading() {
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onTaskEnd(RequestTask task) {
        // Cancels the ended task with the manager, then posts 0 so ProgressHandler dismisses the
        // dialog.
        RequestManager.getInstance().cancel(task);
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onTaskStart(DownloadRequest request, RequestTask task) {
        progressDialog.setRequest(task);

        // Only a CodeRequest has a code to look up; for example, code 1000000 gives the
        // please-wait text.
        if (request instanceof CodeRequest)
            statusText = statusTexts.get(((CodeRequest) request)
                    .getErrorCode());
        
        progressHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onTaskProgress(DownloadRequest request, RequestTask task,
            int size) {}

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        RequestManager.getInstance().cancel(task);

        if (error == null) {
            progressHandler.sendEmptyMessage(0);
        } else if (error.getCode() >= 100001
                && error.getCode() <= 100003) {
            // Codes 100001 to 100003, for example 100002, open the network dialog instead of a
            // toast.
            errorHandler.sendEmptyMessage(1);
        } else {
            // Other codes map to string resources, while 100009 and unlisted codes show the
            // server's own message.
            if (error.getCode() == 100005) {
                errorMessage = getResourceString(R.string.err_null);
            } else if (error.getCode() == 100009) {
                errorMessage = error.getMessage();
            } else if (error.getCode() >= 100001
                    && error.getCode() <= 100003) {
                errorMessage = getResourceString(R.string.err_net);
            } else if (error.getCode() == 100010) {
                errorMessage = getResourceString(R.string.err_client_net);
            } else if (error.getCode() == 100303
                    || error.getCode() == 100305) {
                errorMessage = getResourceString(R.string.err_limite);
            } else if (error.getCode() == 100004) {
                errorMessage = getResourceString(R.string.err_server);
            } else {
                errorMessage = error.getMessage();
            }

            // errorMessage is set before posting so that ErrorHandler reads the new text.
            errorHandler.sendEmptyMessage(0);
        }
    }

    private Toast toast;

    /**
     * Only the latest toast is kept, and that is the one cancelToast cancels.
     */
    public final void showToast(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public final void onPaused() {
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onResumed() {
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Retry reruns the request manager's current request; the other button opens the system
     * settings.
     */
    public final void showNetworkError(String message) {
        NetAlertDialog.create(context)
                .setMessage(message)
                .setOkButton("重试", new RetryClickListener(this))
                .setCancelButton("设置网络", new SettingsClickListener(this))
                .show();
    }
}
