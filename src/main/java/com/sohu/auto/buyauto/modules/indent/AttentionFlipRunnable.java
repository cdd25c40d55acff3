/*
 * Second stage of the attention screen flip: it switches the view flipper to child 0 or 1, then
 * starts a 3D rotation that turns the newly shown child from edge-on to face-on about the
 * flipper's centre.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.animation.DecelerateInterpolator;

import com.sohu.auto.buyauto.modules.base.anim.Rotate3dAnimation;

final class AttentionFlipRunnable implements Runnable {
	final AttentionActivity activity;
    private final int side;

    public AttentionFlipRunnable(AttentionActivity activity, int side) {
		this.activity = activity;
        this.side = side;
    }

    @Override
	public final void run() {
        // For example, a 480 by 800 px flipper pivots at (240, 400).
        float centerX = activity.viewFlipper.getWidth() / 2.0f;
        float centerY = activity.viewFlipper.getHeight() / 2.0f;
        Rotate3dAnimation rotation = null;
        switch (this.side) {
	        case 0:
	            activity.viewFlipper.setDisplayedChild(0);
	            rotation = new Rotate3dAnimation(90.0f, 0.0f, centerX, centerY, false);
	            break;
	        case 1:
	            activity.viewFlipper.setDisplayedChild(1);
	            // 270 to 360 degrees ends at the same face-on angle as side 0's 90 to 0.
	            rotation = new Rotate3dAnimation(270.0f, 360f, centerX, centerY, false);
	            break;
        }
        rotation.setDuration(500L);
        // Fill-after keeps the face-on end state once the 500 ms rotation stops; the activity's
        // listener, when set, also gets this stage's callbacks.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        if (activity.animationListener != null) {
        	rotation.setAnimationListener(activity.animationListener);
        }
        activity.viewFlipper.startAnimation(rotation);
    }
}
