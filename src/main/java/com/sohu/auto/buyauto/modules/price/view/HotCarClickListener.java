/*
 * Turns a tap on a hot-car item into a CarModel built from that item's modelId, nameCn and carPic.
 * It then opens the style list, using SelectCarStyleListBJActivity when the application reports a
 * quote area and SelectCarStyleListActivity otherwise.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.HotCar;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListBJActivity;

final class HotCarClickListener extends ItemClickListener {
    final SelectCarModelListHotCarView view;

    HotCarClickListener(SelectCarModelListHotCarView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onItemClick(View v, int position) {
        // The position indexes view.hotCars directly, so it must match the order the list shows;
        // only id, name and img are set on the new CarModel.
        HotCar hotCar = view.hotCars.get(position);
        CarModel carModel = new CarModel();
        carModel.id = hotCar.modelId;
        carModel.name = hotCar.nameCn;
        carModel.img = hotCar.carPic;
        Intent intent = new Intent();
        if (view.application.isQuoteAreaAvailable()) {
            intent.setClass(view.context, SelectCarStyleListBJActivity.class);
        } else {
            intent.setClass(view.context, SelectCarStyleListActivity.class);
        }
        intent.putExtra("carModel", carModel);
        view.context.startActivity(intent);
    }
}
