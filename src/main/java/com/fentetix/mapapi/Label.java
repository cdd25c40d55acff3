package com.fentetix.mapapi;

/**
 * A text label overlay, drawn by the page as sogou.maps.Label from its LabelOptions.
 */
public final class Label extends Overlay {
	/**
	 * Where the label's element sits against its position.
	 */
	public static enum AlignType {
		TOP, BOTTOM, LEFT, RIGHT
	}

	@Override
	final void addToMap() {
		String script = "var labelOptions=" + this.options.toJson();
		script = script + ";labelOptions.map=AMK['" + this.mapView.getMapId()
				+ "'];AMK['" + this.getId()
				+ "']= new sogou.maps.Label(labelOptions);";
		this.mapView.executeScript(script);
	}

	@Override
	final void removeFromMap() {
		String script = "AMK['" + this.getId()
				+ "'].setMap(null); delete AMK['" + this.getId() + "'];";
		this.mapView.executeScript(script);
	}

	@Override
	final OverlayOptions createOptions() {
		return new LabelOptions();
	}
}
