package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

/**
 * Callbacks from TwoFingerGestureDetector; the return of onScaleBegin decides whether the gesture
 * proceeds.
 */
public interface ScaleListener {
	
	/**
	 * Called at beginning of pinch gesture
	 */
	public boolean onScaleBegin();
			
	/**
	 * Callback for pinch gesture when it is in session
	 * @param detector The pinch gesture object
	 * @return true if the current event should become the new reference event
	 */
	public boolean onScale(TwoFingerGestureDetector detector, float focusX, float focusY);
	
	/**
	 * Called at end of pinch gesture
	 */
	public void onScaleEnd();

}
