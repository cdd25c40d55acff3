package com.fentetix.mapapi;

/**
 * Base class of map event listeners; every callback is empty and subclasses override the ones
 * they need.
 */
public class MapHelper {
	public void onBoundsChange() {
	}

	public void onCenterChange() {
	}

	public void onClick(GeoPoint point) {
	}

	public void onDoubleClick(GeoPoint point) {
	}

	public void onDragEnd() {
	}

	public void onDrag() {
	}

	public void onDragStart() {
	}

	public void onMapTypeChange() {
	}

	public void onResize() {
	}

	public void onTouchDown(GeoPoint point) {
	}

	public void onTouchMove(GeoPoint point) {
	}

	public void onTouchUp(GeoPoint point) {
	}

	public void onZoomChange() {
	}
}
