package com.fentetix.mapapi;

/**
 * Base class of marker listeners; MarkerOverlay.addItem registers one. Every callback is empty:
 * ListenerRegistry binds only the page events whose callbacks a subclass overrides.
 */
public abstract class MarkerListener {
	public void onClick(GeoPoint point) {
	}

	public void onDragEnd(GeoPoint point) {
	}

	public void onDrag(GeoPoint point) {
	}

	public void onDragStart(GeoPoint point) {
	}

	public void onTouchDown() {
	}

	public void onTouchUp() {
	}

	public void onPositionChange() {
	}

	public void onZIndexChange() {
	}

	public void onIconChange() {
	}

	public void onDraggableChange() {
	}

	public void onTitleChange() {
	}

	public void onVisibleChange() {
	}
}
