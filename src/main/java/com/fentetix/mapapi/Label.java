package com.fentetix.mapapi;

/**
 * The page's text label (sogou.maps.Label); LabelOptions describes one.
 */
public final class Label {
	/**
	 * Where the label's element sits against its position.
	 */
	public static enum AlignType {
		TOP, BOTTOM, LEFT, RIGHT
	}
}
