/*
 * Builds the car-style parameter screen when message 0 arrives carrying a list of CarTrimmDetail.
 * It adds a new CarModelNewParameterView to parameter_ll, hides the loading view, and fills the
 * category popup with the names getDetailNames returns for the same list.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;

import java.util.ArrayList;

final class CarStyleParameterHandler extends Handler {
    final CarStyleParameterActivity activity;

    CarStyleParameterHandler(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            LinearLayout parameterLL = (LinearLayout) this.activity.findViewById(R.id.parameter_ll);
            @SuppressWarnings("unchecked")
            ArrayList<CarTrimmDetail> details = (ArrayList<CarTrimmDetail>) msg.obj;
            // Stored on the activity so CarStyleItemClickListener can call selectGroup on it
            // later. Each message 0 builds and adds a new view.
            this.activity.paramView = new CarModelNewParameterView(this.activity, details);
            parameterLL.addView(this.activity.paramView);
            this.activity.loadingView.setVisibility(View.GONE);
            @SuppressWarnings("unchecked")
            ArrayList<String> titles = CarStyleParameterActivity.getDetailNames((ArrayList<CarTrimmDetail>) msg.obj);
            CarStyleParameterActivity.initParameterPopup(this.activity, titles);
            break;
        }
    }
}
