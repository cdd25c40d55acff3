/*
 * Describes a marker image by URL, size, origin, anchor and scaled size, and renders it as a
 * script constructor call. The constructor stores its own copies of each non-null size and point.
 */
package com.fentetix.mapapi;

/**
 * A marker image
 * 
 * @name MarkerImage
 * 
 */
public final class MarkerImage implements Cloneable {
	private MapSize size;
	private String url;
	private GeoPoint origin;
	private GeoPoint anchor;
	private MapSize scaledSize;

	private MarkerImage(String url, MapSize size, GeoPoint origin,
			GeoPoint anchor, MapSize scaledSize) {
		this.url = url;
		if (size != null)
			this.size = size.copy();
		else
			this.size = null;

		if (origin != null)
			this.origin = origin.copy();
		else
			this.origin = null;

		if (anchor != null)
			this.anchor = anchor.copy();
		else
			this.anchor = null;

		if (scaledSize != null)
			this.scaledSize = scaledSize.copy();
		else
			this.scaledSize = null;
	}

	/**
	 * Arguments are written in the order url, size, origin, anchor, scaledSize, with null for each
	 * unset part. The url is placed inside single quotes unchanged.
	 */
	final String toJs() {
		String script = "new sogou.maps.MarkerImage('" + this.url + "',";
		script = script + (this.size == null ? "null" : this.size.toJs())
				+ ",";
		script = script + (this.origin == null ? "null" : this.origin.toJs())
				+ ",";
		script = script + (this.anchor == null ? "null" : this.anchor.toJs())
				+ ",";
		script = script
				+ (this.scaledSize == null ? "null" : this.scaledSize.toJs())
				+ ")";
		return script;
	}

	/**
	 * Goes through the constructor, so the clone gets new copies of the size and point objects.
	 */
	@Override
	protected final Object clone() {
		return new MarkerImage(this.url, this.size, this.origin, this.anchor,
				this.scaledSize);
	}
}
