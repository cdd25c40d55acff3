/*
 * Starts the attention activity's flip to the car model page only when the button becomes checked,
 * so unchecking does nothing; the flip gets an animation listener tied to this instance.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.widget.CompoundButton;

/**
 * 关注页面勾选事件，选中后播放翻转动画
 * 
 * 
 */
final class AttentionCheckListener implements CompoundButton.OnCheckedChangeListener {
    AttentionCheckListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.flipToCarModelPage(new AttentionAnimationListener(this));
        }
    }

    private final AttentionActivity activity;
}
