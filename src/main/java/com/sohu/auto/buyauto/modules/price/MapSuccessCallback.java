/*
 * Passes the translated addresses from a successful TranslateResponse back to the map screen as
 * message 4.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;

import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.buyauto.protocol.map.TranslateResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标转换请求完成回调
 */
final class MapSuccessCallback implements ResultListener {
    final MapMessageHandler messageHandler;

    MapSuccessCallback(MapMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTaskEnd(Response response) {
        TranslateResponse data = (TranslateResponse) response;
        // addresses must be an ArrayList for the cast to succeed; clone gives the handler its own
        // shallow copy of the list, while the Address objects inside stay shared.
        List<Address> addresses = (ArrayList<Address>)((ArrayList<Address>) data.addresses).clone();
        Message msg = messageHandler.activity.handler.obtainMessage(4, addresses);
        messageHandler.activity.handler.sendMessage(msg);
    }
}
