package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.AdapterView;

final class BrandItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final SearchCarActivity activity;

  BrandItemClickListener2(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Items in this adapter are plain strings. The tapped text is passed unchanged to search.
    this.activity.search((String)parent.getItemAtPosition(position));
  }
}
