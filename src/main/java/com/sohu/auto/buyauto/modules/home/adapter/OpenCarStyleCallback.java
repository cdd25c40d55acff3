/*
 * Opens the style list for a history group's car model when its header is clicked. It logs an
 * analytics event and copies the group's id, name and logo into a new CarModel. That model is
 * passed as the "carModel" extra to one of two style-list screens, chosen by whether the
 * application reports the quote area as available.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListBJActivity;
import com.umeng.analytics.MobclickAgent;

final class OpenCarStyleCallback extends ActivityAction {

    final HistoryAdapter outer;

    private final CarStyleGroup group;

    OpenCarStyleCallback(final HistoryAdapter outer, final CarStyleGroup group) {

        super();
        this.outer = outer;
        this.group = group;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(outer.context, "B_HomeCard_item");

        CarModel carModel = new CarModel();
        carModel.id = group.carModelId;
        carModel.name = group.carModelName;
        carModel.img = group.logo;
        Intent intent = new Intent();
        // OpenCarStyleDetailCallback uses the same check, so the model and detail screens open in
        // matching variants.
        if (outer.app.isQuoteAreaAvailable()) {
            intent.setClass(outer.context, SelectCarStyleListBJActivity.class);
        } else {
            intent.setClass(outer.context, SelectCarStyleListActivity.class);
        }
        intent.putExtra("carModel", carModel);
        outer.context.startActivity(intent);
    }
}
