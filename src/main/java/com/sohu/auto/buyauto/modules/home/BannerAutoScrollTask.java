/*
 * Runnable that HomeActivity's scheduler runs every four seconds. It takes the page after the
 * current one, wrapping with modulo over banners, and posts that page to the activity handler as
 * message 0, so the pager itself is changed on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.home;

final class BannerAutoScrollTask implements Runnable {
	final HomeActivity activity;

	BannerAutoScrollTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.bannerPager != null && this.activity.pageChangeListener != null) {
			synchronized (this.activity.bannerPager) {
				int nextPage = (this.activity.pageChangeListener.getCurrentPage() + 1) % this.activity.banners.size();
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, nextPage));
			}
		}
	}
}
