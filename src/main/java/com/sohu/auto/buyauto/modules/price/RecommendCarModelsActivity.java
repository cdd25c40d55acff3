/*
 * Lists the car models passed in the "carModels" extra, under the heading from the "title" extra.
 * Row clicks go to RecommendCarModelItemClickListener. requestCarModelDetail fetches one model's
 * detail by id and city and hands that same model to the success callback, so the callback has
 * both the model and the reply.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.RecommendCarModelsAdapter;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 车款
 */
public class RecommendCarModelsActivity extends BaseActivity {
    private ListView listView;

    private String title;
    ArrayList<CarModel> carModels;
    private RecommendCarModelsAdapter adapter;
    Handler handler = new Handler(new RecommendCarModelsMessageHandler(this));

    /**
     * Each call is a separate request. Several taps send several requests, and each callback keeps
     * its own model.
     */
    void requestCarModelDetail(CarModel model) {
        RequestManager.getInstance().submit(new ModelDetailRequest(model.id, app.cityCode), new RecommendCarModelsSuccessCallback(this, model),
                new RecommendCarModelsErrorCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recommend_car_models);

        // An unchecked cast of the extra. The adapter is built directly on this list.
        carModels = (ArrayList<CarModel>) getSerializableExtra2("carModels");
        title = getIntent().getStringExtra("title");
        listView = (ListView) findViewById(R.id.listView);
        adapter = new RecommendCarModelsAdapter(context, carModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendCarModelItemClickListener(this));

        TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage(title);
        titleNavBar.setCancelButton("", new RecommendCarModelsFinishClickListener(this));
        titleNavBar.setOkVisibility(View.GONE);
    }
}
