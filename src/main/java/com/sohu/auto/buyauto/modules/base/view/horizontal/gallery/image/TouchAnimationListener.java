/*
 * Animation listener that holds a reference to an ImageViewTouch but leaves the start, end and
 * repeat callbacks empty, so it reacts to no animation event.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.view.animation.Animation;

final class TouchAnimationListener  implements Animation.AnimationListener{
	final ImageViewTouch imageView;

	TouchAnimationListener(ImageViewTouch imageView) {
		this.imageView = imageView;
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
