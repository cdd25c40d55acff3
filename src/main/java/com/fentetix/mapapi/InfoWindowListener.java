package com.fentetix.mapapi;

/**
 * Base class of info window listeners; every callback is empty and subclasses override the ones
 * they need.
 */
public abstract class InfoWindowListener {
	public void onPositionChange() {
	}

	public void onZIndexChange() {
	}

	public void onContentChange() {
	}

	public void onClose() {
	}

	public void onCloseClick() {
	}
}
