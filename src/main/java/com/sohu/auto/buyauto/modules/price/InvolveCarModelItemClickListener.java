/*
 * Opens the car style screen for the tapped entry of the involved-car-model list, passing that
 * CarModel as the 'carModel' extra.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

import java.io.Serializable;

/**
 * <p>
 * 
 * <pre>
 * Title:参与车型项点击事件
 * </pre>
 * 
 *         </p>
 */
final class InvolveCarModelItemClickListener extends ItemClickListener {
    final InvolveCarModelActivity activity;

    InvolveCarModelItemClickListener(InvolveCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int i) {
        Intent intent = new Intent(activity.context, CarStyleActivity.class);
        // The position indexes carModels directly, so the list shown must follow carModels order;
        // the entry must be Serializable to travel in the Intent.
        intent.putExtra("carModel", (Serializable) activity.carModels.get(i));
        activity.context.startActivity(intent);

    }
}
