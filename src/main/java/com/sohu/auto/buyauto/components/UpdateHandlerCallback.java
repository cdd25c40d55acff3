/*
 * Performs the update flow's UI steps on the handler's thread, chosen by message code, with all
 * state kept in the owning manager. Code 4 submits the version request, 3 builds the update
 * dialog, 5 shows the download progress dialog and 6 closes it. Code 2 toasts the up-to-date
 * notice, and 0 shows an alert with the text in msg.obj. Returning false lets Handler also run its
 * own handleMessage.
 */
package com.sohu.auto.buyauto.components;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomProgressDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomUpdateDialog;
import com.sohu.auto.buyauto.protocol.appstats.AppVersionRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

final class UpdateHandlerCallback implements Handler.Callback {
    final UpdateManager owner;

    UpdateHandlerCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        // msg.obj must be a String, which is what UpdateManager.onFinished sends.
        case 0: {
            CustomAlertDialog.create(owner.context)
                    .setTitleWithImage(-1, "温馨提示").setMessage((String) msg.obj)
                    .setOkButton(null, new DismissClickListener(this)).show();
        }
            break;
        case 2:
            // Only manual checks report that there is no newer version.
            if (!owner.autoUpdate)
                ToastUtil.showToast(owner.context, "已是最新版本");
            break;
        case 3:
            try {
                // Any previous update dialog is dismissed first, so repeated checks don't stack
                // dialogs.
                if (owner.updateDialog != null) {
                    owner.updateDialog.dismiss();
                    owner.updateDialog = null;
                }

                owner.updateDialog = new CustomUpdateDialog(owner.context);
                owner.updateDialog.setTitleText("更新内容");
                owner.updateDialog.setMessage(owner.versionDesc);
                owner.updateDialog.setDetail(owner.updateContent);
                DownloadClickListener downloadListener = new DownloadClickListener(
                        owner);
                // A mandatory update makes the dialog non-cancelable and routes the later button
                // to the skip listener; an optional one only clears references.
                if (owner.mustUpdate) {
                    owner.updateDialog.setCancelable(false);
                    owner.updateDialog
                            .setOkButton("现在更新", downloadListener)
                            .setCancelButton("稍后再说",
                                    new SkipUpdateClickListener(owner)).show();
                } else {
                    owner.updateDialog
                            .setOkButton("现在更新", downloadListener)
                            .setCancelButton("稍后再说",
                                    new CloseUpdateClickListener(owner)).show();
                }
            } catch (Exception e) {
                // Errors while building or showing the dialog are only logged.
                e.printStackTrace();
            }
            break;
        case 4: {
            AppVersionRequest request;
            if (!owner.autoUpdate) {
                request = new AppVersionRequest(false);
            } else {
                request = new AppVersionRequest(true);
            }
            UpdateInfoCallback infoCallback = new UpdateInfoCallback(owner);
            // Only manual checks get an error callback, so a failed automatic check stays silent.
            if (!owner.autoUpdate) {
                RequestManager.getInstance().submit(request, infoCallback,
                        new UpdateErrorCallback(owner), null);
            } else {
                RequestManager.getInstance().submit(request, infoCallback,
                        null, null);
            }
        }
            break;
        case 5:
            // An existing progress dialog is kept, so a repeated message 5 does not create a
            // second one.
            if (owner.progressDialog == null) {
                // Mandatory downloads hide the button row so they cannot be cancelled; optional
                // ones cancel through CancelDownloadListener.
                if (owner.mustUpdate) {
                    owner.progressDialog = new CustomProgressDialog(
                            owner.context);
                    owner.progressDialog.setCancelable(false);
                    owner.progressDialog.setTitleText("正在下载，请等待...");
                    owner.progressDialog.hideButtonLayout();
                    owner.progressDialog.show();
                } else {
                    owner.progressDialog = new CustomProgressDialog(
                            owner.context);
                    owner.progressDialog.setCancelable(false);
                    owner.progressDialog.setTitleText("正在下载，请等待...");
                    owner.progressDialog
                            .setCancelListener(new CancelDownloadListener(this));
                    owner.progressDialog.show();
                }
            }
            break;
        case 6:
            // The null check lets message 6 arrive with no dialog open, and clearing the field
            // lets a later message 5 build a new one.
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
                owner.progressDialog = null;
            }
            break;
        }

        return false;
    }
}
