package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.location.provider.AddressListener;

/**
 * Passed to AddressResolver.resolve as the listener for the resolved address.
 */
final class CarPriceLocationResultListener implements AddressListener {
    final CarPriceHandler parent;

    CarPriceLocationResultListener(CarPriceHandler carpricehandler) {
        parent = carpricehandler;
    }
}
