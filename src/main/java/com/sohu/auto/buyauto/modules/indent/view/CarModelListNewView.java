/*
 * Builds the same way as CarModelListNewTreeView, but both the code and the XML constructors go
 * through init. init inflates the car-model layout into this view, finds its list and attaches an
 * ExpandCarModelAdapter over a private list that starts empty. No member here adds items or
 * handles clicks.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.ExpandCarModel;
import com.sohu.auto.buyauto.modules.indent.adapter.ExpandCarModelAdapter;

import java.util.ArrayList;

/**
 * 车型列表 （新）
 */
public class CarModelListNewView extends LinearLayout {

    private ListView               listView;

    private ExpandCarModelAdapter adapter;

    private Context              context;

    private ArrayList<ExpandCarModel> carModels = new ArrayList<ExpandCarModel>();

    private View                   view;

    public CarModelListNewView(Context context) {
        super(context);
        init(context);
    }

    public CarModelListNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // With attachToRoot true, inflate returns this view, so view and this are the same object
        // and the lookup below searches the inflated children.
        view = LayoutInflater.from(this.context).inflate(R.layout.viewflipper_car_model, this, true);

        listView = (ListView) view.findViewById(R.id.carModelListView);

        // The adapter is given the carModels list itself, which stays empty unless something
        // outside this class fills it.
        adapter = new ExpandCarModelAdapter(this.context, carModels);

        listView.setAdapter(adapter);
    }

}
