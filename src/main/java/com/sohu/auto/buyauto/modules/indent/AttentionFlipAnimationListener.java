/*
 * Animation listener for AttentionActivity's view flipper that acts only when an animation ends:
 * it posts an AttentionFlipRunnable with the stored side, so the next stage runs from the
 * flipper's message queue.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.animation.Animation;

final class AttentionFlipAnimationListener implements Animation.AnimationListener {
	final AttentionActivity activity;
    /**
     * Which flipper child to show next; AttentionFlipRunnable handles 0 and 1.
     */
    private final int side;

    AttentionFlipAnimationListener(AttentionActivity activity, int side) {
		this.activity = activity;
        this.side = side;
    }

    AttentionFlipAnimationListener(AttentionActivity activity, int side, byte unused) {
        this(activity, side);
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
        activity.viewFlipper.post(new AttentionFlipRunnable(activity, side));
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
    }
}
