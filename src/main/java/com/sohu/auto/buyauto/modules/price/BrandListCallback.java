/*
 * On a model-brand reply, stores the reply's series list and the brand name captured at
 * construction on BrandFragmentActivity, then posts message 0 to the activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelBrandResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BrandListCallback
  implements ResultListener
{
  final BrandFragmentActivity activity;
  private final String brandName;

  /**
   * brandName is captured with the request so that the stored name matches this reply.
   */
  BrandListCallback(BrandFragmentActivity activity, String brandName)
  {
    this.activity = activity;
    this.brandName = brandName;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    ModelBrandResponse modelBrandResponse = (ModelBrandResponse)response;
    // Both fields are written before the message is posted, so the handler, which runs later,
    // reads this reply's values.
    this.activity.seriesList = modelBrandResponse.seriesList;
    this.activity.brandName = this.brandName;
    this.activity.handler.sendEmptyMessage(0);
  }
}
