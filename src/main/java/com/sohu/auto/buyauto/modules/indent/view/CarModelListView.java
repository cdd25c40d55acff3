/*
 * Car-model list hosted in an activity. setCarModels binds a list to an AttentionCarAdapter, and a
 * row tap goes through CarModelClickListener to a model-detail request. On success
 * CarModelPriceCallback opens CarModelsListActivity; on error a message is posted that
 * MessageHandler shows as a toast. carModels, app, activity, context and handler are
 * package-visible so those helpers can read them.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.indent.adapter.AttentionCarAdapter;

import java.util.List;

/**
 * 车型列表
 * 
 * @Title CarModelListView
 */
public class CarModelListView extends LinearLayout {

    private ListView               listView;

    private AttentionCarAdapter adapter;

    /**
     * The context must be an Activity (AttentionCarActivity or AttentionActivity), because init casts it to one.
     */
    Context              context;

    private View                   view;

    /**
     * Null until setCarModels runs; no rows can be tapped before then because the adapter is
     * installed there as well.
     */
    List<CarModel>                 carModels;

    /**
     * Supplies the cityCode sent with each model-detail request.
     */
    BuyAutoApplication             app;

    Activity          activity;

    /**
     * Wraps MessageHandler as the callback on the creating thread's looper;
     * CarModelPriceErrorCallback posts error text here.
     */
    Handler                        handler = new Handler(new MessageHandler(this));

    public CarModelListView(Context context) {
        super(context);
        init(context);
    }

    public CarModelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        app = (BuyAutoApplication) this.context.getApplicationContext();
        // The cast throws if this view is inflated outside an activity.
        activity = (Activity) this.context;

        view = LayoutInflater.from(this.context).inflate(R.layout.viewflipper_car_model, this, true);

        listView = (ListView) view.findViewById(R.id.carModelListView);

        listView.setOnItemClickListener(new CarModelClickListener(this));
    }

    /**
     * Each call replaces the adapter with a new one over the given list, kept by reference; click
     * positions index into that same list.
     */
    public final void setCarModels(List<CarModel> carModels) {
        this.carModels = carModels;

        adapter = new AttentionCarAdapter(this.context, this.carModels);

        listView.setAdapter(adapter);
    }

}
