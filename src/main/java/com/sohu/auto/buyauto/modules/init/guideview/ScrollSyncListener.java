/*
 * Links a CustomLL to a CustomRelativeLayout by copying each reported Y scroll into the layout's
 * scrollOffset, which shifts where the guide rows count as being on screen.
 */
package com.sohu.auto.buyauto.modules.init.guideview;

/**
 * 滚动同步类
 * 
 */
final class ScrollSyncListener implements
		ScrollListener {
	/** RelativeLayout view */
	final CustomRelativeLayout relativeLayout;

	ScrollSyncListener(final CustomRelativeLayout relativeLayout) {
		this.relativeLayout = relativeLayout;
	}

	/**
	 * 当对自定义ScrollLayout屏幕进行滚动的时候触发
	 */
	@Override
	public final void onScroll(final int offset) {
		relativeLayout.scrollOffset = offset;
	}
}
