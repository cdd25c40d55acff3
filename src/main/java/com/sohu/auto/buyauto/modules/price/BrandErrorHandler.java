/*
 * Does the same routing for SelectCarActivity's brand request: with a non-null error, code 100005
 * posts 201 (empty view in SelectCarHandler) and any other code posts 202 (error view), while null
 * posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class BrandErrorHandler
  implements TaskCallback
{
  final SelectCarActivity activity;

  BrandErrorHandler(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask)
  {
    if (errorResponse != null)
    {
      if (errorResponse.getCode() == 100005)
      {
        this.activity.handler.sendEmptyMessage(201);
        return;
      }
      this.activity.handler.sendEmptyMessage(202);
    }
  }
}
