/*
 * Looks up the CarModel at the tapped group and child position in the fragment's adapter and
 * passes it to the host activity, skipping null entries.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModel;

final class SeriesChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final SeriesFragment seriesFragment;

	SeriesChildClickListener(SeriesFragment seriesFragment) {
		this.seriesFragment = seriesFragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		CarModel item = (CarModel) seriesFragment.adapter.getChild(groupPosition,
				childPosition);
		if (item != null) {
			seriesFragment.listener.onModelSelected(item);
		}
		// Returning true marks the click as handled.
		return true;
	}

}
