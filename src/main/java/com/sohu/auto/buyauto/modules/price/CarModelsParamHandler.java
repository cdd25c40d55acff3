/*
 * Builds the parameter-index popup when CarModelsParamToggleListener posts message 0. It inflates
 * a titled two-column grid and fills it with the detailName of each entry in the activity's
 * trimmDetails, in list order. It then hands the view to showPopupWindow. A tap on grid position n
 * dismisses the popup and selects group n of treeView.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.quote.adapter.CarModelParamAdapter;

import java.util.ArrayList;

/**
 * Message 0 builds the parameter index popup content and passes it to showPopupWindow.
 */
final class CarModelsParamHandler implements Handler.Callback {
    final CarModelsParamActivity activity;

    CarModelsParamHandler(CarModelsParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                // The popup view is inflated afresh on every message 0, so its labels reflect
                // trimmDetails at the time it opens.
                View contentView = View.inflate(activity, R.layout.popup_buy_city, null);
                ((TextView) contentView.findViewById(R.id.popup_buy_city_title)).setText("参数配置索引目录");
                GridView gvContent = (GridView) contentView.findViewById(R.id.popup_buy_city_gv);
                gvContent.setNumColumns(2);

                ArrayList<String> labels = new ArrayList<String>();
                // trimmDetails must be non-null here; an empty list gives an empty grid.
                for (CarTrimmDetail ct : activity.trimmDetails) {
                    labels.add(ct.detailName);
                }

                CarModelParamAdapter paramAdapter = new CarModelParamAdapter(activity.context, labels);

                gvContent.setAdapter(paramAdapter);
                // The click listener passes the grid position straight to treeView, so the label
                // order must match the tree's group order; for example, the third label selects
                // group 2.
                gvContent.setOnItemClickListener(new CarModelsParamItemClickListener(this));

                CarModelsParamActivity.showPopupWindow(activity, contentView);
                break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}
