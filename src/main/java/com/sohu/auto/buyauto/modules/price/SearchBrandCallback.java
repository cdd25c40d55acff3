/*
 * Handles a search reply on SearchCarActivity by reading its subBrand field as a result type. For
 * brand, subBrand, model, corp or group, it stores the series list and posts messages 0, 3 and
 * then 2 carrying Integer 0; any other type posts 5.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.SearchResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SearchBrandCallback
  implements ResultListener
{
  final SearchCarActivity activity;

  SearchBrandCallback(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    SearchResponse searchResponse = (SearchResponse)response;
    String searchType = searchResponse.subBrand;
    if ((searchType.equals("brand")) || (searchType.equals("subBrand")) || (searchType.equals("model")) || (searchType.equals("corp")) || (searchType.equals("group")))
    {
      // Stored first, so each message posted below sees this reply's series.
      this.activity.seriesList = searchResponse.seriesList;
      this.activity.handler.sendEmptyMessage(0);
      this.activity.handler.sendEmptyMessage(3);
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, Integer.valueOf(0)));
      return;
    }
    this.activity.handler.sendEmptyMessage(5);
  }
}
