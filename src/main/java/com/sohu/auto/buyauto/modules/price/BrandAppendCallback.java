/*
 * Handles a successful brands-by-city reply for SelectCarBJActivity: the reply's brands go into
 * brandList, then the handler gets 201 (empty view) or 200 (brand list).
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.BrandsByCityResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BrandAppendCallback
  implements ResultListener
{
  final SelectCarBJActivity activity;

  BrandAppendCallback(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    // Appends instead of replacing, so entries already in the list count toward the size check
    // below.
    this.activity.brandList.addAll(((BrandsByCityResponse)response).brands);
    if (this.activity.brandList.size() == 0)
    {
      this.activity.handler.sendEmptyMessage(201);
      return;
    }
    this.activity.handler.sendEmptyMessage(200);
  }
}
