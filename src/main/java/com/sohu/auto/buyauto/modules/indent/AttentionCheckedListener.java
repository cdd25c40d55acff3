/*
 * Flips the attention screen to its dealer page when the button this listener watches becomes
 * checked. Unchecking the button does nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.widget.CompoundButton;

/**
 * 选中状态监听器
 * 
 */
final class AttentionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AttentionActivity activity;

    /** 
     * @param activity
     */
    AttentionCheckedListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.flipToDealerPage(new EmptyAnimationListener(this));
        }
    }

}
