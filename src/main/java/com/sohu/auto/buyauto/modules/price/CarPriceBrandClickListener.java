/*
 * Handles a tap on a brand row in CarPriceActivity. It uses the row's Integer view tag as the
 * index into carBrands and requests that brand's models, passing its id and name.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

final class CarPriceBrandClickListener implements ExpandableListView.OnChildClickListener {
    final CarPriceActivity activity;

    CarPriceBrandClickListener(CarPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        System.out.println("v.getTag : " + v.getTag());
        // The tag, not groupPosition or childPosition, selects the brand, so each row view must be
        // tagged with its Integer index or the unboxing fails.
        int position = (Integer) v.getTag();
        CarPriceActivity.requestCarModels(activity, activity.carBrands.get(position).id, activity.carBrands.get(position).name);
        return false;
    }
}
