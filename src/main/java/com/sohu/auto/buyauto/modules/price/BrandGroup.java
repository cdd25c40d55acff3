/*
 * Holds a named group of brand items together with the BrandActivity it was built for.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.List;

/**
 * <p>品牌
 * </p>
 */
public final class BrandGroup{
    public String name;
    public List<BrandItem> items;
    final BrandActivity activity;

    public BrandGroup(BrandActivity activity) {
        this.activity = activity;
    }
    
}
