/*
 * Panel that shows one car style's name, guide price and logo above a dealer list for the
 * application's city, with a picture count and a tap-through to the picture viewer. init inflates
 * the layout, wires the listeners, then sends the dealer and picture-class requests and starts
 * CarStyleDataLoadThread. Replies arrive through callbacks and through the Handler backed by
 * SelectCarStyleDetailHandler, which fill the package-private fields and call the show methods.
 * showDealers, showEmptyView and showErrorView each leave exactly one of the list, error and empty
 * panels visible.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.adapter.DealerAdapter;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class SelectCarStyleDetailView extends LinearLayout {

    CarModelDetail carModelDetail;
    /**
     * Starts as an empty list; showDealers binds an adapter to whatever list this field holds at
     * that moment.
     */
    List<Dealer> dealers = new ArrayList<Dealer>();
    /**
     * openPicsDetail reads the first entry, so it must only run once at least one class is loaded.
     */
    ArrayList<PicClass> picClasses = new ArrayList<PicClass>();
    int picCount = 0;
    HistoryDatabase dataManager;

    Context context;
    BuyAutoApplication app;

    private View rootView;
    private TextView nameView;
    private TextView priceView;
    private ImageView carImage;
    private View closeView;
    TextView picCountView;
    private SharedPreferences orderPrefs;

    View errorView;
    View emptyView;
    private TextView emptyTipView;

    PullToRefreshListView listView;
    DealerAdapter adapter;

    public SelectCarStyleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SelectCarStyleDetailView(Context context, CarModelDetail carModelDetail) {
        super(context);
        this.context = context;
        this.carModelDetail = carModelDetail;
        init();
    }

    /**
     * Created by a field initializer, so it exists before init sends any request; it binds to the
     * Looper of the constructing thread.
     */
    Handler handler = new Handler(new SelectCarStyleDetailHandler(this));

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_select_car_style_detail, this);
        app = (BuyAutoApplication) context.getApplicationContext();
        orderPrefs = context.getSharedPreferences("order_message", Context.MODE_PRIVATE);
        dataManager = HistoryDatabase.create(context);
        picCountView = (TextView) findViewById(R.id.pic_count);
        nameView = (TextView) findViewById(R.id.car_style_name);
        priceView = (TextView) findViewById(R.id.car_style_guide_price);
        carImage = (ImageView) findViewById(R.id.car_model_image);
        closeView = findViewById(R.id.close);
        emptyView = findViewById(R.id.emptyView);
        emptyTipView = (TextView) findViewById(R.id.empty_tip);
        emptyTipView.setText("本车款暂无经销商，敬请期待！");
        errorView = findViewById(R.id.errorView);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Mode.DISABLED turns off both pull gestures on this list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        nameView.setText(carModelDetail.tname);
        priceView.getPaint().setFakeBoldText(true);
        // The 万 unit is stripped, so 12.98万 shows as 12.98.
        priceView.setText(carModelDetail.refPrice.replace("万", ""));
        try {
            app.getImageLoader().displayImage(carImage, carModelDetail.logo, "Maps");
        } catch (Exception e) {
            // Failures in image loading are rethrown unchecked and abort construction.
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        errorView.setOnClickListener(new DealerClickListener(this));
        carImage.setOnClickListener(new PicsClickListener(this));
        loadDealers(carModelDetail);
        loadPicClasses(true);
        orderPrefs.edit().putBoolean("history_scroll_to_top", true).commit();
        new CarStyleDataLoadThread(this).start();
    }

    /**
     * Reads the tid from the detail passed in rather than from the field, and pairs it with the
     * application's city code.
     */
    void loadDealers(CarModelDetail carModelDetail) {
        DealerListRequest request = new DealerListRequest(carModelDetail.tid, app.cityCode);
        CarStyleListCallback listener = new CarStyleListCallback(this);
        CarStyleListErrorCallback errorListener = new CarStyleListErrorCallback(this);
        RequestManager.getInstance().submit(request, listener, errorListener);
    }

    void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    void loadPicClasses(boolean refresh) {
        PicDataCallback picClassListener = new PicDataCallback(this, refresh);
        PicErrorCallback errorListener = new PicErrorCallback(this);
        PicTypeRequest request = new PicTypeRequest(carModelDetail.carModelId);
        // With refresh set, the request goes out with two null extra arguments and no
        // PicErrorCallback; without it, PicErrorCallback is passed as the error listener.
        if (refresh) {
            RequestManager.getInstance().submit(request, picClassListener, null, null);
        } else {
            RequestManager.getInstance().submit(request, picClassListener, errorListener);
        }
    }

    void showDealers() {
        // A new DealerAdapter is created on each call and carries the detail along with the
        // dealers list.
        adapter = new DealerAdapter(context, dealers, carModelDetail);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    void showEmptyView() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    void showErrorView() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    // 按第一个图片分类请求图片列表
    void openPicsDetail() {
        // Only the id and name are copied into the CarModel that is handed to PicInfosCallback.
        CarModel carModel = new CarModel();
        carModel.id = carModelDetail.carModelId;
        carModel.name = carModelDetail.carModelName;
        // The class id is turned into a string through String.valueOf, so an id of 5 is sent as 5,
        // with 0 as the last argument.
        PicListRequest request = new PicListRequest(carModelDetail.carModelId, new StringBuilder(String.valueOf(picClasses.get(0).id)).toString(), 0);
        PicInfosCallback listener = new PicInfosCallback(this, carModel);
        RequestManager.getInstance().submit(request, listener);
    }

    public final void setCloseClickListener(OnClickListener closeClickListener) {
        // findViewById returns null when the layout has no close view, and in that case the
        // listener is skipped.
        if (closeView != null) {
            closeView.setOnClickListener(closeClickListener);
        }
    }
}
