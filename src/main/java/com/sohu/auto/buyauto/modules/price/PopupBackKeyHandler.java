package com.sohu.auto.buyauto.modules.price;

import android.view.KeyEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class PopupBackKeyHandler
  implements View.OnKeyListener
{
  final SelectCarActivity activity;

  PopupBackKeyHandler(SelectCarActivity paramSelectCarActivity)
  {
    this.activity = paramSelectCarActivity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Acts only on back key down. Returning true consumes only back key events,
    // including the back key up.
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK))
    {
      this.activity.popupWindow.setAnimationStyle(-1);
      this.activity.popupWindow.update();
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
    }
    return paramInt == KeyEvent.KEYCODE_BACK;
  }
}
