package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.view.View;

/**
 * Base class providing the adapter to populate pages inside of a ViewPager.
 * 
 * <p>
 * When you implement a GalleryAdapter, you must override the following methods:
 * </p>
 * <ul>
 * <li>{@link #instantiateItem(View, int)}</li>
 * <li>{@link #destroyItem(View, int, Object)}</li>
 * <li>{@link #getCount()}</li>
 * <li>{@link #isViewFromObject(View, Object)}</li>
 * </ul>
 */
public abstract class GalleryAdapter {
	/**
	 * Holds at most one observer; each setObserver call replaces the previous one.
	 */
	private GalleryObserver observer;

	/**
	 * Return the number of views available.
	 */
	public abstract int getCount();

	/**
	 * Create the page for the given position.
	 * 
	 * @param container
	 *            The containing View in which the page will be shown.
	 * @param position
	 *            The page position to be instantiated.
	 * @return Returns an Object representing the new page. This does not need
	 *         to be a View, but can be some other container of the page.
	 */
	//绘制Item
	public abstract Object instantiateItem(View container, int position);

	/**
	 * Remove a page for the given position.
	 * 
	 * @param container
	 *            The containing View from which the page will be removed.
	 * @param position
	 *            The page position to be removed.
	 * @param object
	 *            The same object that was returned by
	 *            {@link #instantiateItem(View, int)}.
	 */
	//销毁Item
	public abstract void destroyItem(View container, int position, Object object);


	/**
	 * Package-private, so only classes in this package can attach an observer.
	 */
	void setObserver(GalleryObserver observer) {
		this.observer = observer;
	}

	/**
	 * Check whether a child View was generated for a particular object returned
	 * from {@link #instantiateItem(View, int)}. As an example
	 * if the call looked like this: <code>Object obj = instantiateItem(customView, 3);</code>
	 * Then the implementation of this function should evaluate to: <code>return customView == obj;</code>
	 * 
	 * @param view
	 *            Child View to test
	 * @param object
	 *            An object provided by instantiateItem
	 */	
	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Needs to be called when things change and the View needs to be refreshed.
	 */
	public final void notifyDataSetChanged() {
		// With no observer registered, the change notice is dropped rather than queued for later.
		if (observer != null)
			observer.onChanged();
	}
}
