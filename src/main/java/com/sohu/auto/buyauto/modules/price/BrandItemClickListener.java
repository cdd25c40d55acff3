/*
 * Reacts to a tap on a hot brand by looking up that brand in BrandActivity.hotBrands and
 * requesting its series.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 热门品牌各个品牌的点击监听器。
 */
final class BrandItemClickListener extends ItemClickListener {
    /**
     * 当前Activity。
     */
    final BrandActivity activity;

    BrandItemClickListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        System.out.println("position : " + position);
        // position indexes hotBrands directly.
        HotBrandEntity hotBrand = activity.hotBrands.get(position);
        // Only the brand's id is passed on; tapping position 2, for example, requests the series
        // of hotBrands.get(2).id.
        BrandActivity.requestBrandSeries(activity, hotBrand.id);
    }

}
