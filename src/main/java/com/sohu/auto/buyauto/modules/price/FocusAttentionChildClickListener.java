/*
 * Opens FocusSeriesNewActivity for a brand when a child row is tapped. The brand is taken from the
 * activity's carBrands at the index stored in the row view's tag, not at the group and child
 * positions. The activity's from value is passed on as well.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.Serializable;

final class FocusAttentionChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final FocusAttentionCarActivity activity;
	
	FocusAttentionChildClickListener(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		System.out.println("v.getTag : " + v.getTag());
		// The tag must be an Integer index into carBrands; a null tag would fail when it is
		// unboxed.
		int position = (Integer)v.getTag();
		
		Intent intent = new Intent(this.activity, FocusSeriesNewActivity.class);
		intent.putExtra("CarBrand",(Serializable) this.activity.carBrands.get(position));
		intent.putExtra("from",this.activity.from);
		this.activity.startActivity(intent);
		return false;
	}
}
