/*
 * Slides the certificate panel by its measured height plus 10 dp and flips the activity's counter
 * between 0 and 1. After 300 ms, the Timer posts message 11 after opening or 12 after closing.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.Timer;

final class PanelToggleListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    /**
     * One Timer per listener; its background thread runs each scheduled task, which is why the
     * tasks post to the handler instead of touching views.
     */
    private final Timer timer = new Timer();

    PanelToggleListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.counter == 0) {
            // The open branch scrolls by the negative of the distance the close branch uses, so
            // two clicks return the panel to where it started.
            activity.scrollLayout.smoothScrollBy(-(activity.scrollHeightLayout
                    .getMeasuredHeight() + ToastUtil.dipToPx(activity.context, 10)));
            activity.counter = 1;
            timer.schedule(new PanelOpenTask(this), 300);
        } else if (activity.counter == 1) {
            activity.scrollLayout.smoothScrollBy(activity.scrollHeightLayout
                    .getMeasuredHeight() + ToastUtil.dipToPx(activity.context, 10));
            activity.counter = 0;
            timer.schedule(new PanelCloseTask(this), 300);
        }
    }
}
