package com.fentetix.mapapi;

/**
 * Only stores the given MapView; the field has no getter.
 */
final class MapViewHolder {
	/**
	 * the hold for the {@link MapView}
	 */
	private MapView mapView = null;

	/**
	 * Instantiates a new holder.
	 */
	public MapViewHolder(MapView mapView) {
		this.mapView = mapView;
	}
}
