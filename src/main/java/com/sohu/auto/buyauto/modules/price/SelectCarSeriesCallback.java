/*
 * Checks a model-brand reply for SelectCarActivity's selected brand: usable data goes onto
 * selectedBrand and posts 2, which opens the brand model popup; otherwise message 6 carries a
 * fixed toast text.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SelectCarSeriesCallback
  implements ResultListener
{
  final SelectCarActivity activity;

  SelectCarSeriesCallback(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    ModelBrandResponse modelBrandResponse = (ModelBrandResponse)response;
    // Only the first series' models are checked, so a reply passes when its first series has
    // models even if later series are empty.
    if ((modelBrandResponse.seriesList == null) || (modelBrandResponse.seriesList.size() == 0) || (modelBrandResponse.seriesList.get(0).models.size() == 0))
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无车型信息"));
      return;
    }
    this.activity.selectedBrand.carSeries = modelBrandResponse.seriesList;
    this.activity.handler.sendEmptyMessage(2);
  }
}
