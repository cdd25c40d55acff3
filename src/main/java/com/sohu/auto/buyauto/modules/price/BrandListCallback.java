package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BrandListCallback
  implements ResultListener
{
  final BrandFragmentActivity activity;
  private final String seriesName;

  /**
   * seriesName is captured with the request so that the stored name matches this reply.
   */
  BrandListCallback(BrandFragmentActivity paramBrandFragmentActivity, String paramString)
  {
    this.activity = paramBrandFragmentActivity;
    this.seriesName = paramString;
  }

  @Override
  public final void onTaskEnd(Response paramResponse)
  {
    ModelBrandResponse localModelBrandResponse = (ModelBrandResponse)paramResponse;
    // Both fields are set before message 0, so its handling reads a list and name that match.
    this.activity.seriesList = localModelBrandResponse.seriesList;
    this.activity.brandName = this.seriesName;
    this.activity.handler.sendEmptyMessage(0);
  }
}
