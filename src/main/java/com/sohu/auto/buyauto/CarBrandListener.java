/*
 * Stores the brand list from a successful BrandInfoRequest in app.carBrands, overwriting whatever
 * was there. The failure path fills the same field from assets instead.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarBrandListener implements ResultListener {
    final BuyAutoApplication app;
    
    CarBrandListener(BuyAutoApplication application) {
        app = application;
    }
    
    @Override
    public void onTaskEnd(Response response) {
        BrandInfoResponse brandResponse = (BrandInfoResponse) response;
        app.carBrands = brandResponse.brands;
    }
}
