/*
 * Key listener for the style list popup: on back key down it resets the popup animation to the
 * default, dismisses the popup and finishes the activity.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.KeyEvent;
import android.view.View;

final class SelectCarStyleBJKeyListener implements android.view.View.OnKeyListener {
final SelectCarStyleListBJActivity activity;
SelectCarStyleBJKeyListener(SelectCarStyleListBJActivity activity)
{
	this.activity = activity;
}
@Override
public boolean onKey(View v, int keycode, KeyEvent event) {
	// A back key up is also consumed but does nothing, so only the press closes the screen.
	switch (keycode) {
	case KeyEvent.KEYCODE_BACK:
		if (event.getAction() == KeyEvent.ACTION_DOWN) {// 动作为按下动作
			activity.popupWindow.setAnimationStyle(-1);
			activity.popupWindow.update();
			activity.popupWindow.dismiss();
			activity.finish();
		}
		break;

	default:
		break;
	}
	// Only back is consumed.
	return keycode == KeyEvent.KEYCODE_BACK;
}
}
