package com.sohu.auto.buyauto.modules.price.view;

import android.widget.AbsListView;

/**
 * owner.atTop is true only while the first row is visible, that is, while the list sits at its
 * top. Both callbacks apply this rule.
 */
final class CarModelScrollListener implements AbsListView.OnScrollListener {
	final CarModelView owner;

	CarModelScrollListener(CarModelView owner) {
		this.owner = owner;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			owner.atTop = true;
		} else {
			owner.atTop = false;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		int firstVisiblePos = owner.treeView.getFirstVisiblePosition();
		if (firstVisiblePos == 0) {
			owner.atTop = true;
		} else {
			owner.atTop = false;
		}
	}
}
