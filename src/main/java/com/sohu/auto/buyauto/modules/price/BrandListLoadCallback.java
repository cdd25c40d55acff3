/*
 * On a brand-info reply, SelectCarActivity's brandList is replaced by the reply's brands, and the
 * handler gets 201 for an empty list, which shows the empty view, or 200, which shows the brand
 * list.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BrandListLoadCallback
  implements ResultListener
{
  final SelectCarActivity activity;

  BrandListLoadCallback(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    BrandInfoResponse brandInfoResponse = (BrandInfoResponse)response;
    this.activity.brandList = brandInfoResponse.brands;
    if (this.activity.brandList.size() == 0)
    {
      this.activity.handler.sendEmptyMessage(201);
      return;
    }
    this.activity.handler.sendEmptyMessage(200);
  }
}
