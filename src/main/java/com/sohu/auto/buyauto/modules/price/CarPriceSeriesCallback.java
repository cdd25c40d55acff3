/*
 * Opens SeriesActivity with the series list of a model response and the brand name fixed when the
 * request was made, after telling CarPriceActivity to hide its progress bar.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarPriceSeriesCallback implements ResultListener {
    final CarPriceActivity activity;

    private final String brandName;

    CarPriceSeriesCallback(CarPriceActivity activity, String brandName) {
        this.activity = activity;
        // The brand name is stored here because the response only carries the series list.
        this.brandName = brandName;
    }

    @Override
    public void onTaskEnd(Response resp) {

        ModelBrandResponse response = (ModelBrandResponse) resp;

        Intent intent = new Intent(activity, SeriesActivity.class);
        intent.putExtra("carSeriesList", response.seriesList);
        intent.putExtra("brandName", brandName);
        // Message 10 hides the progress bar before the new activity starts, so the bar is not left
        // showing when the user returns.
        activity.handler.sendEmptyMessage(10);
        activity.startActivity(intent);

    }
}
