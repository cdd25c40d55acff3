package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * <p>
 * <pre>
 * Title:搜索车
 * </pre>
 * <pre>
 * Description:子item点击事件
 * </pre>
 * </p>
 */
final class SearchCarChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchCarActivity activity;

    SearchCarChildClickListener(SearchCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, SelectCarStyleListActivity.class);
        // Groups must be CarSeries in seriesList order, and childPosition must index that series' models.
        intent.putExtra("carModel", this.activity.seriesList
                .get(groupPosition).models.get(childPosition));
        this.activity.context.startActivity(intent);
        // Returning false leaves the click unconsumed, unlike the focus series child listener.
        return false;
    }
}
