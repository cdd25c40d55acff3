/*
 * Runs the steps that CarPriceActivity's callbacks post to its handler. Location fixes (0) start a
 * reverse geocode, and the result comes back as 10 (success) or 7 (error with text). Message 4
 * starts an update check with CarPriceFinishCallback. Messages 7 and 10 both hide the progress
 * bar.
 */
package com.sohu.auto.buyauto.modules.price;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.modules.base.location.geocode.ReverseGeocoder;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CarPriceHandler implements Handler.Callback {
    final CarPriceActivity activity;

    CarPriceHandler(CarPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            /**
             * 定位返回
             */
            case 0:
                // msg.obj must be the Location that CarPriceLocationListener attached.
                Location location = (Location) msg.obj;

                ReverseGeocoder resolver = new ReverseGeocoder(activity.context, location);
                // The result listener takes this handler object and reaches the activity through
                // it to post 10 or 7.
                resolver.requestRegeocode(new CarPriceLocationResultListener(this));
                break;
            case 3:
                // currentCity is reread before noOp runs.
                activity.app.currentCity = activity.app.readCurrentCity();
                CarPriceActivity.noOp();
                break;
            // The true flag and the finish callback go to UpdateManager; on a skip, that callback
            // finishes the activity and exits the app.
            case 4:
                UpdateManager.getInstance().checkUpdate(activity, true, new CarPriceFinishCallback(this));
                break;
            case 7:
                activity.progressBar.setVisibility(View.INVISIBLE);
                ToastUtil.showToast(activity.context, (String) msg.obj);
                break;
            case 10:
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
