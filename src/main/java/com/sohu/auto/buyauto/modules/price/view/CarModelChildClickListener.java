/*
 * Opens the style list for the car model tapped in SelectCarModelListView's expandable list,
 * choosing SelectCarStyleListBJActivity when the application reports a quote area and
 * SelectCarStyleListActivity otherwise, and passing the model as the carModel extra.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleListBJActivity;

final class CarModelChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectCarModelListView view;

    CarModelChildClickListener(SelectCarModelListView view) {
        this.view = view;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group position indexes the brand's series and the child position indexes that
        // series' models, so the adapter must present them in the same order.
        CarModel carModel = view.carBrand.carSeries.get(groupPosition).models.get(childPosition);
        Intent intent = new Intent();
        if (view.application.isQuoteAreaAvailable()) {
            intent.setClass(view.context, SelectCarStyleListBJActivity.class);
        } else {
            intent.setClass(view.context, SelectCarStyleListActivity.class);
        }
        intent.putExtra("carModel", carModel);
        view.context.startActivity(intent);
        // Returning true tells the ExpandableListView that the click was handled.
        return true;
    }
}
