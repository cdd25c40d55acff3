/*
 * Handles a series-list reply for SelectCarBJActivity's selected brand: an empty list, or a first
 * series without models, posts 6 with a fixed toast text; otherwise the series go onto
 * selectedBrand and message 2 opens the brand model popup.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.SeriesListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SeriesLoadCallback
  implements ResultListener
{
  final SelectCarBJActivity activity;

  SeriesLoadCallback(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    SeriesListResponse seriesListResponse = (SeriesListResponse)response;
    if ((seriesListResponse.series.size() == 0) || (seriesListResponse.series.get(0).models.size() == 0))
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无车型信息"));
      return;
    }
    // Set before 2 is posted, so the popup shown by that message reads these series.
    this.activity.selectedBrand.carSeries = seriesListResponse.series;
    this.activity.handler.sendEmptyMessage(2);
  }
}
