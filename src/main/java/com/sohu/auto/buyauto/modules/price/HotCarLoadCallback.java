/*
 * Stores a hot-car reply on SelectCarActivity, then either shows the hot-car popup through message
 * 8 or, when the list is null or empty, posts message 6 with a fixed toast text.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.HotCarResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class HotCarLoadCallback
  implements ResultListener
{
  final SelectCarActivity activity;

  HotCarLoadCallback(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTaskEnd(Response response)
  {
    HotCarResponse hotCarResponse = (HotCarResponse)response;
    this.activity.hotCarList = hotCarResponse.hotCars;
    // The empty list is still stored, so ExpandableChildClickListener requests hot cars again on
    // the next tap of group 0.
    if ((this.activity.hotCarList == null) || (this.activity.hotCarList.size() == 0))
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无热门车型信息"));
      return;
    }
    this.activity.handler.sendEmptyMessage(8);
  }
}
