/*
 * Reports a failed series request on SelectCarBJActivity as message 6 carrying the error's
 * message, which SelectCarBJHandler shows as a toast; a null error response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class SeriesErrorHandler
  implements TaskCallback
{
  final SelectCarBJActivity activity;

  SeriesErrorHandler(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask)
  {
    if (errorResponse != null)
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, errorResponse.getMessage()));
    }
  }
}
