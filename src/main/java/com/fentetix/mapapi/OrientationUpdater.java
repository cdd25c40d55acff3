/*
 * Runnable posted by LocationOverlay that sends the overlay's current heading to its marker
 * script. When a position and a valid accuracy are known, it also sends them and makes the marker
 * visible.
 */
package com.fentetix.mapapi;

final class OrientationUpdater implements Runnable {
	final LocationOverlay overlay;

	OrientationUpdater(LocationOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void run() {
		try {
			// overlayId holds the overlay's id here, while mapViewId holds the map view's id.
			String overlayId = this.overlay.getId();
			String mapViewId = this.overlay.mapView.getMapId();
			String script = "AMK['" + overlayId + "'].setOrientation("
					+ this.overlay.orientation + ");";
			this.overlay.mapView.executeScript(script);
			// A null position or an accuracy of -1 means no valid fix. Only the orientation is
			// then sent, and the marker's visibility is left unchanged.
			if ((this.overlay.position != null)
					&& (overlay.accuracy != -1.0F)) {
				String posStr = this.overlay.position == null ? "AMK['"
						+ mapViewId + "'].getCenter()"
						: this.overlay.position.toJs();
				String positionScript = "AMK['" + overlayId + "'].setPosition("
						+ posStr + "," + this.overlay.accuracy + ");";
				this.overlay.mapView.executeScript(positionScript);
				script = "AMK['" + overlayId + "'].setVisible(true);";
				this.overlay.mapView.executeScript(script);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
