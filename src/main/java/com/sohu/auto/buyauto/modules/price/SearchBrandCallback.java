package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.SearchResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * Handles a finished search. Only the five search types below fill the series list; any other type
 * posts message 5.
 */
final class SearchBrandCallback
  implements ResultListener
{
  final SearchCarActivity activity;

  SearchBrandCallback(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onTaskEnd(Response paramResponse)
  {
    SearchResponse searchResponse = (SearchResponse)paramResponse;
    String str = searchResponse.subBrand;
    if ((str.equals("brand")) || (str.equals("subBrand")) || (str.equals("model")) || (str.equals("corp")) || (str.equals("group")))
    {
      // The list is stored before the messages are sent, so the handling of 0, 3 and 2 sees it.
      this.activity.seriesList = searchResponse.seriesList;
      this.activity.handler.sendEmptyMessage(0);
      this.activity.handler.sendEmptyMessage(3);
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, Integer.valueOf(0)));
      return;
    }
    this.activity.handler.sendEmptyMessage(5);
  }
}
