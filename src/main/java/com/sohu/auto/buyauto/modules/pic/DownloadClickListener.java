/*
 * Each click queues a SaveImageTask on the activity's task queue, so the copy of the current
 * picture runs there and not inside the click handler.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final PicsDetailActivity activity;

    DownloadClickListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskQueue.execute(new SaveImageTask(activity));
    }
}
