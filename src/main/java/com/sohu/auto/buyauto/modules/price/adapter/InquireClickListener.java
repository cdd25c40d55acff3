/*
 * Opens the ask-price screen for one dealer, passing a RankSaleCar that combines the dealer's ids
 * with the current car detail's names and logo, plus the application's city code.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.bargain.AskPriceActivity;

final class InquireClickListener implements View.OnClickListener {
    InquireClickListener(DealerAdapter owner, Dealer dealer) {
        this.owner = owner;
        this.dealer = dealer;
    }

    final DealerAdapter owner;
    private final Dealer dealer;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // owner.context both builds the intent and, cast to Activity, starts it, so it must be an
        // Activity.
        intent.setClass(owner.context, AskPriceActivity.class);
        // 构建RankSaleCar对象，传入AskPriceActivity
        RankSaleCar rankCar = new RankSaleCar();
        // Ids come from the dealer, while display names and the image come from the adapter's car
        // detail.
        rankCar.dealerId = dealer.dealerId;
        rankCar.modelZHName = owner.detail.brandName;
        rankCar.trimZHName = owner.detail.tname;
        rankCar.imgUrl = owner.detail.logo;
        rankCar.brandId = dealer.brandId;
        rankCar.modelId = dealer.modelId;
        rankCar.trimmid = dealer.trimmId;
        intent.putExtra("rankSaleCar", rankCar);
        intent.putExtra("cityCode", owner.app.cityCode);
        ((Activity) owner.context).startActivity(intent);
        // 特效
        ((Activity) owner.context).overridePendingTransition(
                R.anim.activity_bottom_top_enter_anim_translate,
                R.anim.activity_empty);

    }
}
