/*
 * Opens FocusSeriesNewActivity for a tapped hot brand: the grid position picks the entry from the
 * owner's hotBrands, its id goes into a new CarBrand, and the owner's from label rides along as an
 * extra.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.price.FocusSeriesNewActivity;

final class HotBrandClickListener extends ItemClickListener{
    final FocusBrandListAdapter owner;

    HotBrandClickListener(FocusBrandListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(View parent, int pos) {
        System.out.println("position : "+pos);
        // This works because the grid lists the first hotBrands entries in their original order.
        HotBrandEntity hotBrandEntity = owner.hotBrands.get(pos);
        CarBrand brand = new CarBrand();
        brand.id = hotBrandEntity.id;
        Intent intent = new Intent(owner.context, FocusSeriesNewActivity.class);
        intent.putExtra("CarBrand", brand);
        intent.putExtra("from", owner.from);
        owner.context.startActivity(intent);
    }

}
