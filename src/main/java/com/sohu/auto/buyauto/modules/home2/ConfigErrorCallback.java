/*
 * Error callback for a HistoryFragment request. On a non-null error it posts empty message 1 to
 * the fragment's handler, which is the same message the success callback sends; a null error posts
 * nothing.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * 请求出错：通知刷新
 *
 */
final class ConfigErrorCallback implements TaskCallback {
    final HistoryFragment owner;

    ConfigErrorCallback(HistoryFragment fragment) {
        owner = fragment;
    }

    public final void onFinished(ErrorResponse error, RequestTask task) {
        if (error != null) {
            owner.handler.sendEmptyMessage(1);
        }
    }
}
