/*
 * Base of every overlay. Each instance gets a generated id, a ListenerRegistry, and options from
 * the subclass's createOptions. attach stores the map view and, only when it is ready, creates the
 * script object and binds listeners. detach removes both, and refresh creates them again.
 */
package com.fentetix.mapapi;

/**
 * 
 * The class to define an overlay.
 * 
 * @name Overlay
 * 
 */
public abstract class Overlay implements MapContainer {
	private String id = null;
	protected MapView mapView = null;
	/**
	 * The listener registry
	 */
	protected ListenerRegistry manager;

	protected OverlayOptions options;

	public Overlay() {
		this.id = IdGenerator.generateId();
		this.manager = new ListenerRegistry(this);
		// Runs inside the base constructor, so a subclass's createOptions runs before that
		// subclass's own field initializers.
		this.options = createOptions();
	}

	@Override
	public final MapView getMapView() {
		return this.mapView;
	}

	public final boolean attach(MapView mapView) {
		boolean result = false;

		// An overlay belongs to at most one map view, so attaching while already attached returns
		// false. Attaching before the map is ready only stores the view.
		if (this.mapView == null) {
			this.mapView = mapView;
			if (mapView.isReady()) {
				addToMap();
				this.manager.bindView(mapView);
			}
			result = true;
		}

		return result;
	}

	abstract void addToMap();

	abstract void removeFromMap();

	@Override
	public final String getId() {
		return this.id;
	}

	public final boolean detach(MapView mapView) {
		boolean result = false;
		// Detaching from any view other than the attached one does nothing and returns false.
		if ((this.mapView != null) && (this.mapView == mapView)) {
			this.manager.removeAllListeners();
			removeFromMap();
			this.mapView = null;
			result = true;
		}
		return result;
	}

	abstract OverlayOptions createOptions();

	/**
	 * Refresh and update the overlay.
	 */
	public final void refresh() {
		if (this.mapView != null) {
			addToMap();
			this.manager.bindView(this.mapView);
		}
	}
}
