package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.CarModelDetailNewAdapter;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleQuoteRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * A model's styles grouped by year, each row with a follow button ("attention") or a compare
 * button (any other source type). A style opens the style page with its quotes, or with its
 * dealers when it has no quotes.
 */
public class FocusSeriesNewChildView extends LinearLayout {

    Context context;
    BuyAutoApplication application;
    CarModel carModel;
    ArrayList<CarModelYear> carModelYears;
    private String sourceType = "attention";
    private CarModelDetailNewAdapter adapter;
    private FocusIphoneTreeView treeView;

    Handler handler = new Handler(new FocusSeriesHandler(this));

    public FocusSeriesNewChildView(Context context) {
        super(context);
        this.context = context;
        application = (BuyAutoApplication) context.getApplicationContext();
        treeView = new FocusIphoneTreeView(context);
        View pinnedView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        treeView.setHeaderView(pinnedView, ToastUtil.dipToPx(context, 25));
        treeView.setGroupIndicator(null);
        treeView.setOnChildClickListener(new FocusSeriesChildClickListener(this));
        addView(treeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
        if (adapter != null) {
            adapter.setMode(sourceType);
        }
    }

    public void setCarModel(CarModel carModel, ArrayList<CarModelYear> carModelYears) {
        this.carModel = carModel;
        this.carModelYears = carModelYears;
        adapter = new CarModelDetailNewAdapter(context, carModel, carModelYears);
        adapter.setMode(sourceType);
        treeView.setAdapter(adapter);
    }

    /**
     * Loads the first page of the style's quotes; the handler then opens the style page (message
     * 1).
     */
    static void openSeriesDetail(FocusSeriesNewChildView view, CarModelDetail detail, String cityCode) {
        RequestManager.getInstance().submit(
                new CarStyleQuoteRequest(detail.tid, 1, 10, 3, view.application.getBoundUserId(), cityCode),
                new FocusSeriesQuotesCallback(view, detail), new FocusSeriesCallback(view, detail), null);
    }

    /**
     * Loads the style's dealers; the handler then opens the style page with them (message 12).
     */
    static void openCarModelDetail(FocusSeriesNewChildView view, CarModelDetail detail) {
        RequestManager.getInstance().submit(new DealerListRequest(detail.tid, view.application.cityCode),
                new FocusSeriesDealersCallback(view, detail), new FocusSeriesDealerCallback(view, detail), null);
    }
}
