/*
 * Eases animation progress by (t-1)^3+1, so 0.5 maps to 0.875 and 1 to 1.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return (input-=1.0f)*input*input+1.0f;
	}
	
	

}
