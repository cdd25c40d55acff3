package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.SeriesListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SeriesLoadCallback
  implements ResultListener
{
  final SelectCarBJActivity activity;

  SeriesLoadCallback(SelectCarBJActivity paramSelectCarBJActivity)
  {
    this.activity = paramSelectCarBJActivity;
  }

  @Override
  public final void onTaskEnd(Response paramResponse)
  {
    SeriesListResponse localSeriesListResponse = (SeriesListResponse)paramResponse;
    // With no series, or a first series without models, a fixed toast is shown and the brand's
    // series stay as they were.
    if ((localSeriesListResponse.series.size() == 0) || (localSeriesListResponse.series.get(0).models.size() == 0))
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无车型信息"));
      return;
    }
    // Only a usable list is stored, and that happens before message 2.
    this.activity.selectedBrand.carSeries = localSeriesListResponse.series;
    this.activity.handler.sendEmptyMessage(2);
  }
}
