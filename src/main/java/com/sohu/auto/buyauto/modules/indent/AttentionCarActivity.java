/*
 * Lists the followed car models, or an empty-state layout when there are none, and sends the user
 * to FocusAttentionCarActivity to add more. Models are reloaded from CarModelDbHelper on each
 * resume. A tap on the empty layout first writes "from" = 1 into the "order_message" preferences
 * and then opens that activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.view.CarModelListView;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的车
 */
public class AttentionCarActivity extends BaseActivity implements View.OnClickListener {

    private CarModelListView carModelListView;
    private LinearLayout emptyView;
    private CarModelDbHelper carModelStore;
    /**
     * Private "order_message" preferences; only the "from" key is written here.
     */
    private SharedPreferences orderPreferences;

    private List<CarModel> carModels = new ArrayList<CarModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_attention_car);
        orderPreferences = getSharedPreferences("order_message", Context.MODE_PRIVATE);
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.attentionTitleNavBarView);
        titleNavBarView.showMessage("关注的车");
        titleNavBarView.setCancelButton("", new AttentionCarCloseListener(this));
        titleNavBarView.setOkButton("添加关注", -1, new AttentionCarAddListener(this));
        // 界面
        carModelListView = (CarModelListView) findViewById(R.id.attention_car_lv);
        emptyView = (LinearLayout) findViewById(R.id.attention_car_empty);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        carModels.clear();
        carModelStore = CarModelDbHelper.create(context);
        carModels.addAll(carModelStore.loadAll());
        // The click listener on the empty layout is attached only in this branch; it is not
        // removed later, but the layout is hidden once the list has entries.
        if (carModels.size() == 0) {
            carModelListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(this);
        } else {
            carModelListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            carModelListView.setCarModels(carModels);
        }
        super.onResume();
    }

    /**
     * commit writes synchronously, so "from" is already stored when the next activity starts; the
     * transition pairs a bottom-to-top enter animation with an empty exit one.
     */
    final void startFocusAttentionCar() {
        Intent intent = new Intent(this, FocusAttentionCarActivity.class);
        SharedPreferences.Editor e = orderPreferences.edit();
        e.putInt("from", 1);
        e.commit();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Only the empty layout is routed here; the title bar's add button has its own listener.
        case R.id.attention_car_empty:
            MobclickAgent.onEvent(context, "B_FollowedCarList_Add", "button");
            startFocusAttentionCar();
            break;
        }
    }
}
