/*
 * Default ScaleListener that accepts every gesture start, never asks onScale for a new reference
 * event, and ignores the end.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

/**
 *  Null object for scale listener.
 */
public class SimpleScaleListener implements ScaleListener {
	@Override
	public boolean onScaleBegin() {
		return true;
	}
	@Override
	public boolean onScale(TwoFingerGestureDetector detector, float focusX, float focusY) {
		return false;
	}
	@Override
	public void onScaleEnd() {
		return;
	}
}
