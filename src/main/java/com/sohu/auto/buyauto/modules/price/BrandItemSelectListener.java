package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class BrandItemSelectListener extends ItemClickListener
{
  final SelectCarBJActivity activity;

  BrandItemSelectListener(SelectCarBJActivity paramSelectCarBJActivity)
  {
    this.activity = paramSelectCarBJActivity;
  }

  @Override
  public final void onItemClick(View paramView, int paramInt)
  {
    // Saves the tapped row's top, then picks the brand at the same position in brandList before
    // its models are loaded.
    this.activity.slideDistance = paramView.getTop();
    this.activity.selectedBrand = this.activity.brandList.get(paramInt);
    SelectCarBJActivity.loadBrandModels(this.activity);
  }
}
