/*
 * Lists the pages of a multi-page article, using the involved-models layout for its list and
 * bottom bar. Both the "SubPage" list and the "index" extra are read from the intent.
 * selectedIndex is passed to PageListAdapter, and row clicks go to PageListItemClickListener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SubPage;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.PageListAdapter;

import java.util.ArrayList;

/**
 * 多页索引列表
 */
public class PageListActivity extends BaseActivity {

    private ArrayList<SubPage> subPages;
    private int selectedIndex;
    private ListView listView;
    private String title;
    private PageListAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_involve_car_model);
        subPages = (ArrayList<SubPage>) getSerializableExtra2("SubPage");
        // Unboxes the Integer. If the "index" extra is missing, the null value throws
        // NullPointerException here.
        selectedIndex = (Integer) getSerializableExtra2("index");

        title = "本文共" + subPages.size() + "页";
        listView = (ListView) findViewById(R.id.listView);
        adapter = new PageListAdapter(context, subPages, selectedIndex);
        listView.setAdapter(adapter);

        BottomNavBarView bottomBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomBarView.showCancelButton("", new PageListFinishClickListener(this));
        listView.setOnItemClickListener(new PageListItemClickListener(this));
    }
}
