/*
 * Builds a full-size expandable list of a model's styles with a pinned year header, then waits for
 * setData to supply the rows through a CarModelsExpandableAdapter, which also gets this view and
 * the list screen. There is no adapter until setData runs, so refresh does nothing before then.
 * openCarModelDetail submits a dealer request, and its success and failure callbacks both carry
 * this view and the chosen style. isChecked reports atTop to whoever polls the Checkable.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.CarModelsListActivity;
import com.sohu.auto.buyauto.modules.price.Checkable;
import com.sohu.auto.buyauto.modules.price.adapter.CarModelsExpandableAdapter;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * Styles page of the model screen: the model's styles grouped by year, each with a compare
 * button. A style opens the style page.
 */
public class CarModelView extends LinearLayout implements Checkable {

    public Context context;
    CarModelsListActivity listActivity;
    BuyAutoApplication app;
    CarModel carModel;
    CarModelsExpandableAdapter adapter;
    FocusIphoneTreeView treeView;
    /**
     * True while the list shows its first row.
     */
    boolean atTop = true;
    public CarInfoDatabase carInfoManager;
    public CarInfoSaved carInfoSaved = new CarInfoSaved();

    Handler handler = new Handler(new CarModelViewHandler(this));

    public CarModelView(CarModelsListActivity activity) {
        super(activity);
        this.context = activity;
        this.listActivity = activity;
        // The application object supplies the city code that the dealer request reads.
        app = (BuyAutoApplication) context.getApplicationContext();
        carInfoManager = CarInfoDatabase.create(context);
        treeView = new FocusIphoneTreeView(context);
        // The header is inflated with a null parent, so its layout's own size attributes are
        // dropped and its height is passed below as 25dp converted to pixels.
        View pinnedView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        treeView.setHeaderView(pinnedView, ToastUtil.dipToPx(context, 25));
        // A null indicator removes the platform's expand arrow from the group rows.
        treeView.setGroupIndicator(null);
        treeView.setOnChildClickListener(new CarModelChildClickListener2(this));
        treeView.setOnScrollListener(new CarModelScrollListener(this));
        addView(treeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(CarModel carModel, ArrayList<CarModelYear> modelYears) {
        this.carModel = carModel;
        // Each call builds a fresh adapter and swaps it into the tree, replacing any previous one.
        adapter = new CarModelsExpandableAdapter(context, carModel, modelYears, this, listActivity);
        treeView.setAdapter(adapter);
    }

    /**
     * Redraws the rows, so compare and follow marks follow the stores.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the style's dealers, then opens the style page with them (message 12); on failure it
     * opens without dealers.
     */
    static void openCarModelDetail(CarModelView view, CarModelDetail detail) {
        // The city code is read when the call is made, so a city changed since construction is the
        // one used.
        RequestManager.getInstance().submit(new DealerListRequest(detail.tid, view.app.cityCode),
                new CarModelDealersCallback(view, detail), new CarModelQuoteCallback(view, detail), null);
    }

    @Override
    public boolean isChecked() {
        return atTop;
    }
}
