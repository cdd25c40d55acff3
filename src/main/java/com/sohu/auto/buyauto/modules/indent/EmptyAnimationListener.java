/*
 * Animation listener whose start, repeat and end callbacks do nothing; it only keeps the
 * AttentionCheckedListener passed to its constructor.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
	final AttentionCheckedListener owner;

	EmptyAnimationListener(AttentionCheckedListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
