/*
 * Finishes IndentListNewActivity1 when the view this listener is set on is clicked. The clicked
 * view itself is ignored.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 关闭点击
 * 
 */
final class IndentListNewActivity1FinishListener implements View.OnClickListener {
    final IndentListNewActivity1 activity;

    /**
     * IndentListNewActivity1
     * 
     * @param activity
     */
    IndentListNewActivity1FinishListener(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
