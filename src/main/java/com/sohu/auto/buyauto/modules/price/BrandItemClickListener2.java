package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.AdapterView;

final class BrandItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final SearchCarActivity activity;

  BrandItemClickListener2(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Items in this adapter are plain strings. The tapped text is passed unchanged to search.
    String str = (String)paramAdapterView.getItemAtPosition(paramInt);
    this.activity.search(str);
  }
}
