/*
 * Animation listener that reacts only to the end of an animation: through its owner's activity it
 * ends the first web view's refresh state, then removes the flipper's in and out animations.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.animation.Animation;

final class FlipperAnimEndListener implements Animation.AnimationListener {
	final GuidePageFlipListener owner;
	FlipperAnimEndListener(GuidePageFlipListener page) {
		this.owner = page;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The refresh state ends here, so the indicator finishes together with the flip rather
		// than when the animation begins.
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
