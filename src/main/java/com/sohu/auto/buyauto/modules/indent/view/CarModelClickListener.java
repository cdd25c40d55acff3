/*
 * Row click on CarModelListView: looks up the tapped car model and requests its details for the
 * application's current city code, passing the reply to CarModelPriceCallback and a failure to
 * CarModelPriceErrorCallback.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

final class CarModelClickListener extends ItemClickListener {

    final CarModelListView view;

    CarModelClickListener(CarModelListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes view.carModels, the same list handed to the adapter in setCarModels.
        CarModel carModel = this.view.carModels.get(position);
        RequestManager.getInstance().submit(new ModelDetailRequest(carModel.id, this.view.app.cityCode),
                new CarModelPriceCallback(this.view, carModel), new CarModelPriceErrorCallback(this.view));
    }
}
