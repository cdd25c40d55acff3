/*
 * Shows followed car trims in a tree grouped by car model, with an empty layout and an add button
 * when there are none. Trim details come from the CarModelDetailDatabase singleton and are folded
 * into CarStyleGroup runs by buildStyleGroups. Those runs are handed to a new TreeViewAdapter.
 * onCreate builds a first adapter, and onResume reloads the details and, when any exist, builds a
 * fresh adapter, so changes made on other screens appear. The empty layout's add button opens
 * FocusAttentionCarActivity after storing "from" = 2 in the "order_message" preferences.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.indent.adapter.TreeViewAdapter;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的车款
 */
public class AttentionCarNewTreeViewActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout emptyView;
    private FocusIphoneTreeView treeView;
    private Button addButton;

    private SharedPreferences orderPreferences;

    /**
     * Always replaced by the output of buildStyleGroups, never edited in place.
     */
    private List<CarStyleGroup> carStyleGroups = new ArrayList<CarStyleGroup>();
    private List<CarModelDetail> carModelDetails = new ArrayList<CarModelDetail>();
    private TreeViewAdapter treeAdapter;
    private CarModelDetailDatabase carModelDetailDatabase;

    // 按车型把相邻的车款归为一组
    private List<CarStyleGroup> buildStyleGroups() {
        List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();
        for (int i = 0; i < carModelDetails.size(); i++) {
            CarModelDetail carModelDetail = carModelDetails.get(i);
            // The first entry has no predecessor to compare with, so it always opens a group.
            if (i == 0) {
                CarStyleGroup styleGroup = new CarStyleGroup();
                styleGroup.carModelId = carModelDetail.carModelId;
                styleGroup.carModelName = carModelDetail.carModelName;
                styleGroup.brandId = carModelDetail.brandId;
                styleGroup.brandName = carModelDetail.brandName;
                styleGroup.subBrandId = carModelDetail.subBrandId;
                styleGroup.subBrandName = carModelDetail.subBrandName;
                styleGroup.carModelDetails.add(carModelDetail);
                styleGroups.add(styleGroup);
            } else {
                CarModelDetail lastCarModelDetail = carModelDetails.get(i - 1);
                if (!carModelDetail.carModelId.equals(lastCarModelDetail.carModelId)) {
                    CarStyleGroup styleGroup = new CarStyleGroup();
                    styleGroup.carModelId = carModelDetail.carModelId;
                    styleGroup.carModelName = carModelDetail.carModelName;
                    styleGroup.brandId = carModelDetail.brandId;
                    styleGroup.brandName = carModelDetail.brandName;
                    styleGroup.subBrandId = carModelDetail.subBrandId;
                    styleGroup.subBrandName = carModelDetail.subBrandName;
                    styleGroup.carModelDetails.add(carModelDetail);
                    styleGroups.add(styleGroup);
                } else {
                    // Same model as the previous entry, so the group opened for that run is the
                    // last one in the list.
                    styleGroups.get(styleGroups.size() - 1).carModelDetails.add(carModelDetail);
                }
            }
        }
        return styleGroups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_attention_car_new_treeview);
        orderPreferences = getSharedPreferences("order_message", Context.MODE_PRIVATE);
        // 顶部
        TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("关注的车款");
        titleNavBar.setOkButton(null, R.drawable.attention_set_add_xml, new AttentionCarTreeFollowListener(this));

        // 底部
        BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showCancelButton("", new AttentionCarTreeCloseListener(this));
        bottomNavBarView.hideRightButton();

        // 界面
        carModelDetailDatabase = CarModelDetailDatabase.getInstance(context);
        carModelDetails = carModelDetailDatabase.getCarModelDetails(true);
        // Must follow the load, since buildStyleGroups reads the carModelDetails field rather than
        // taking a parameter.
        carStyleGroups = buildStyleGroups();
        treeAdapter = new TreeViewAdapter(context, carStyleGroups);
        treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
        treeView.setAdapter(treeAdapter);
        View groupHeaderView = LayoutInflater.from(context).inflate(R.layout.adapter_attention_brand_group, null);
        // The pinned group header is 25 dp tall, converted to pixels for this device by
        // ToastUtil.dipToPx.
        treeView.setHeaderView(groupHeaderView, ToastUtil.dipToPx(context, 25));
        emptyView = (LinearLayout) findViewById(R.id.attention_car_empty);
        addButton = (Button) findViewById(R.id.attention_bt);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // Clears the list from the last load before a fresh one is fetched; the groups are then
        // rebuilt from the new list.
        carModelDetails.clear();
        carModelDetails = carModelDetailDatabase.getCarModelDetails(true);
        carStyleGroups = buildStyleGroups();
        // With no trims the tree is hidden and the add button is armed; otherwise a new adapter
        // over the rebuilt groups replaces the old one.
        if (carModelDetails.size() == 0) {
            treeView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
        } else {
            treeView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            treeAdapter = new TreeViewAdapter(context, carStyleGroups);
            treeView.setAdapter(treeAdapter);
        }
        super.onResume();
    }

    final void startFocusAttentionCar() {
        Intent intent = new Intent(this, FocusAttentionCarActivity.class);
        SharedPreferences.Editor e = orderPreferences.edit();
        // "from" = 2 marks this screen as the entry point, unlike the 1 written by the
        // followed-car and browsing screens; commit stores it before the activity starts.
        e.putInt("from", 2);
        e.commit();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.attention_bt:
            MobclickAgent.onEvent(context, "B_FollowedCarList_Add", "button");
            startFocusAttentionCar();
            break;
        }
    }
}
