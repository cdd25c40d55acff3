package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.framework.network.RequestManager;

/**
 * A model of the search results whose styles open the style page, with quotes or with dealers.
 */
public class SearchResultChildView extends LinearLayout {

    Context context;
    CarModel carModel;

    Handler handler = new Handler(new SearchResultHandler(this));

    public SearchResultChildView(Context context, CarModel carModel) {
        super(context);
        this.context = context;
        this.carModel = carModel;
    }

    /**
     * Loads the style's dealers for the current city; the handler then opens the style page with
     * them (message 12).
     */
    void getDealersForSimpleCarStyle(CarModelDetail carModelDetail) {
        String cityCode = ((BuyAutoApplication) context.getApplicationContext()).cityCode;
        RequestManager.getInstance().submit(new DealerListRequest(carModelDetail.tid, cityCode),
                new DealersCallback(this, carModelDetail), new CarModelDetailCallback(this, carModelDetail), null);
    }
}
