package com.fentetix.mapapi;

/**
 * An object shown on a map view under an id of its own (the key of its script object in AMK).
 */
interface MapContainer {
	MapView getMapView();

	String getId();
}
