package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

final class ExpandableChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final SelectCarActivity activity;

  ExpandableChildClickListener(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    // The tapped row's top is saved before either branch runs.
    this.activity.slideDistance = v.getTop();
    // group 0 holds the hot cars, the other groups hold the brands
    if (groupPosition == 0)
    {
      // With no hot cars loaded, the hot cars are loaded. Otherwise message 8 shows the list already
      // held.
      if ((this.activity.hotCarList == null) || (this.activity.hotCarList.size() == 0))
        SelectCarActivity.loadHotCars(this.activity);
      else
        this.activity.handler.sendEmptyMessage(8);
    }
    else
    {
      // Brand groups start at 1, so group g reads brandContents[g - 1], and the child's position
      // indexes brandList. For example, group 3, child 2 reads
      // brandContents[2].childList[2].position.
      this.activity.selectedBrand = this.activity.brandList.get(this.activity.brandContents.get(groupPosition - 1).childList.get(childPosition).position);
      SelectCarActivity.loadBrandModels(this.activity);
    }
    // Returning true marks the click as handled.
    return true;
  }
}
