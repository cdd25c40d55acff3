package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

/**
 * Simple interface for pager objects to receive updates from their adapters
 */
interface GalleryObserver {
	/**
	 * Runs synchronously inside notifyDataSetChanged, on whatever thread called it.
	 */
	void onChanged();
}
