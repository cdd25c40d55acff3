/*
 * Turns handler messages into work on BargainDetailActivity by what code: 0 starts a ColorLoadTask
 * for a page, 1 fills the parameter tab, 2 sets up the bottom button, 3 shows the loaded bargain
 * and hides loading, and 4 only hides loading.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;

/* default */final class DetailMessageHandler implements Handler.Callback {
    final BargainDetailActivity activity;

    DetailMessageHandler(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                View view = (View) msg.obj;
                // The "position" key matches the Bundle key PositionRunnable writes.
                int position = msg.getData().getInt("position");
                new ColorLoadTask(activity, (byte) 0).execute(view, position);
                break;
            case 1:
                ((CarModelNewParameterView) activity.tabViews[1])
                        .setTrimmDetails(activity.trimmDetails);
                break;
            case 2:
                activity.setupBottomButton();
                break;
            case 3:
                activity.showBargainDetail();
                activity.hideLoading();
                activity.setupBottomButton();
                break;
            case 4:
                activity.hideLoading();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
