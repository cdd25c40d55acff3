/*
 * An EditText that reacts to taps but never opens the soft keyboard or accepts typed text. init
 * turns off text input and the cursor, keeps the view focusable, and installs an
 * EditTextTouchListener, which calls the onClickListener field each time a finger lifts. Focus
 * changes only hide the keyboard, and every key except back is swallowed.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomOnClickEditText extends EditText {

    private Context context;
    /**
     * EditTextTouchListener reads this field on ACTION_UP. While it is null, taps do nothing.
     */
    View.OnClickListener onClickListener;

    public CustomOnClickEditText(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context);
    }

    public CustomOnClickEditText(Context context, AttributeSet attrs,
	    int defStyle) {
	super(context, attrs, defStyle);
	init(context);

    }

    private void init(Context context) {
	this.context = context;
	// TYPE_NULL stops the input method from entering text, so the field works like a button that
	// shows text.
	setInputType(InputType.TYPE_NULL);
	setFocusable(true);
	setCursorVisible(false);
	setFocusableInTouchMode(true);
	setOnTouchListener(new EditTextTouchListener(this));

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
	    Rect previouslyFocusedRect) {
	InputMethodManager im = (InputMethodManager) context
		.getSystemService(Context.INPUT_METHOD_SERVICE);
	// The keyboard is hidden on every focus change, whether focus was gained or lost, so tapping
	// to focus never leaves a keyboard on screen.
	im.hideSoftInputFromWindow(getWindowToken(), 0);
	setFocusable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Returning false for back lets the key reach the window and activity. Returning true consumes
	// every other key, so nothing is typed into the field.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    return false;
	} else {
	    return true;
	}
    }
}
