/*
 * Opens CarStyleActivity for a tapped row of the activity's conditionCars list, passing a new
 * CarModel under the extra key carModel.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class CarConditionItemClickListener extends ItemClickListener {

    CarConditionItemClickListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    private final TabCarPriceActivity activity;

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, CarStyleActivity.class);
        // Only id, name and img are copied from the row. The position must be a valid index into
        // conditionCars, or get throws.
        CarModel carModel = new CarModel();
        carModel.id = activity.conditionCars.get(position).id;
        carModel.name = activity.conditionCars.get(position).name;
        carModel.img = activity.conditionCars.get(position).img;
        intent.putExtra("carModel", carModel);
        activity.startActivity(intent);
    }
}
