/*
 * Forwards a finger lift on a CustomOnClickEditText to that view's onClickListener field, if one
 * is set, as a click. Returning false leaves the event for the EditText's own touch handling.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.view.MotionEvent;
import android.view.View;

final class EditTextTouchListener implements View.OnTouchListener {
    final CustomOnClickEditText editText;

    EditTextTouchListener(CustomOnClickEditText editText) {
	this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

	switch (event.getAction()) {
	case MotionEvent.ACTION_UP:
	    if (null != editText.onClickListener) {
		editText.onClickListener.onClick(editText);
	    }
	    break;

	default:
	    break;
	}
	return false;
    }
}
