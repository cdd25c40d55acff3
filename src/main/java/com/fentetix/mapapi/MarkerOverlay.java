package com.fentetix.mapapi;

/**
 * The class to define a marker overlay.
 * 
 * @name MarkerOverlay
 * 
 */
public final class MarkerOverlay extends Overlay {
	/**
	 * Add an item listener to the overlay
	 * 
	 * @param listener
	 *            the item listener
	 */
	public final void addItem(MarkerListener listener) {
		this.manager.registerMarkerListener(listener);
	}

	/**
	 * Set the position of the marker.
	 * 
	 * @param position
	 *            the new position
	 */
	public final void setPosition(GeoPoint position) {
		((MarkerOptions) this.options).setPosition(position);
		// The options are always updated. The script runs only on a ready view, so an overlay
		// added later takes the position from its options.
		if (this.mapView != null && this.mapView.isReady()) {
			String script = "AMK['" + this.getId() + "'].setPosition("
					+ ((MarkerOptions) this.options).getPosition().toJs() + ");";
			this.mapView.executeScript(script);
		}
	}

	/**
	 * Set the title of the marker, shown in its label.
	 * 
	 * @param title
	 *            the new title
	 */
	public final void setTitle(String title) {
		((MarkerOptions) this.options).title = title;
		if (this.mapView != null && this.mapView.isReady()) {
			this.mapView.executeScript("AMK['" + this.getId() + "'].setTitle("
					+ org.json.JSONObject.quote(title) + ");");
		}
	}

	@Override
	protected final void addToMap() {
		// Builds the script marker from the options, binds it to the map object stored in AMK
		// under the map id, and stores it in AMK under this overlay's id.
		String script = "var markerOptions=" + this.options.toJson();
		script = script + ";markerOptions.map=AMK['" + this.mapView.getMapId()
				+ "'];AMK['" + this.getId()
				+ "']= new sogou.maps.Marker(markerOptions);";
		this.mapView.executeScript(script);

	}

	@Override
	protected final void removeFromMap() {
		// Detaches the script marker and deletes its AMK entry, so the id no longer resolves.
		String script = "AMK['" + this.getId()
				+ "'].setMap(null); delete AMK['" + this.getId() + "'];";
		this.mapView.executeScript(script);
	}

	@Override
	final OverlayOptions createOptions() {
		return new MarkerOptions();
	}
}
