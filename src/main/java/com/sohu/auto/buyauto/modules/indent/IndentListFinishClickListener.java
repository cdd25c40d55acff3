/*
 * Closes the order list screen: a click on whichever view this listener is set on finishes
 * IndentListNewActivity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 关闭点击监听
 * 
 */
final class IndentListFinishClickListener implements View.OnClickListener {
    final IndentListNewActivity activity;

    /**
     * IndentListNewActivity
     * 
     * @param activity
     */
    IndentListFinishClickListener(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
