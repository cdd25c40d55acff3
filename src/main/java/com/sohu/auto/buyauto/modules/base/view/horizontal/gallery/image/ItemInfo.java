/*
 * Holds an object, an int position and a scrolling flag, all package-visible.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

final class ItemInfo {

	Object object;

	int position;

	boolean scrolling;
}
