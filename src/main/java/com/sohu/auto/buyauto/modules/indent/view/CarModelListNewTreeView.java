/*
 * Compound view that inflates the car-model layout into itself and attaches an
 * ExpandCarModelAdapter to its list. The adapter is built over a private list that starts empty,
 * and no member of this class adds to it or sets a click listener. Only the two-argument
 * constructor exists, so the view is meant to be created from an XML layout.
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

public class CarModelListNewTreeView extends LinearLayout {

    private ListView               listView;

    private ExpandCarModelAdapter adapter;

    private Context              context;

    private ArrayList<ExpandCarModel> carModels = new ArrayList<ExpandCarModel>();

    private View                   view;

    public CarModelListNewTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // With attachToRoot true the layout becomes this LinearLayout's children, and the returned
        // view is this view itself.
        view = LayoutInflater.from(this.context).inflate(R.layout.viewflipper_car_model, this, true);

        listView = (ListView) view.findViewById(R.id.carModelListView);

        adapter = new ExpandCarModelAdapter(this.context, carModels);

        listView.setAdapter(adapter);

    }

}
