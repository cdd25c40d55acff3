/*
 * Child click listener for the style list: it takes the tapped style from its year group, copies
 * brand, sub-brand, logo and model fields from the activity's current model onto it, stores it as
 * the activity's selection, then opens the detail popup.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModelDetail;

final class SelectCarStyleBJChildClickListener implements ExpandableListView.OnChildClickListener {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJChildClickListener(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		CarModelDetail carModelDetail = activity.carModelYears.get(groupPosition).carModelDetails
				.get(childPosition);
		// These writes go to the list's own object, not a copy, so the year data changes too.
		carModelDetail.brandId = activity.carModel.brandId;
		carModelDetail.brandName = activity.carModel.brandName;
		carModelDetail.subBrandId = activity.carModel.subBrandId;
		carModelDetail.subBrandName = activity.carModel.subBrandName;
		carModelDetail.logo = activity.carModel.img;
		carModelDetail.carModelId = activity.carModel.id;
		carModelDetail.carModelName = activity.carModel.name;
		activity.carModelDetail = carModelDetail;
		// The tapped row's top within its parent becomes the popup's vertical offset.
		activity.popupOffsetY = v.getTop();
		SelectCarStyleListBJActivity.showDetailPopup(activity);
		
		return false;
	}
}
