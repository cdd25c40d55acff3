/*
 * Maps a failed request to a handler message: code 100005 posts 201, any other code posts 202, and
 * a null response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class BJNetErrorCallback implements TaskCallback {

    final SelectCarStyleDetailBJView view;

    BJNetErrorCallback(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public void onFinished(ErrorResponse response, RequestTask task) {
        if (response != null) {
            if (response.getCode() == 100005) {
                view.handler.sendEmptyMessage(201);
            } else {
                view.handler.sendEmptyMessage(202);
            }
        }
    }

}
