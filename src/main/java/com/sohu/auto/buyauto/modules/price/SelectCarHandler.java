/*
 * Handler.Callback that maps SelectCarActivity's message codes to screen updates: 2 brand model
 * popup, 6 toast of msg.obj, 8 hot-car popup, 200 brand list, 201 empty view, 202 error view;
 * other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SelectCarHandler
  implements Handler.Callback
{
  final SelectCarActivity activity;

  SelectCarHandler(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 2:
      SelectCarActivity.showBrandModelPopup(this.activity);
      break;
    case 6:
      ToastUtil.showToast(this.activity.context, msg.obj.toString());
      break;
    case 8:
      SelectCarActivity.showHotCarPopup(this.activity);
      break;
    case 200:
      SelectCarActivity.showBrandList(this.activity);
      break;
    case 201:
      SelectCarActivity.showEmpty(this.activity);
      break;
    case 202:
      SelectCarActivity.showError(this.activity);
      break;
    default:
      break;
    }
    // Returning false lets the Handler also run its own handleMessage after this callback.
    return false;
  }
}
