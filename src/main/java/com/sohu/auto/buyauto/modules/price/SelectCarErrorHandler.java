package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class SelectCarErrorHandler
  implements TaskCallback
{
  final SelectCarActivity activity;

  SelectCarErrorHandler(SelectCarActivity paramSelectCarActivity)
  {
    this.activity = paramSelectCarActivity;
  }

  @Override
  public final void onFinished(ErrorResponse paramErrorResponse, RequestTask paramRequestTask)
  {
    // A null error response posts nothing. Otherwise the error text is shown through handler
    // message 6.
    if (paramErrorResponse != null)
    {
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, paramErrorResponse.getMessage()));
    }
  }
}
