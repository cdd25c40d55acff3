/*
 * Handles the skipped outcome of RightMenuFragment's update check by doing nothing, leaving the
 * label unchanged.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.components.SkipCallback;

final class EmptyUpdateCallback implements SkipCallback {

	final RightMenuFragment owner;

	EmptyUpdateCallback(RightMenuFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSkipped() {
	}
}
