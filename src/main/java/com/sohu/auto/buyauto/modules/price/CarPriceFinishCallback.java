/*
 * Runs when the update check skips: it finishes CarPriceActivity and then asks the enclosing
 * MainActivity to exit the app.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.components.SkipCallback;
import com.sohu.auto.buyauto.modules.MainActivity;

final class CarPriceFinishCallback implements SkipCallback {
    final CarPriceHandler parent;

    CarPriceFinishCallback(CarPriceHandler handler) {
        parent = handler;
    }

    @Override
    public void onSkipped()
    {
        parent.activity.finish();
        // The casts require CarPriceActivity's parent to be a TabCarPriceActivity whose own parent
        // is the MainActivity; any other nesting throws ClassCastException.
        MainActivity mainActivity = (MainActivity)((TabCarPriceActivity)parent.activity.getParent()).getParent();
        mainActivity.exitApp();
    }
}
