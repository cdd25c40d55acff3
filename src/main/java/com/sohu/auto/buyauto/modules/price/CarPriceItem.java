/*
 * Holds the code, id and name of one entry shown in a CarPriceGroup.
 */
package com.sohu.auto.buyauto.modules.price;

public final class CarPriceItem {
    final CarPriceActivity activity;

    public CarPriceItem(CarPriceActivity activity) {
        this.activity = activity;
    }

    public String code;
    public int id;
    public String name;
}
