/*
 * Message router for SelectCarBJActivity that the network callbacks post to: 2 opens the brand
 * model popup, 6 toasts msg.obj, 200 shows the brand list, 201 the empty view and 202 the error
 * view; other codes, including 8, are ignored.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SelectCarBJHandler extends Handler
{
  final SelectCarBJActivity activity;

  SelectCarBJHandler(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 2:
      SelectCarBJActivity.showBrandModelPopup(this.activity);
      break;
    case 6:
      // Message 6 needs a non-null obj, since toString() is called on it.
      ToastUtil.showToast(this.activity.context, msg.obj.toString());
      break;
    case 200:
      SelectCarBJActivity.showBrandList(this.activity);
      break;
    case 201:
      SelectCarBJActivity.showEmpty(this.activity);
      break;
    case 202:
      SelectCarBJActivity.showError(this.activity);
      break;
    default:
      break;
    }
  }
}
