/*
 * Shows the quick recommendation choices held in app.fastChoose as a plain text list. Row clicks
 * go to RecommendCarItemClickListener, and the title bar shows a fixed title with only a cancel
 * action.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.FastChoose;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.PriceTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速推荐选车
 */
public class RecommendCarActivity extends BaseActivity {
    private ListView listView;
    private PriceTextAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recommend_car);

        List<String> strings = new ArrayList<String>();
        // app.fastChoose must not be null. Row i holds the scopeTitle of entry i, so list
        // positions match the order of fastChooses.
        for (FastChoose fastChoose : app.fastChoose) {
            strings.add(fastChoose.scopeTitle);
        }
        listView = (ListView) findViewById(R.id.carPriceListView);
        // The adapter gets the titles in the same order as fastChoose, so a clicked position can
        // be looked up directly in app.fastChoose.
        adapter = new PriceTextAdapter(context, strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendCarItemClickListener(this));

        TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("快速推荐选车");
        titleNavBar.setCancelButton("", new RecommendCarFinishClickListener(this));
        // Hiding the OK button leaves cancel as the title bar's only action.
        titleNavBar.setOkVisibility(View.GONE);
    }
}
