package com.sohu.auto.buyauto.modules.price;

import android.location.Location;

import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.location.geocode.RegeocodeListener;

/**
 * Passed to ReverseGeocoder.requestRegeocode as the listener for the resolved address. Success
 * posts message 10 (locating done); failure posts message 7 with the error text.
 */
final class CarPriceLocationResultListener implements RegeocodeListener {
    final CarPriceHandler parent;

    CarPriceLocationResultListener(CarPriceHandler handler) {
        parent = handler;
    }

    @Override
    public void onRegeocodeSuccess(Location location, Regeocoder result) {
        parent.activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onRegeocodeError(String message) {
        parent.activity.handler.sendMessage(parent.activity.handler.obtainMessage(7, message));
    }
}
