/*
 * Builds a pinned-header expandable list from the brand's series once, at construction. The
 * adapter is kept in no field, so nothing here can redraw the list after carBrand.carSeries
 * changes. Taps go to a listener that holds this view and reads the brand, context and application
 * from its fields.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.SeriesExpandableAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * Content of the brand popup: the brand's series, each expanded to its models. A model opens its
 * style list.
 */
public class SelectCarModelListView extends LinearLayout {

    Context context;
    BuyAutoApplication application;
    CarBrand carBrand;

    /**
     * carBrand.carSeries must already hold the brand's series.
     */
    public SelectCarModelListView(Context context, CarBrand carBrand) {
        super(context);
        this.context = context;
        this.carBrand = carBrand;
        application = (BuyAutoApplication) context.getApplicationContext();
        FocusIphoneTreeView treeView = new FocusIphoneTreeView(context);
        // The group header is inflated without a parent, so its height is given explicitly: 25dp
        // in pixels.
        View pinnedView = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_group, null);
        treeView.setHeaderView(pinnedView, ToastUtil.dipToPx(context, 25));
        // Removes the default group expand arrow.
        treeView.setGroupIndicator(null);
        treeView.setAdapter(new SeriesExpandableAdapter(context, carBrand.carSeries));
        treeView.setOnChildClickListener(new CarModelChildClickListener(this));
        addView(treeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
