/*
 * Reports a failed coordinate translation request by posting message 5 with the error text to the
 * map screen's handler, which shows it as a toast; it reaches that handler through the
 * MapMessageHandler that submitted the request.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 坐标转换请求失败回调
 */
final class MapErrorCallback implements TaskCallback {
    final MapMessageHandler messageHandler;

    MapErrorCallback(MapMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask requestTask) {
        if (error != null) {
            Message msg = messageHandler.activity.handler.obtainMessage(5, error.getMessage());
            messageHandler.activity.handler.sendMessage(msg);
            System.out.println("arg0.getMessage() : "+error.getMessage());
        }
    }
}
