/*
 * Shows the quotes for one car style: it reads a style or, failing that, a model from the intent,
 * asks the server for quotes, and switches the screen between loading, error, empty and content
 * states. Request callbacks and click listeners are given this activity and reach its
 * package-private methods and fields. A Handler built in the constructor queues numbered messages,
 * such as 102, 103 and 105, to CarStyleMessageHandler. The activity also places dealer calls,
 * requests price-cut details, shows an attention toggle in the bottom bar and a price chart, and
 * shows a voucher tip once.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.graphs.PriceChartView;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.CallAlertDialog;
import com.sohu.auto.buyauto.modules.base.dialog.PopupDialog;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;
import com.sohu.auto.buyauto.modules.price.adapter.DealerListAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteListAdapter2;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleQuoteRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarTypeQuoteRequest;
import com.sohu.auto.buyauto.protocol.quote2.QuoteDetailRequest;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 车款界面
 */
public class CarStyleActivity extends BaseActivity {

    View functionView;
    ScrollView scrollView;
    NoScrollListView styleListView;
    QuoteListAdapter2 quoteAdapter;
    DealerListAdapter dealerAdapter;
    View priceChartLayout;
    PriceChartView priceChartView;
    /**
     * True when the intent extra isFromAttention is set; it hides the style selector, makes the
     * quote request carry "1", and is required for the price chart to show.
     */
    boolean isFromAttention;

    TextView carModelNameView; // 车型名
    TextView carStyleNameView; // 车款名
    TextView priceRangeView; // 车款价格区间
    ImageView carPicImageView; // 显示车款图片
    CarModel carModel; // 传入的车型
    CarModelDetail carModelDetail; // 传入的车款
    ArrayList<Dealer> dealers; // 厂商列表
    /**
     * Tells setupBottomBar whether the current style is already stored, which picks the selected
     * or normal look of the attention bar.
     */
    CarModelDetailDatabase attentionManager;
    PopupDialog resultDialog;
    /**
     * Runs CarStylePollTask for the result dialog; the old timer is cancelled and replaced each
     * time a new dialog is shown.
     */
    private Timer dismissTimer;
    /**
     * Kept so onDestroy can check whether app.locationService still points at this instance's
     * callback before clearing it.
     */
    private CarStyleDealerRefreshCallback refreshCallback;

    View attentionBar;
    View attentionClickArea;
    ImageView attentionIcon;
    TextView attentionText;
    View loadingView;
    View errorView;
    View emptyView;
    private View selectCarStyleView;
    View voucherView;

    Handler handler;
    private View priceLayout;

    /**
     * Preferences file "order_message"; only the voucher-tip flag is read and written here.
     */
    private SharedPreferences orderPrefs;

    /**
     * -1 means no quote is expanded; closeLastExpandedItem relies on the list lookup throwing for
     * that value.
     */
    int expandedIndex = -1; // 展开的厂家的下标

    private final int pageSize = 40;
    private View parameterView;
    private View pictureView;
    private View guideView;
    private int priceType = 1;

