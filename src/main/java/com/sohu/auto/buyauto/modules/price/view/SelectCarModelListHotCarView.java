/*
 * Builds a full-size ListView in code over the given hot cars and adds it as this layout's only
 * child, so the popup shows just that list. The adapter and the tap listener see the same list
 * object, and the listener gets this view, whose fields expose the context, application and cars.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.HotCar;
import com.sohu.auto.buyauto.modules.price.adapter.HotCarAdapter;

import java.util.List;

/**
 * Content of the hot-car popup: a list of the hot cars. A car opens its style list.
 */
public class SelectCarModelListHotCarView extends LinearLayout {

    Context context;
    BuyAutoApplication application;
    List<HotCar> hotCars;

    public SelectCarModelListHotCarView(Context context, List<HotCar> hotCars) {
        super(context);
        this.context = context;
        this.hotCars = hotCars;
        application = (BuyAutoApplication) context.getApplicationContext();
        ListView listView = new ListView(context);
        listView.setAdapter(new HotCarAdapter(context, hotCars));
        listView.setOnItemClickListener(new HotCarClickListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
