/*
 * Handles a tap on a brand row in an expandable brand list. It looks the brand up by the row's
 * view tag and passes the brand's id to BrandActivity.requestBrandSeries.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

final class BrandChildClickListener implements ExpandableListView.OnChildClickListener {
    final BrandActivity activity;

    BrandChildClickListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        System.out.println("v.getTag : " + v.getTag());
        // The tag, not groupPosition or childPosition, is the index into carBrands, so the adapter
        // must tag each row with an Integer; a missing tag fails on unboxing.
        int position = (Integer) v.getTag();
        BrandActivity.requestBrandSeries(activity, activity.carBrands.get(position).id);
        // Returning false reports the click as not handled, so the list's own child-click handling
        // still runs.
        return false;
    }
}
