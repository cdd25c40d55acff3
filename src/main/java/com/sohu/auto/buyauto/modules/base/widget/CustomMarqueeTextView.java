/*
 * Keeps a TextView always reporting itself as focused, so that marquee scrolling, which TextView
 * runs only for a focused or selected view, keeps going whatever the real focus is.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomMarqueeTextView extends TextView {

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs,
	    int defStyle) {
	super(context, attrs, defStyle);
    }

    /**
     * Returning true unconditionally means TextView's drawing code always treats this view as
     * focused, so the marquee never pauses when another view takes focus.
     */
    @Override
    public boolean isFocused() {
	return true;
    }

    // 始终视为有焦点，忽略焦点变化以保持跑马灯滚动
    @Override
    protected void onFocusChanged(boolean focused, int direction,
	    Rect previouslyFocusedRect) {
    }

}
