package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 
 * <p>
 * 
 * <pre>
 * Title:关注车型
 * </pre>
 * 
 * <pre>
 * Description:子项点击时，记录点击的车型及其位置
 * </pre>
 * 
 * </p>
 */
final class FocusSeriesChildClickListener implements ExpandableListView.OnChildClickListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesChildClickListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Assumes seriesList holds CarSeries in group order, with each series' models matching its
        // children; a mismatch throws.
        activity.carModel = activity.seriesList.get(groupPosition).models
                .get(childPosition);
        // The row's top offset is stored before requestCarModelDetail runs, so that call sees both the
        // new model and the offset.
        activity.slideDistance = v.getTop();
        activity.requestCarModelDetail();
        // Returning true marks the click as handled.
        return true;
    }
}
