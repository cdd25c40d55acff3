/*
 * Passes a tap on a recommended car to the owning adapter's openRecommendCar, using the car
 * captured when the listener was built.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.RecommendCar;

final class RecommendCarClickListener implements View.OnClickListener {
    final AttentionAdapter owner;
    private final RecommendCar recommendCar;

    RecommendCarClickListener(AttentionAdapter adapter, RecommendCar recommendCar){
        owner = adapter;
        this.recommendCar = recommendCar;
    }

    @Override
    public final void onClick(View v) {
        owner.openRecommendCar(recommendCar);
    }
}
