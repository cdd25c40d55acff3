/*
 * Routes a failed search on SearchCarActivity: code 100005 posts message 5, the same message
 * SearchBrandCallback posts for an unrecognised result type; any other code posts 6 with the
 * error's text, and a null error response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class SearchCarErrorHandler
  implements TaskCallback
{
  final SearchCarActivity activity;

  SearchCarErrorHandler(SearchCarActivity activity)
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
        this.activity.handler.sendEmptyMessage(5);
        return;
      }
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, errorResponse.getMessage()));
    }
  }
}
