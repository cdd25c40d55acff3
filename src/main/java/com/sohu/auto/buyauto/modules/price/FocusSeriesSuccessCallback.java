/*
 * Stores the series list from a successful ModelBrandResponse on the focus-series screen and then
 * posts message 0 to its handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 
 * <p>
 * 
 * <pre>
 * Title:关注车型
 * </pre>
 * 
 * <pre>
 * Description:请求完成回调函数
 * </pre>
 * 
 * </p>
 */
final class FocusSeriesSuccessCallback implements ResultListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesSuccessCallback(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ModelBrandResponse data = (ModelBrandResponse) response;
        // The list is assigned before the message is sent, so whatever handles message 0 already
        // sees the new list.
        activity.seriesList = data.seriesList;
        activity.handler.sendEmptyMessage(0);
    }
}
