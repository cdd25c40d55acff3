/*
 * Shows every style of one model, grouped by year, with a bottom bar showing how many cars are
 * saved for comparison. onCreate shows the loading view and requests the model's styles for the
 * current city; CarStyleListDataListener and CarStyleListErrorListener receive the result and are
 * given this activity. The compare count is read from CarInfoDatabase each time the bottom bar is
 * built: in onCreate, on return from request code 7, and from refreshBottomBar.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.CarBrandExpandableAdapter;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

public class CarStyleListActivity extends BaseActivity {

    public CarModel carModel;
    CarModelDetail carModelDetail;
    private CarInfoDatabase carInfoDatabase;
    CarBrandExpandableAdapter carModelAdapter; // 车款适配器
    ArrayList<CarModelYear> carModelYears;
    FocusIphoneTreeView carModelListView;
    View emptyView;
    View loadingView;
    Handler handler;
    public CarStyleListActivity() {
        // The Handler uses the creating thread's looper and passes messages to
        // CarStyleListMessageHandler.
        handler = new Handler(new CarStyleListMessageHandler(this));
    }
    private View compareBar;
    /**
     * setupBottomBar updates this only when the count is positive, while refreshBottomBar always
     * does; with no saved cars it keeps its last value.
     */
    private String compareCount = "0";

    void hideLoadingViews() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over the model, the passed-in style and the year groups each time it
     * runs.
     */
    void showData() {
        carModelAdapter = new CarBrandExpandableAdapter(context, carModel, carModelDetail, carModelYears);
        carModelListView.setAdapter(carModelAdapter);
    }

    void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request code 7, whatever the result code, the adapter is refreshed and
        // the bottom bar rebuilt, because the compare count may have changed. carModelAdapter may
        // not exist yet if the style data have not arrived.
        switch (requestCode) {
            case 7:
                if (carModelAdapter != null) {
                    carModelAdapter.notifyDataSetChanged();
                }
                setupBottomBar();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // overridePendingTransition is called right after finish, which is the point where the
            // exit transition takes effect.
            overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_style_list);
        // The extra keys here are capitalised, "CarModel" and "CarModelDetail"; carModel must be
        // present, since its id is read below.
        carModel = (CarModel) getSerializableExtra2("CarModel"); // 获取车型
        carModelDetail = (CarModelDetail) getSerializableExtra2("CarModelDetail");
        carInfoDatabase = CarInfoDatabase.create(context);
        carModelListView = (FocusIphoneTreeView) findViewById(R.id.carModelListView); // 车款ListView
        View grouplayout = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        carModelListView.setHeaderView(grouplayout, ToastUtil.dipToPx(context, 25));
        emptyView = findViewById(R.id.emptyView); // 加载管理
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // The request needs carModel.id and the app's city code; the listeners passed with it are
        // given this activity.
        ModelDetailRequest getCarsRequest = new ModelDetailRequest(carModel.id, app.cityCode);
        // 获取车款
        RequestManager.getInstance().submit(getCarsRequest, new CarStyleListDataListener(this),
                new CarStyleListErrorListener(this), null);
        carModelListView.setOnChildClickListener(new CarStyleListChildClickListener(this));
        // The bar is built here before any style data arrive, and it does not depend on
        // carModelAdapter.
        setupBottomBar();
    }

    /**
     * Each call inflates a new compare bar and passes it to setTitleView instead of editing the
     * previous one. With 3 saved cars the text reads "3"; with none the bar is INVISIBLE, so it
     * still takes up its space.
     */
    private void setupBottomBar() {
        BottomNavBarView barView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        int num = carInfoDatabase.getAllCarInfo().size();
        compareBar = LayoutInflater.from(this).inflate(R.layout.view_bottombar_compare, null);
        TextView compareNum = (TextView) compareBar.findViewById(R.id.view_bottombar_compare_text2);
        if (0 < num) {
            compareBar.setVisibility(View.VISIBLE);
            compareCount = num + "";
            compareNum.setText(compareCount);
        } else {
            compareBar.setVisibility(View.INVISIBLE);
        }
        compareBar.setOnClickListener(new CarStyleListContrastListener(this));
        barView.setTitleView(compareBar);
        barView.showCancelButton("", new CarStyleListCloseClickListener(this));
        barView.showNavigator();
    }

    /**
     * Sets compareCount from the database, then rebuilds the bar, which queries the database
     * again.
     */
    public final void refreshBottomBar() {
        int num = carInfoDatabase.getAllCarInfo().size();
        compareCount = num + "";
        setupBottomBar();
    }
}
