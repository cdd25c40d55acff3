/*
 * Lists the car models named by the modelIds extra. onCreate shows a loading view and submits a
 * ModelListRequest for that string; its callbacks and handler are all given this activity, and
 * hideLoading is there for them. While alive, the activity registers itself in app.involveActivity
 * so other code can reach the current instance.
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
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.InvolveCarModelAdapter;
import com.sohu.auto.buyauto.protocol.r.ModelListRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 本文提及车型
 */
public class InvolveCarModelActivity extends BaseActivity {

    Handler handler = new Handler(new InvolveCarModelMessageHandler(this));
    ListView listView;
    View loadingView;
    ArrayList<CarModel> carModels;
    InvolveCarModelAdapter adapter;
    private String modelIds;

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_involve_car_model);
        modelIds = getIntent().getStringExtra("modelIds");
        // Overwrites whatever instance was registered before, so the newest one always wins.
        app.involveActivity = this;

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        ModelListRequest request = new ModelListRequest(modelIds);
        RequestManager.getInstance().submit(request, new InvolveCarModelSuccessCallback(this), new InvolveCarModelErrorCallback(this), null);

        listView = (ListView) findViewById(R.id.listView);

        BottomNavBarView bottomBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomBarView.showCancelButton("", new InvolveCarModelFinishClickListener(this));
        listView.setOnItemClickListener(new InvolveCarModelItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the slot only if it still points here. Without this check, an older instance
        // destroyed late would erase a newer instance's registration.
        if (app.involveActivity == this) {
            app.involveActivity = null;
        }
        super.onDestroy();
    }
}
