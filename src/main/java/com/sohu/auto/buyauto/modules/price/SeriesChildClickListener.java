/*
 * Child click listener for the series list: it finds the tapped model inside its series group and
 * asks the activity to load that model's detail; returning true marks the click handled.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModel;

final class SeriesChildClickListener implements ExpandableListView.OnChildClickListener {
	final SeriesActivity activity;
	SeriesChildClickListener(SeriesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		CarModel model = activity.carSeries.get(groupPosition).models
				.get(childPosition);
		SeriesActivity.loadModelDetail(activity, model);
		return true;
	}
}
