/*
 * Handles a tap on a style in the year-grouped list. It fills the chosen detail with the parent
 * model's id, name, logo and brand, makes it the activity's current detail and opens the detail
 * popup.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModelDetail;

final class CarStyleListChildClickListener2 implements ExpandableListView.OnChildClickListener
{
	final SelectCarStyleListActivity activity;

	CarStyleListChildClickListener2(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id)
	{
		// Indexes carModelYears by group and then by child, so those lists must match what the
		// expandable adapter shows.
		CarModelDetail detail = activity.carModelYears.get(groupPosition).carModelDetails.get(childPosition);
		detail.carModelId = activity.carModel.id;
		detail.carModelName = activity.carModel.name;
		detail.logo = activity.carModel.img;
		detail.brandId = activity.carModel.brandId;
		activity.carModelDetail = detail;
		// The tapped row's top is stored before showDetailPopup runs, so the popup can be placed
		// at that height.
		activity.popupOffsetY = v.getTop();

		SelectCarStyleListActivity.showDetailPopup(activity);
		// Returning false leaves the child click marked as not handled for the list view.
		return false;
	}
}
