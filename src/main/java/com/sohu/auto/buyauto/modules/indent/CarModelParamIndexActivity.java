/*
 * Shows an index of parameter sections as a grid. The CarTrimmDetail list from the
 * "CarTrimmDetail" extra is reduced to its detailName values, which CarModelParamAdapter displays.
 * Grid taps go to CarModelParamItemClickListener.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.quote.adapter.CarModelParamAdapter;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;

import java.util.ArrayList;

/**
 * 车型参数配置索引目录
 */
public class CarModelParamIndexActivity extends BaseActivity {
    /**
     * Taken from the launching intent; cells are added in its order, so a cell's grid position
     * equals its index in this list.
     */
    private ArrayList<CarTrimmDetail> trimmDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_model_param_index);
        // Unchecked cast: the extra must be an ArrayList of CarTrimmDetail, and if it is null the
        // loop below throws NullPointerException.
        trimmDetails = (ArrayList<CarTrimmDetail>) getSerializableExtra2("CarTrimmDetail");

        GridView gridView = (GridView) findViewById(R.id.gridView);
        ArrayList<String> strings = new ArrayList<String>();
        for (CarTrimmDetail trimmDetail : trimmDetails) {
            strings.add(trimmDetail.detailName);
        }

        gridView.setAdapter(new CarModelParamAdapter(context, strings)); // 车型网格参数
        gridView.setOnItemClickListener(new CarModelParamItemClickListener(this));

        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("参数配置索引目录");
        titleNavBarView.setCancelButton("", new CarModelParamCloseListener(this));
        titleNavBarView.setOkVisibility(View.GONE);
    }
}
