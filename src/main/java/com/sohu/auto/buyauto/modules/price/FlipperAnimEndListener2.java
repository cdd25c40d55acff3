/*
 * Only onAnimationEnd does anything here: it completes the first web view's refresh, then strips
 * the view flipper's in and out animations, using the activity held by the owning listener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.animation.Animation;

final class FlipperAnimEndListener2 implements Animation.AnimationListener {
	final GuidePageFlipListener owner;
	FlipperAnimEndListener2(GuidePageFlipListener page) {
		this.owner = page;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Refresh completion waits for the animation's end callback, so it lines up with the
		// moment the new flipper page is fully shown.
		owner.activity.firstWebView.onRefreshComplete();
		// 动画结束后清除切换动画
		owner.activity.viewFlipper.setInAnimation(null);
		owner.activity.viewFlipper.setOutAnimation(null);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
