/*
 * Shows a toast for a failed picture-class request; a null response shows nothing.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class PicErrorCallback implements TaskCallback {

    final SelectCarStyleDetailView view;

    PicErrorCallback(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public void onFinished(ErrorResponse response, RequestTask task) {
        if (response != null) {
            // Code 100005 shows the same "no pictures" text as an empty result in PicDataCallback.
            // Any other code shows the server's message.
            if (response.getCode() == 100005) {
                view.handler.sendMessage(view.handler.obtainMessage(6,
                        "该车暂无图片"));
            } else {
                view.handler.sendMessage(view.handler.obtainMessage(6,
                        response.getMessage()));
            }
        }
    }
}
