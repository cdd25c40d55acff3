/*
 * Maps a tapped child row to the owner's data by position: groupPosition picks a CarModelYear,
 * childPosition picks one of its CarModelDetails, and that detail is opened with the application's
 * city code.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;

final class FocusSeriesChildClickListener implements ExpandableListView.OnChildClickListener {
	final FocusSeriesNewChildView owner;

	FocusSeriesChildClickListener(FocusSeriesNewChildView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
			long id) {
		// The positions are assumed to line up with carModelYears and each year's carModelDetails;
		// the adapter is not consulted.
		CarModelYear year = owner.carModelYears.get(groupPosition);
		CarModelDetail modelDetail = year.carModelDetails.get(childPosition);
		FocusSeriesNewChildView.openSeriesDetail(owner, modelDetail, owner.application.cityCode);
		return false;
	}
}
