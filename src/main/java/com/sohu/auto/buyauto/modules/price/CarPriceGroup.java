/*
 * Holds one titled group of CarPriceItem entries.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.List;

public final class CarPriceGroup {
    public List<CarPriceItem> items;

    final CarPriceActivity activity;

    public CarPriceGroup(CarPriceActivity activity) {
        this.activity = activity;
    }

    public String title;
}
