/*
 * Base for overlay settings, which each subclass serializes into the text its overlay's script
 * uses.
 */
package com.fentetix.mapapi;

abstract class OverlayOptions {
	protected abstract String toJson();
}
