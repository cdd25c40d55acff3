package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

final class ViewPagerObserver implements GalleryObserver {
	final ViewPager pager;
	
	ViewPagerObserver(ViewPager pager){
		this.pager = pager;	
	}

	@Override
	public final void onChanged() {
		this.pager.dataSetChanged();		
	}
	
	
	

}
