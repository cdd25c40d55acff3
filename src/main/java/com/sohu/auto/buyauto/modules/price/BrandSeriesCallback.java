/*
 * Opens the series list for a brand: once the request ends, the response is cast to
 * ModelBrandResponse and its seriesList is passed to SeriesActivity under the extra key
 * carSeriesList.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class BrandSeriesCallback implements ResultListener {
    final BrandActivity activity;

    BrandSeriesCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The cast assumes the task was built for a ModelBrandResponse; any other Response type
        // throws ClassCastException.
        final ModelBrandResponse modelBrandResponse = (ModelBrandResponse) response;
        Intent intent = new Intent(activity, SeriesActivity.class);
        intent.putExtra("carSeriesList", modelBrandResponse.seriesList);
        activity.startActivity(intent);
    }
}
