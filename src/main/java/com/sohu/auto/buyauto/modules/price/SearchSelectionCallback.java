/*
 * Stores a hot-car reply's list in SearchCarActivity.hotCars and posts message 8 whatever the list
 * holds, including null or an empty list.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.HotCarResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SearchSelectionCallback
  implements ResultListener
{
  final SearchCarActivity activity;

  SearchSelectionCallback(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    HotCarResponse hotCarResponse = (HotCarResponse)response;
    this.activity.hotCars = hotCarResponse.hotCars;
    this.activity.handler.sendEmptyMessage(8);
  }
}
