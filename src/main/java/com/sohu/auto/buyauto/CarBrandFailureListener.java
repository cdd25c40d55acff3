/*
 * When a brand request fails with a non-null error, replaces app.carBrands with the list parsed
 * from the bundled carBrand.json. That list is null if the asset cannot be read.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 品牌加载失败时读取本地文件
 */
final class CarBrandFailureListener implements TaskCallback {
    final BuyAutoApplication app;
    
    CarBrandFailureListener(BuyAutoApplication application) {
        app = application;
    }
    
    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (errorResponse != null) {
            app.carBrands = app.loadCarBrands();
        }
    }
}
