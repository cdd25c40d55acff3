/*
 * Toggles the license detail layout between two scroll positions on each click, with
 * activity.scrollOffset as the state. It swaps the arrow icon 300 ms later through a one-shot
 * Timer.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

final class SaleCarLicenseScrollClickListener implements View.OnClickListener {
	final SaleCarLicenseDetailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            SaleCarLicenseDetailActivity
	 */
	SaleCarLicenseScrollClickListener(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.scrollOffset == 0) {
			// The distance is scrollHeightLayout's measured height plus 10 dp. With a height of
			// 200 px and 10 dp at 20 px, offset 0 scrolls by -220 and offset 1 scrolls by +220.
			activity.scrollLayout.smoothScrollBy(-(activity.scrollHeightLayout
					.getMeasuredHeight() + ToastUtil.dipToPx(activity.context,
					10)));
			activity.scrollOffset = 1;
			Timer scrollTimer = new Timer();
			scheduleOnce(scrollTimer, new ScrollArrowUpTask(this), 300);
		} else if (activity.scrollOffset == 1) {
			activity.scrollLayout.smoothScrollBy(activity.scrollHeightLayout
					.getMeasuredHeight()
					+ ToastUtil.dipToPx(activity.context, 10));
			activity.scrollOffset = 0;
			Timer scrollTimer = new Timer();
			scheduleOnce(scrollTimer, new ScrollArrowDownTask(this), 300);
		}
	}

	/**
	 * Runs the task once after the delay and cancels the timer in finally, so the timer's thread
	 * ends even if the task throws.
	 */
	private static void scheduleOnce(final Timer timer, final TimerTask task, long delay) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delay);
	}

}
