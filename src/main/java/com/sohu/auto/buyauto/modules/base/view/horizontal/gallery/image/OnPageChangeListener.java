package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

/**
 * Interface to be implemented by classes that want to be informed of a
 * change in page position or whether or not a page is being scrolled
 * by the user.
 */
public interface OnPageChangeListener {
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
	/**
	 * Reports the new and previous scroll states together in one call.
	 */
	public void onPageScrollStateChanged(int state, int oldState);
	public void onPageSelected(int pos);
}
