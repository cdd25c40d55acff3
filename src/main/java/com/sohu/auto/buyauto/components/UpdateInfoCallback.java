/*
 * Handles the version-check response. A server version above 3.5 stores the URL, mandatory flag
 * and texts on the manager and schedules message 3 after 500 ms. An equal or lower version, or a
 * non-numeric part, schedules message 2 instead. The check callback is then told at once, without
 * waiting for either message.
 */
package com.sohu.auto.buyauto.components;

import com.sohu.auto.buyauto.entitys.AppUpdateInfo;
import com.sohu.auto.buyauto.protocol.appstats.AppVersionResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.Timer;

final class UpdateInfoCallback implements ResultListener {
    final UpdateManager owner;

    UpdateInfoCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AppUpdateInfo info = ((AppVersionResponse) response).info;

        try {
            if (compareVersion(info.version, "3.5") > 0) {
                owner.downloadUrl = info.url;

                owner.mustUpdate = info.mustUpdate != 0 ? true : false;
                owner.updateContent = info.updateContent;
                owner.versionDesc = info.versionDesc;

                Timer timer = new Timer();
                timer.schedule(new DelayedMessageTask(owner, 3), 500);
            } else {
                Timer timer = new Timer();
                timer.schedule(new DelayedMessageTask(owner, 2), 500);
            }
        } catch (NumberFormatException e) {
            Timer timer = new Timer();
            timer.schedule(new DelayedMessageTask(owner, 2), 500);
        }

        // 更新检查完毕
        if (owner.callback != null) {
            owner.callback.onCheckFinished();
        }
    }

    /**
     * Compares dot-separated numbers part by part, treating missing parts as 0; for example,
     * "3.5.1" against "3.5" ties on 3 and 5, then 1 > 0 returns 1, and "3.50" returns 1 because 50
     * > 5.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
