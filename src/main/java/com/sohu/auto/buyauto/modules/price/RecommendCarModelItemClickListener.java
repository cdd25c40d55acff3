/*
 * Turns a tap on the recommended models list into a detail request for the CarModel at that
 * position, delegating the request to the screen's requestCarModelDetail.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * <p>
 * <pre>
 * Title:推荐车型
 * </pre>
 * </p>
 */
final class RecommendCarModelItemClickListener extends ItemClickListener {
    final RecommendCarModelsActivity activity;

    RecommendCarModelItemClickListener(RecommendCarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int i) {
        // The position must follow carModels order.
        CarModel carModel = activity.carModels.get(i);
        activity.requestCarModelDetail(carModel);
    }
}
