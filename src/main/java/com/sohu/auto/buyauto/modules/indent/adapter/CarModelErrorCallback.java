/*
 * Failure callback for a dealer-list request. When an error is reported, it posts message 12 to
 * the tree adapter's handler carrying only the car-model detail. The handler then opens the car
 * model screen with no dealer list.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelErrorCallback implements TaskCallback {

    final TreeViewAdapter adapter;

    private final CarModelDetail detail;

    CarModelErrorCallback(TreeViewAdapter adapter, CarModelDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        // A null error means success, and nothing is posted.
        if (error != null) {
            Message msg = adapter.expandHandler.obtainMessage(12);
            Bundle data = new Bundle();
            data.putSerializable("carModelDetail", detail);
            msg.setData(data);
            adapter.expandHandler.sendMessage(msg);
        }
    }
}
