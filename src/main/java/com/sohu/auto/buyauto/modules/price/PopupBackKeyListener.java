package com.sohu.auto.buyauto.modules.price;

import android.view.KeyEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class PopupBackKeyListener
  implements View.OnKeyListener
{
  final SelectCarActivity activity;

  PopupBackKeyListener(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // Acts only on back key down. Returning true consumes only back key events,
    // including the back key up.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
    {
      this.activity.popupWindow.setAnimationStyle(-1);
      this.activity.popupWindow.update();
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
    }
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
