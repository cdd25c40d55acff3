package com.sohu.auto.buyauto.modules.base.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * List and grid item listener that hands the clicked row view and its position to
 * onItemClick(View, int).
 */
public abstract class ItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClick(view, position);
	}

	public abstract void onItemClick(View view, int position);
}
