/*
 * Passes adapter change notices to a pager: each onChanged call goes to the pager's
 * dataSetChanged, and the byte constructor argument is ignored.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

final class ViewPagerObserver implements GalleryObserver {
	final ViewPager pager;
	
	private ViewPagerObserver(ViewPager pager){
		this.pager = pager;	
	}
	
	ViewPagerObserver(ViewPager pager,byte marker){
		this(pager);
	}

	@Override
	public final void onChanged() {
		this.pager.dataSetChanged();		
	}
	
	
	

}
