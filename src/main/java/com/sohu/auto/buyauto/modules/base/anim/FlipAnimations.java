package com.sohu.auto.buyauto.modules.base.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Vertical page flips for a ViewFlipper: the next page comes up from below while the current one
 * leaves at the top, and the previous page comes down from above while the current one leaves at
 * the bottom.
 */
public final class FlipAnimations {

	public static Animation nextPageIn(long duration, Animation.AnimationListener listener) {
		return slide(1.0f, 0.0f, duration, listener);
	}

	public static Animation nextPageOut(long duration, Animation.AnimationListener listener) {
		return slide(0.0f, -1.0f, duration, listener);
	}

	public static Animation previousPageIn(long duration, Animation.AnimationListener listener) {
		return slide(-1.0f, 0.0f, duration, listener);
	}

	public static Animation previousPageOut(long duration, Animation.AnimationListener listener) {
		return slide(0.0f, 1.0f, duration, listener);
	}

	private static Animation slide(float fromY, float toY, long duration, Animation.AnimationListener listener) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, fromY,
				Animation.RELATIVE_TO_PARENT, toY);
		animation.setDuration(duration);
		animation.setAnimationListener(listener);
		return animation;
	}
}
