/*
 * Forwards clicks to the view's itemClickListener. The listener is read at click time, so it may
 * be set later, and a null listener drops the click.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.view.View;

/**
 * 简单的OnClick事件的代理类
 * 
 * 
 */
final class ListItemClickDelegate implements View.OnClickListener {
	final LinearLayoutForListView view;

	ListItemClickDelegate(LinearLayoutForListView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (null != view.itemClickListener) {
			view.itemClickListener.onClick(v);
		}
	}
}
