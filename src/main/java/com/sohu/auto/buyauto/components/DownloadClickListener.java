/*
 * Handles the update-now button: if storage is mounted and has enough room, it resets the byte
 * counter, shows the progress dialog through message 5 and submits a raw download of the update
 * URL with the manager as all three callbacks.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

import com.sohu.auto.buyauto.protocol.appstats.RawRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

final class DownloadClickListener implements View.OnClickListener {
    final UpdateManager owner;

    DownloadClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.sdCardMounted) {
            ToastUtil.showToast(owner.context, "未发现SD卡，请插入SD卡后再试。");
        } else if (ToastUtil.getAvailableSpace() < 10) {
            ToastUtil.showToast(owner.context, "SD卡存储空间不足，请清理后再试。");
        } else {
            // onTaskProgress adds to this counter, so it must start at zero.
            owner.downloadedBytes = 0;
            owner.handler.sendEmptyMessage(5);
            RequestManager.getInstance().submit(
                    new RawRequest(owner.downloadUrl), owner, owner, owner);
        }

        owner.updateDialog = null;
        owner.progressDialog = null;
    }
}
