package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SelectCarSeriesCallback
  implements ResultListener
{
  final SelectCarActivity activity;

  SelectCarSeriesCallback(SelectCarActivity paramSelectCarActivity)
  {
    this.activity = paramSelectCarActivity;
  }

  @Override
  public final void onTaskEnd(Response paramResponse)
  {
    ModelBrandResponse localModelBrandResponse = (ModelBrandResponse)paramResponse;
    // A reply counts as empty when the list is null, has no series, or its first series has no
    // models. It then shows a fixed toast and leaves the brand unchanged.
    if ((localModelBrandResponse.seriesList == null) || (localModelBrandResponse.seriesList.size() == 0) || (localModelBrandResponse.seriesList.get(0).models.size() == 0))
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无车型信息"));
      return;
    }
    // Only a non-empty list replaces the brand's series, and that happens before message 2.
    this.activity.selectedBrand.carSeries = localModelBrandResponse.seriesList;
    this.activity.handler.sendEmptyMessage(2);
  }
}
