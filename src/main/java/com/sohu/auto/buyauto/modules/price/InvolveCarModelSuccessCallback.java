/*
 * Saves the model list from a successful ModelListResponse on the involved-car-model screen, then
 * posts message 2 so the handler builds the adapter from it.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * <p>
 * 
 * <pre>
 * Title:参与车型
 * </pre>
 * 
 *         </p>
 */
final class InvolveCarModelSuccessCallback implements ResultListener {
    final InvolveCarModelActivity activity;

    InvolveCarModelSuccessCallback(InvolveCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ModelListResponse data = (ModelListResponse) response;
        // Storing first matters, since message 2 reads activity.carModels when it runs.
        activity.carModels = data.modelList;
        activity.handler.sendEmptyMessage(2);
    }
}
