/*
 * Ends a page flip: when the animation finishes it completes the first web view's pull-refresh and
 * removes both flipper animations, and GuidePageFlipListener attaches it to the in-animation of a
 * backward flip.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {
	final GuidePageFlipListener listener;

	FlipAnimationListener(GuidePageFlipListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		listener.activity.firstWebView.onRefreshComplete();
		listener.activity.viewFlipper.setInAnimation(null);
		listener.activity.viewFlipper.setOutAnimation(null);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
