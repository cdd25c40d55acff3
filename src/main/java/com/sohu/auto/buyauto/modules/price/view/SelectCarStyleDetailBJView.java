/*
 * Panel that shows one car style's name, guide price and logo above a quote list and a picture
 * count, all drawn from the CarModelDetail it is built with. init inflates the layout, wires the
 * click listeners, sends the quote and picture-class requests and starts BJDataLoadThread. Replies
 * come back through callbacks and through the Handler backed by BJViewHandler, which read and
 * replace the package-private fields such as picClasses, picCount and adapter. The click listeners
 * call loadQuotes and loadPicClasses again to retry.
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
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteAdapter;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.buyauto.protocol.quote.CarStyleRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

public class SelectCarStyleDetailBJView extends LinearLayout {

    /**
     * init dereferences this detail, so it must be set before init runs; the CarModelDetail
     * constructor assigns it first.
     */
    CarModelDetail carModelDetail;
    HistoryDatabase dataManager;
    /**
     * Starts as an empty list rather than null; BJCarSelectClickListener treats an empty list as
     * not loaded yet.
     */
    ArrayList<PicClass> picClasses = new ArrayList<PicClass>();

    Context context;
    BuyAutoApplication app;

    private View contentView;
    private TextView nameView;
    private TextView priceView;
    private ImageView carImage;
    private View closeView;
    TextView picCountView;
    private SharedPreferences orderPrefs;

    View errorView;
    View dataView;
    View emptyView;
    private TextView emptyTipView;

    NoScrollListView listView;
    QuoteAdapter adapter;
    private final int pageSize = 10;
    /**
     * The quotes page number; loadQuotes resets it to 1 before each request.
     */
    private int page = 1;
    int picCount = 0;

    public SelectCarStyleDetailBJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SelectCarStyleDetailBJView(Context context, CarModelDetail carModelDetail) {
        super(context);
        this.context = context;
        this.carModelDetail = carModelDetail;
        init();
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before init
     * submits any request that reports back through it; Handler(Callback) binds to the Looper of
     * the thread that constructs the view.
     */
    Handler handler = new Handler(new BJViewHandler(this));

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_select_car_style_detail_bj, this);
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
        dataView = findViewById(R.id.dataView);
        listView = (NoScrollListView) findViewById(R.id.listView);
        // The initial adapter over the detail's quotes; BJViewHandler code 0 replaces it and code
        // 1 only notifies it.
        adapter = new QuoteAdapter(context, carModelDetail.quotes);
        listView.setAdapter(adapter);
        nameView.setText(carModelDetail.tname);
        priceView.getPaint().setFakeBoldText(true);
        // The 万 unit is stripped, so 12.98万 displays as 12.98; refPrice must be non-null.
        priceView.setText(carModelDetail.refPrice.replace("万", ""));
        try {
            app.getImageLoader().displayImage(carImage, carModelDetail.logo, "Maps");
        } catch (Exception e) {
            // Any exception from image loading is rethrown unchecked, so constructing the view
            // fails with it.
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        errorView.setOnClickListener(new BJRefreshClickListener(this));
        carImage.setOnClickListener(new BJCarSelectClickListener(this));
        listView.setOnItemClickListener(new BJQuoteClickListener(this));
        loadQuotes();
        loadPicClasses(true);
        orderPrefs.edit().putBoolean("history_scroll_to_top", true).commit();
        new BJDataLoadThread(this).start();
    }

    void loadPicClasses(boolean refresh) {
        BJPicClassCallback picClassListener = new BJPicClassCallback(this, refresh);
        // The refresh flag only chooses the submit overload: true passes two extra null arguments,
        // and false uses the two-argument form.
        if (refresh) {
            RequestManager.getInstance().submit(new PicTypeRequest(carModelDetail.carModelId), picClassListener, null, null);
        } else {
            RequestManager.getInstance().submit(new PicTypeRequest(carModelDetail.carModelId), picClassListener);
        }
    }


    final void loadQuotes() {
        page = 1;
        // The request uses the style's tid, the fixed page 1, the bound user id and the
        // application's city code, with empty strings for the other text arguments.
        CarStyleRequest request = new CarStyleRequest(carModelDetail.tid, "", page, app.getBoundUserId(), app.cityCode, "");
        QuotePageCallback listener = new QuotePageCallback(this);
        BJNetErrorCallback errorListener = new BJNetErrorCallback(this);
        RequestManager.getInstance().submit(request, listener, errorListener);
    }

    public final void setCloseClickListener(OnClickListener closeClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(closeClickListener);
        }
    }
}