    public CarStyleActivity() {
        // Handler(Callback) uses the looper of the thread that creates the activity, and messages
        // reach CarStyleMessageHandler in the order sent.
        handler = new Handler(new CarStyleMessageHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 with RESULT_OK brings back a newly chosen style: price type, expanded
        // index and dealer adapter are reset before its quotes load and the loading view shows.
        // Code 27 is ignored, and code 37 with RESULT_OK asks the quote adapter for a voucher.
        switch (requestCode) {
            case 7:
                switch (resultCode) {
                    case RESULT_OK:
                        priceType = 1;
                        expandedIndex = -1;
                        dealerAdapter = null;
                        // data and its extras must be non-null and hold a CarModelDetail, or this
                        // call or cast throws.
                        carModelDetail = (CarModelDetail) (data.getExtras()
                                .getSerializable("CarModelDetail"));
                        loadQuotes(carModelDetail, app.getBoundUserId());
                        showLoading();
                        break;
                }
                break;
            case 27:
                break;
            case 37:
                switch (resultCode) {
                    case RESULT_OK:
                        // quoteAdapter is dereferenced without a check, so it must already be set
                        // when this result arrives.
                        quoteAdapter.requestVoucher();
                        break;
                }
                break;
        }
    }

    /**
     * Requests quotes for detail.tid in the app's current city; the last argument is "1" when
     * opened from attention and empty otherwise. The outcome goes to CarStyleQuoteCallback or
     * CarStyleQuoteFailCallback.
     */
    private void loadQuotes(CarModelDetail detail, String userId) {
        CarStyleQuoteRequest request = new CarStyleQuoteRequest(detail.tid,
                userId, app.cityCode, isFromAttention ? "1" : "");
        RequestManager.getInstance().submit(request, new CarStyleQuoteCallback(this),
                new CarStyleQuoteFailCallback(this), null);
    }

    /**
     * Fills the header from carModel and carModelDetail, then queues messages 102, 103 and 105;
     * carModelDetail must be non-null.
     */
    void showCarInfo() {
        // The name from carModel wins; the style's own carModelName is used when carModel is null
        // or its name is empty.
        if (null != carModel && !TextUtils.isEmpty(carModel.name)) {
            carModelNameView.setText(carModel.name);
        } else {
            carModelNameView.setText(carModelDetail.carModelName);
        }
        if (!TextUtils.isEmpty(carModelDetail.tname)) {
            carStyleNameView.setText(carModelDetail.tname);
        }
        // Empty text, text containing "null" and text containing "-" all show "--"; otherwise "万"
        // is appended unless already present. For example, "12.5" becomes "12.5万", "12.5万" stays
        // as it is, and "10-15" shows "--".
        if (!TextUtils.isEmpty(carModelDetail.refPrice) && !carModelDetail.refPrice.contains("null")
                && !carModelDetail.refPrice.contains("-")) {
            if (carModelDetail.refPrice.contains("万")) {
                priceRangeView.setText(carModelDetail.refPrice);
            } else {
                priceRangeView.setText(carModelDetail.refPrice + "万");
            }
        } else {
            priceRangeView.setText("--");
        }
        try {
            // 车款没有图片时使用车型图片
            if (TextUtils.isEmpty(carModelDetail.logo) && null != carModel) {
                // The model image is written into carModelDetail.logo itself, so later readers of
                // this object see the fallback too.
                carModelDetail.logo = carModel.img;
            }
            app.getImageLoader().displayImage(carPicImageView, carModelDetail.logo, "Maps");
        } catch (Exception e) {
            // Any failure from the image loader is rethrown unchecked, so it propagates out of
            // showCarInfo instead of being ignored.
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        // These three messages run after this method returns, in the order sent, on the handler's
        // looper.
        handler.sendEmptyMessage(102);
        handler.sendEmptyMessage(103);
        handler.sendEmptyMessage(105);
    }

    /**
     * Fetches dealers for the style in the current city; CarStyleDealerCallback or
     * CarStyleDealerFailCallback receives the outcome.
     */
    void loadDealers(CarModelDetail detail) {
        RequestManager.getInstance().submit(new DealerListRequest(detail.tid, app.cityCode),
                new CarStyleDealerCallback(this), new CarStyleDealerFailCallback(this), null);
    }

    /**
     * Confirm dialog showing the dealer's phone number; only the OK button's
     * DealerCallClickListener is given the dealer.
     */
    void showCallDialog(Dealer dealer) {
        CallAlertDialog.create(context).setMessage(dealer.tel)
                .setCancelButton("取消", new CarStyleNoopClickListener(this))
                .setOkButton("确定", new DealerCallClickListener(this, dealer)).show();
    }

    void requestCutPrice(Quote quote, int position) {
        CutPriceObject object = null;
        // A stored CutPriceObject is looked up only when a user is bound and the quote has a
        // non-empty selectFlag. When either condition fails, or the lookup finds nothing, a new
        // object is filled from the quote with a message count of 0.
        if (null != app.getBoundUserId() && null != quote.selectFlag && !quote.selectFlag.equals("")) {
            object = CutPriceObjectHelper.getInstance(context).findObject(quote.selectFlag, app.getBoundUserId(),
                    quote.manId);
        }
        if (null == object) {
            object = new CutPriceObject();
            object.messCount = 0;
            object.sellerName = quote.salesName;
            object.manId = quote.manId;
            if (null != app.getBoundUserId()) {
                object.userId = app.getBoundUserId();
            }
            object.pid = quote.selectFlag;
            object.quoteId = quote.quoteId;
        }
        // Of the object, only manId goes into the detail request, along with the style tid and
        // bound user id; position is passed through to CarStyleCutPriceCallback.
        RequestManager.getInstance().submit(
                new QuoteDetailRequest("", object.manId, carModelDetail.tid, app.getBoundUserId()),
                new CarStyleCutPriceCallback(this, position), new CarStyleNoDetailCallback(this));
    }

    void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    /**
     * Picture-type results go to CarStylePicClassCallback, which is given the model.
     */
    void requestPicClasses(String query, CarModel model) {
        RequestManager.getInstance().submit(new PicTypeRequest(query),
                new CarStylePicClassCallback(this, model));
    }

    /**
     * The list is not used by the request; it is handed on to CarStylePicInfoCallback together with
     * the model.
     */
    void requestPicList(String query, ArrayList list, CarModel model) {
        // model must be non-null, since model.id is read before the request is submitted.
        PicListRequest request = new PicListRequest(model.id, query, 0);
        CarStylePicInfoCallback callback = new CarStylePicInfoCallback(this, model, list);
        RequestManager.getInstance().submit(request, callback);
    }

    /**
     * Reports a dealer call to the server with no callbacks, so success or failure is not seen
     * here; carModelDetail must be non-null.
     */
    void recordCall(Dealer dealer) {
        String userId = app.getBoundUserId();
        String clientId = RequestManager.getInstance().appSecret;
        RequestManager.getInstance().submit(new QuoteRequest(dealer.dealerId, userId, dealer.tel,
                clientId, carModelDetail.tid, carModelDetail.carModelId, carModelDetail.brandId, "", "2"),
                null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_style);
        orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);
        attentionManager = CarModelDetailDatabase.getInstance(context);
        carModel = (CarModel) getSerializableExtra2("carModel"); // 获取车型
        carModelDetail = (CarModelDetail) getSerializableExtra2("carModelDetail");
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", false);
        carModelNameView = (TextView) findViewById(R.id.carModelName);
        carStyleNameView = (TextView) findViewById(R.id.carStyleName);
        priceRangeView = (TextView) findViewById(R.id.priceRange);
        carPicImageView = (ImageView) findViewById(R.id.carPicImageView);
        priceChartView = (PriceChartView) findViewById(R.id.price_chart_view);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        priceLayout = findViewById(R.id.priceLayout);
        selectCarStyleView = findViewById(R.id.selectCarStyle);
        priceChartLayout = findViewById(R.id.price_chart_layout);
        parameterView = findViewById(R.id.parameter);
        pictureView = findViewById(R.id.picture);
        guideView = findViewById(R.id.guide);
        emptyView = findViewById(R.id.emptyView1);
        errorView = findViewById(R.id.emptyView2);
        voucherView = findViewById(R.id.iknow);

        functionView = findViewById(R.id.functionView);
        styleListView = (NoScrollListView) findViewById(R.id.listView);
        loadingView = findViewById(R.id.loadingView);
        // Every view that showLoading touches is looked up above, so this call must stay after
        // those lookups.
        showLoading();
        // Only one of three starts runs: a given style loads its quotes, a given model requests
        // its style quotes through CarStyleDetailCallback, and when neither is given the error
        // view shows.
        if (null != carModelDetail) { // 传入的是车款
            loadQuotes(carModelDetail, app.getBoundUserId());
        } else if (null != carModel) { // 传入的是车型
            CarTypeQuoteRequest request = new CarTypeQuoteRequest(carModel.id,
                    app.getBoundUserId(), app.cityCode);
            RequestManager.getInstance().submit(request, new CarStyleDetailCallback(this),
                    new CarStyleDetailFailCallback(this), null);
        } else {
            showError();
        }
        // Message 103 is queued whichever branch ran, and so before any network result arrives.
        handler.sendEmptyMessage(103);
        selectCarStyleView.setOnClickListener(new CarStyleListAction(this));
        parameterView.setOnClickListener(new CarStyleParameterAction(this));
        pictureView.setOnClickListener(new CarStyleModelAction(this));
        guideView.setOnClickListener(new CarStyleShopGuideAction(this));
        styleListView.setOnItemClickListener(new CarStyleQuoteItemClickListener(this));
        emptyView.setOnClickListener(new CarStyleEmptyAction(this));
        errorView.setOnClickListener(new CarStyleBackAction(this));
        // From attention, the selector is hidden and the price layout and style name are centred
        // by editing their existing params; the casts require both parents to be LinearLayouts.
        if (isFromAttention) {
            selectCarStyleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceLayout
                    .getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams = (LinearLayout.LayoutParams) carStyleNameView
                    .getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
        } else {
            selectCarStyleView.setVisibility(View.VISIBLE);
        }
        // The application holds this callback, and so this activity, until another instance
        // replaces it or this activity is destroyed.
        refreshCallback = new CarStyleDealerRefreshCallback(this);
        app.locationService = refreshCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The list is focusable only between a press and its release; other actions, such as
        // moves, keep the last setting. Every event still goes on to the default dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            styleListView.setFocusable(true);
            styleListView.setFocusableInTouchMode(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            styleListView.setFocusable(false);
            styleListView.setFocusableInTouchMode(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A new dialog is built only when none exists or the previous one has stopped showing, so
     * calls made while one is visible are dropped.
     */
    private void showAttentionResult(boolean isSuccess) {
        if (null == resultDialog || !resultDialog.isShowing()) {
            resultDialog = new PopupDialog(context);
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_attention_result, null);
            TextView textView = (TextView) contentView.findViewById(R.id.tip);
            if (isSuccess) {
                textView.setText("关注成功");
            } else {
                textView.setText("已取消关注");
            }
            resultDialog.attach(contentView);
            resultDialog.show();
            if (null != dismissTimer) {
                dismissTimer.cancel();
            }
            // Cancelling first leaves at most one pending CarStylePollTask; the new one runs after
            // 1000 ms on the Timer's own background thread, not the UI thread.
            dismissTimer = new Timer();
            dismissTimer.schedule(new CarStylePollTask(this), 1000L);
        }
    }

    void showAttentionCanceled() {
        showAttentionResult(false);
    }

    void showAttentionSucceeded() {
        showAttentionResult(true);
    }

    /**
     * Each call starts a new thread; nothing here joins or stops it.
     */
    void saveBrowsingInBackground() {
        new CarStyleDealerLoadThread(this).start();
    }

    /**
     * Adds the close button and the navigator. When a style is known, it also adds an attention
     * bar: if attentionManager already holds the style the bar shows the selected look with "取消",
     * otherwise the normal look with "关注".
     */
    void setupBottomBar() {
        BottomNavBarView barView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        barView.showCancelButton("", new CarStyleCloseClickListener(this));
        barView.showNavigator();
        if (null != carModelDetail) {
            attentionBar = LayoutInflater.from(this).inflate(R.layout.view_bottombar_attention, null);
            attentionClickArea = attentionBar.findViewById(R.id.clickArea);
            attentionIcon = (ImageView) attentionBar.findViewById(R.id.icon);
            attentionText = (TextView) attentionBar.findViewById(R.id.text);
            if (attentionManager.existsCarModelDetail(carModelDetail)) {
                attentionClickArea.setBackgroundResource(R.drawable.round_corner_bg_attention_selected);
                attentionText.setTextColor(context.getResources().getColor(R.color.text_color_black));
                attentionText.setText("取消");
                attentionIcon.setImageResource(R.drawable.attention_car_style_pressed);
            } else {
                attentionClickArea.setBackgroundResource(R.drawable.round_corner_bg_attention_normal);
                attentionText.setTextColor(context.getResources().getColor(R.color.white));
                attentionText.setText("关注");
                attentionIcon.setImageResource(R.drawable.attention_car_style_normal);
            }
            attentionClickArea.setOnClickListener(new CarStyleRefreshAction(this));
            barView.setTitleView(attentionBar);
        }
    }

    /**
     * The chart shows only when the screen was opened from attention and the style has price
     * points; otherwise its layout is hidden. carModelDetail must be non-null when isFromAttention
     * is true.
     */
    void setupPriceChart() {
        if (isFromAttention && null != carModelDetail.pricePointList
                && carModelDetail.pricePointList.size() != 0) {
            for (PricePoint point : carModelDetail.pricePointList) {
                if (!TextUtils.isEmpty(point.valuex)) {
                    // 横轴只显示月份
                    String[] parts = point.valuex.split(" ");
                    if (parts.length == 2) {
                        point.valuex = parts[1] + "月";
                    }
                }
            }
            priceChartView.setPricePoints(carModelDetail.pricePointList);
            priceChartLayout.setVisibility(View.VISIBLE);
            return;
        }
        priceChartLayout.setVisibility(View.GONE);
    }

    /**
     * With expandedIndex at -1 or out of range, or with quotes null, the lookup throws; the
     * exception is only logged and nothing changes.
     */
    void closeLastExpandedItem() {
        try {
            carModelDetail.quotes.get(expandedIndex).expanded = false;
        } catch (Exception e) {
            Log.e("nora", "Something is wrong at: CarStyleActivity --> closeLastExpandedItem()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the application's reference only while it still holds this instance's callback,
        // so a callback set by a newer instance is kept.
        if (app.locationService == refreshCallback) {
            app.locationService = null;
        }
        refreshCallback = null;
        super.onDestroy();
    }

    /**
     * Each of the four state methods sets the loading, empty, error, function and scroll views.
     * showLoading and showError leave styleListView as it was, while showContent and showEmpty
     * also set it.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        functionView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

    }

    final void showError() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        functionView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

    }

    void showContent() {
        styleListView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        functionView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty state keeps the function bar and scroll view visible and hides only the list,
     * unlike the error state, which hides both.
     */
    void showEmpty() {
        styleListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        functionView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public final void showVoucherTip() {
        // The flag defaults to true, so the tip shows on the first call and the flag is then
        // stored as false; every later call does nothing, across launches too.
        boolean first = orderPrefs.getBoolean("get_preferential_voucher_succeed", true);
        if (first) {
            TextView title = (TextView) voucherView.findViewById(R.id.textView1);
            TextView content = (TextView) voucherView.findViewById(R.id.textView2);
            TextView hint = (TextView) voucherView.findViewById(R.id.textView3);
            title.setText("成功获取优惠凭证");
            content.setText("该凭证的销售代表将会与你联系，并提供1对1的全程服务。");
            hint.setText("在“我的-优惠凭证”中，你可以查看凭证详情及销售代表的联系方式。");
            voucherView.setVisibility(View.VISIBLE);
            voucherView.setOnClickListener(new CarStyleHideBarClickListener(this));
            SharedPreferences.Editor editor = orderPrefs.edit();
            editor.putBoolean("get_preferential_voucher_succeed", false);
            // commit writes synchronously and returns whether it succeeded; that result is not
            // checked here.
            editor.commit();
        }
    }
}
