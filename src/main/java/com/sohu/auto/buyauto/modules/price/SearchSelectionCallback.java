package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.HotCarResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SearchSelectionCallback
  implements ResultListener
{
  final SearchCarActivity activity;

  SearchSelectionCallback(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onTaskEnd(Response paramResponse)
  {
    // The hot cars are stored before message 8 is posted, so its handling sees the new list. A
    // null list is stored as is.
    HotCarResponse localHotCarResponse = (HotCarResponse)paramResponse;
    this.activity.hotCars = localHotCarResponse.hotCars;
    this.activity.handler.sendEmptyMessage(8);
  }
}
