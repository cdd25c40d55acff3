/*
 * Task callback for the dealer request. When an error response is reported, it sends message 12
 * carrying only the style detail, so AttentionHandler still opens the car model screen, just
 * without dealers.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class ModelDetailCallback implements TaskCallback {

    private final CarModelDetail detail;
    final AttentionAdapter owner;

    ModelDetailCallback(AttentionAdapter owner, CarModelDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public final void onFinished(ErrorResponse response, RequestTask task) {
        // A null response sends nothing.
        if (response != null) {
            Message msg = owner.handler.obtainMessage(12);
            Bundle b = new Bundle();
            b.putSerializable("carModelDetail", detail);
            msg.setData(b);
            owner.handler.sendMessage(msg);
        }
    }
}
