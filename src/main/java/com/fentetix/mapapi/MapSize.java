/*
 * Width and height pair that can be copied and rendered either as a script Size constructor call
 * or as a "width,height" string.
 */
package com.fentetix.mapapi;

/**
 * The class is used to define a map size.
 * 
 * @name MapSize
 * 
 */
public final class MapSize {
	private double height;
	private double width;

	private MapSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public final MapSize copy() {
		return new MapSize(this.width, this.height);
	}

	/**
	 * Uses Java's double formatting, so a width of 20 and a height of 30 render as
	 * Size(20.0,30.0).
	 */
	final String toJs() {
		return "new sogou.maps.Size(" + this.width + "," + this.height + ")";
	}

	@Override
	public final Object clone() {
		return copy();
	}
	
	@Override
	public final String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(this.width);
		sb.append(",");
		sb.append(this.height);
		return sb.toString();
	}
}
