/*
 * Maps a failed dealer request to a handler message; a null response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarStyleListErrorCallback implements TaskCallback {

    final SelectCarStyleDetailView view;

    CarStyleListErrorCallback(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public void onFinished(ErrorResponse response, RequestTask task) {
        if (response != null) {
            // Code 100005 posts 201, the same empty view as an empty dealer list. Other codes post
            // 202 for the error view.
            if (response.getCode() == 100005) {
                view.handler.sendEmptyMessage(201);
            } else {
                view.handler.sendEmptyMessage(202);
            }
        }
    }

}
