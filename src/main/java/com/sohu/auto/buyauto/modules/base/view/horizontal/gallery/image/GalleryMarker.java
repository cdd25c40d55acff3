/*
 * An empty interface, so implementing it requires no methods at all.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

public interface GalleryMarker {
	
}
