package com.fentetix.mapapi;

/**
 * Pushes the orientation, plus the position and accuracy when a fix exists, to the script
 * LocationMarker stored under the overlay's id.
 */
final class OrientationUpdater implements Runnable {
	final LocationOverlay overlay;

	OrientationUpdater(LocationOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void run() {
		try {
			// mapId holds the overlay's id here, while containerId holds the map view's id.
			String mapId = this.overlay.getId();
			String containerId = this.overlay.mapView.getMapId();
			String script = "AMK['" + mapId + "'].setOrientation("
					+ this.overlay.orientation + ");";
			this.overlay.mapView.executeScript(script);
			if ((this.overlay.position != null)
					&& (overlay.accuracy != -1.0F)) {
				// The enclosing check excludes a null position, so posStr is always the fix
				// position.
				String posStr = this.overlay.position == null ? "AMK['"
						+ containerId + "'].getCenter()"
						: this.overlay.position.toJs();
				String positionScript = "AMK['" + mapId + "'].setPosition("
						+ posStr + "," + this.overlay.accuracy + ");";
				this.overlay.mapView.executeScript(positionScript);
				script = "AMK['" + mapId + "'].setVisible(true);";
				this.overlay.mapView.executeScript(script);
			}
		} catch (Exception localException) {
			localException.printStackTrace(System.out);
		}
	}
}
