/*
 * Lists a model's styles, grouped by year and taken from the intent, so that styles can be picked
 * for comparison. onCreate sends message 1 to CarStyleCompareMessageHandler when year data exist
 * and message 2 otherwise. Click listeners and CarDetailResultListener are given this activity.
 * The year groups, the selection count and the left and right details are package-private fields.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.CarStyleListAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.Iterator;

public class CarStyleCompareActivity extends BaseActivity {

    CarStyleListAdapter compareAdapter;
    ArrayList<CarModelYear> carModelYears;
    TextView compareNumView; // 显示对比数量TextView
    public CarModel carModel;
    FocusIphoneTreeView carModelListView;
    View emptyView;
    ArrayList<CarModelDetail> selectedDetails;
    int selectedCount = 0;
    CarDetail leftCarDetail;
    CarDetail rightCarDetail;
    int allCountry;
    Handler handler;
    public CarStyleCompareActivity() {
        // The Handler uses the creating thread's looper; messages reach
        // CarStyleCompareMessageHandler in the order sent.
        handler = new Handler(new CarStyleCompareMessageHandler(this));
    }

    void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Requests trim detail for id in the current city; index is passed to CarDetailResultListener
     * along with the result.
     */
    void loadCarDetail(String id, int index) {
        RequestManager.getInstance().submit(new TrimDetailRequest(id, app.cityCode),
                new CarDetailResultListener(this, index));
    }

    /**
     * Builds a new adapter on each call over the current carModelYears and allCountry.
     */
    void showData() {
        compareAdapter = new CarStyleListAdapter(context, carModelYears, allCountry);
        carModelListView.setAdapter(compareAdapter);
    }

    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Counts selected styles across every year group. A null carModelYears counts as zero;
     * each group's carModelDetails must be non-null.
     */
    int countSelected() {
        if (carModelYears == null) {
            return 0;
        }
        Iterator<CarModelYear> iterator = carModelYears.iterator();
        // With two groups holding one and two selected styles, the loop returns 3.
        int count = 0;
        while (iterator.hasNext()) {
            for (CarModelDetail detail : iterator.next().carModelDetails) {
                if (detail.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_compare_car_style_list);
        carModel = (CarModel) getSerializableExtra2("carModel");
        carModelYears = (ArrayList<CarModelYear>) getSerializableExtra2("carModelYears");
        // The extra must be present, since unboxing a null Integer throws NullPointerException.
        allCountry = (Integer) getSerializableExtra2("allCountry");
        carModelListView = (FocusIphoneTreeView) findViewById(R.id.carModelListView); // 对比车款ListView
        View grouplayout = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_group, null);
        // The header height is 25 dp, converted to pixels for this device.
        carModelListView.setHeaderView(grouplayout, ToastUtil.dipToPx(context, 25));
        emptyView = findViewById(R.id.emptyView); // 加载管理
        compareNumView = (TextView) findViewById(R.id.compareNum); // 累积选中对比的车款
        if (null != carModelYears && 0 != carModelYears.size()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
        carModelListView.setOnChildClickListener(new CarStyleCompareChildClickListener(this));
        LinearLayout compareLayout = (LinearLayout) findViewById(R.id.compareLayout);
        compareLayout.setOnClickListener(new CarStyleCompareButtonClickListener(this));
        TitleNavBar3View titleNavBar3View = (TitleNavBar3View) findViewById(R.id.titleNavBar3View); // 顶部栏
        // carModel must be non-null here, because its name is read without a check.
        titleNavBar3View.setTitle(carModel.name, -1);
        titleNavBar3View.setLeftButton("", R.drawable.title_back_xml, new CarStyleCompareCloseListener(this));
    }
}
