package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class BrandItemSelectListener extends ItemClickListener
{
  final SelectCarBJActivity activity;

  BrandItemSelectListener(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(View view, int position)
  {
    // Saves the tapped row's top, then picks the brand at the same position in brandList before
    // its models are loaded.
    this.activity.slideDistance = view.getTop();
    this.activity.selectedBrand = this.activity.brandList.get(position);
    SelectCarBJActivity.loadBrandModels(this.activity);
  }
}
