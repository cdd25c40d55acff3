/*
 * Shows the browsing history of car trims in the same grouped tree as the followed-trims screen,
 * with an empty layout and an add button when the history is empty. Records come from
 * BrowsingDetailsDatabase, are folded into CarStyleGroup runs by buildStyleGroups, and are
 * reloaded on every resume. The title bar's right button shows an edit icon or a done icon
 * depending on editMode. refreshTreeView rebuilds the adapter with an editing flag and this
 * activity, so the adapter and the listeners built with this activity reach its fields.
 * clearBrowsing switches the screen to its empty state and hides the title button.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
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

public class BrowsingTreeViewActivity extends BaseActivity implements View.OnClickListener {
    private BrowsingDetailsDatabase browsingStore;
    private TitleNavBarView titleNavBar;
    private LinearLayout emptyView;
    /**
     * Package-private, like treeAdapter, carStyleGroups and editMode, so listener classes in this
     * package can reach them.
     */
    FocusIphoneTreeView treeView;
    TreeViewAdapter treeAdapter;
    List<CarStyleGroup> carStyleGroups = new ArrayList<CarStyleGroup>();
    /**
     * Set to null by clearBrowsing; onResume and refreshTitleBar check for null before using it.
     */
    private List<CarModelDetail> browsingDetails = new ArrayList<CarModelDetail>();
    private Button addButton;

    private SharedPreferences orderPreferences;
    /**
     * true shows the edit icon and listener, false the done ones; nothing in this class changes
     * it.
     */
    boolean editMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_browsing_treeview);
        orderPreferences = getSharedPreferences("order_message", Context.MODE_PRIVATE);

        // 顶部
        browsingStore = BrowsingDetailsDatabase.create(context);
        browsingDetails = browsingStore.getBrowsingDetails();
        // Groups are built before refreshTitleBar, which itself depends only on browsingDetails.
        carStyleGroups = buildStyleGroups();
        refreshTitleBar();

        // 底部
        BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showCancelButton("", new BrowsingTreeViewCloseListener(this));
        bottomNavBarView.hideRightButton();

        // 界面
        treeAdapter = new TreeViewAdapter(context, carStyleGroups);
        treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
        treeView.setAdapter(treeAdapter);
        View groupHeaderView = LayoutInflater.from(context).inflate(R.layout.adapter_attention_brand_group, null);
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
        // The null check covers a prior clearBrowsing, which leaves the field null.
        if (browsingDetails != null) {
            browsingDetails.clear();
        }
        // A fresh list replaces the field, so the null left by clearBrowsing lasts only until the
        // next resume.
        browsingDetails = browsingStore.getBrowsingDetails();
        carStyleGroups = buildStyleGroups();
        // An empty history hides the tree and arms the add button; otherwise a new adapter without
        // the editing flag replaces the current one, so a resume shows the plain list.
        if (browsingDetails.size() == 0) {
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

    // 创建分组集合
    private List<CarStyleGroup> buildStyleGroups() {
        List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();
        for (int i = 0; i < browsingDetails.size(); i++) {
            CarModelDetail carModelDetail = browsingDetails.get(i);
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
                CarModelDetail lastCarModelDetail = browsingDetails.get(i - 1);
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
                    styleGroups.get(styleGroups.size() - 1).carModelDetails.add(carModelDetail);
                }
            }
        }
        return styleGroups;
    }

    /**
     * An instance field, initialised at construction despite where it sits in the file; it wraps
     * BrowsingTreeViewHandler, which receives this activity, and runs on the main looper.
     */
    Handler handler = new Handler(new BrowsingTreeViewHandler(this));

    /**
     * Looks the title bar up on every call, so it works in onCreate before the other views are
     * found. With no records the right button is left as the layout set it; otherwise editMode
     * picks the icon and listener.
     */
    final void refreshTitleBar() {
        titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("浏览记录");
        if (browsingDetails != null && browsingDetails.size() > 0) {
            if (editMode) {
                titleNavBar.setOkButton(null, R.drawable.attention_cancel_icon, new BrowsingTreeViewEditListener(this));
            } else {
                titleNavBar.setOkButton(null, R.drawable.btn_complete_xml, new BrowsingTreeViewDoneListener(this));
            }
        }
    }

    // 刷新标题栏并按给定的编辑状态重建列表适配器
    final void refreshTreeView(boolean editing) {
        refreshTitleBar();
        // The four-argument adapter receives the editing flag and this activity; the two-argument
        // form used in onCreate and onResume passes neither.
        treeAdapter = new TreeViewAdapter(context, carStyleGroups, editing, this);
        treeView.setAdapter(treeAdapter);
    }

    /**
     * Empties and then nulls browsingDetails, shows the empty layout with its add button armed,
     * and hides the title bar's right button; carStyleGroups is left untouched.
     */
    public final void clearBrowsing() {
        browsingDetails.clear();
        browsingDetails = null;
        treeView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        titleNavBar.setOkVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.attention_bt:
            MobclickAgent.onEvent(context, "B_FollowedCarList_Add", "button");
            Intent intent = new Intent(this, FocusAttentionCarActivity.class);
            SharedPreferences.Editor e = orderPreferences.edit();
            // "from" = 1 here, the same value the followed-car list writes, not the 2 written by
            // the followed-trims screen.
            e.putInt("from", 1);
            e.commit();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
            break;
        }
    }
}
