/*
 * Lists dealer quotes in one of eleven views chosen by tabType: 0 for all quotes, 1 for the user's
 * followed car models, and 2 to 10 for the price bands in priceRanges. loadQuotes checks the tab
 * change and the network. requestQuotes then either pages through followed models with
 * CarStyleListRequest or searches quotes with CarStyleSearchRequest, and separate callback classes
 * take the results and errors. Followed models are read from CarModelDetailDatabase in onCreate
 * and again in each later onResume, where a change of models or city triggers a reload. firstLoad
 * separates the first, direct request from later ones, which go through the list's
 * pull-to-refresh.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.RecommendCar;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.modules.quote.adapter.AttentionAdapter;
import com.sohu.auto.buyauto.modules.quote.adapter.QuoteListAdapter;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.buyauto.protocol.quote2.BannerRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleListRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleSearchRequest;
import com.sohu.auto.buyauto.task.ImageLoadTask;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuoteListActivity extends BaseActivity implements View.OnClickListener {
    private BuyAutoApplication application;
    QuoteListAdapter listAdapter;
    AttentionAdapter concernAdapter;
    SharedPreferences prefs;
    private String selectedCityCode;
    private CarModelDetailDatabase concernManager;
    private TextView cityText;
    private TextView conditionText;
    private ImageView arrowImage;
    View bannerLayout;
    ImageView bannerImage;
    Button bannerButton;
    private RelativeLayout titleBar;
    PullToRefreshListView listView;
    LinearLayout emptyLayout;
    LinearLayout focusEmptyLayout;
    private TextView emptyHintTitle;
    private TextView emptyHintText;
    LinearLayout noticeLayout;
    PopupWindow conditionPopup;
    int quoteTotal;
    int concernTotal;
    /**
     * When false, tapping the title bar shows a toast instead of the condition popup.
     * updateListVisibility clears it on tab 0 and enableCondition sets it again.
     */
    boolean conditionEnabled = true;
    private List<CarModelDetail> carModels = new ArrayList<CarModelDetail>();
    ArrayList<Quote> quotes = new ArrayList<Quote>();
    ArrayList<ConcernCarStyle> concernStyles = new ArrayList<ConcernCarStyle>();
    // 每页显示10条报价
    private final int pageSize = 10;
    /**
     * Paging offset sent with each request; loadQuotes resets it to 0 whenever a tab is loaded
     * again.
     */
    private int pageOffset = 0;
    /**
     * 0代表全部 ；1代表我关注的
     */
    int tabType = 1;
    /**
     * Indexed by tabType: entry 0 is all quotes, 1 the followed models, and the rest are price
     * bands.
     */
    String[] conditionNames = new String[] { "全部报价方案", "我关注的", "5万以下", "5万 ~ 8万", "8万 ~ 15万", "15万 ~ 20万", "20万 ~ 25万", "25万 ~ 30万",
        "30万 ~ 40万", "40万 ~ 50万", "50万以上" };

    /**
     * Parallel to conditionNames. Each pair is the minimum and maximum price sent to the search,
     * with an empty string for an open end: tab 3 sends "5" and "8", tab 10 sends "50" and "".
     * Tabs 0 and 1 send no bounds.
     */
    private String[][] priceRanges = new String[][] { { "", "" }, { "", "" }, { "", "5" }, { "5", "8" }, { "8", "15" }, { "15", "20" }, { "20", "25" },
        { "25", "30" }, { "30", "40" }, { "40", "50" }, { "50", "" } };

    DisplayMetrics metrics = new DisplayMetrics();
    Banner banner = new Banner();
    /**
     * True until the end of the first onResume. While true, loadQuotes requests directly instead
     * of through pull-to-refresh, and onResume skips its change checks.
     */
    private boolean firstLoad = true;
    /**
     * Allows one automatic switch from the followed tab to the all-quotes tab when nothing is
     * followed. It is cleared when that switch happens and set again in onResume when the followed
     * models change.
     */
    boolean pendingTabReset = true;
    boolean hasDefaultQuotes = false;
    /**
     * This class posts message 6 with the network error text and message 7 when the city list is
     * already loaded; QuoteListHandlerCallback handles them.
     */
    Handler handler = new Handler(new QuoteListHandlerCallback(this));

    static void resetConditionView(QuoteListActivity activity) {
        activity.updateConditionView(false);
    }

    private void updateEmptyHint() {
        // The title names the saved city when one exists. The text depends on the tab: 0 for all
        // quotes, 1 for followed models, and any other value for a price band.
        if (!TextUtils.isEmpty(application.savedCityName)) {
            emptyHintTitle.setText("试试向" + application.savedCityName + "市经销商发布购车意向，");
        } else {
            emptyHintTitle.setText("向本地区的经销商发布意向单，");
        }
        if (tabType == 0) {
            emptyHintText.setText("本地区暂无经销商报价，我们正努力拓展");
        } else if (tabType == 1) {
            emptyHintText.setText("关注的车在本地区暂无报价");
        } else {
            emptyHintText.setText("本地区该价格区间暂无报价");
        }
    }

    /**
     * 加载报价，在选择不同tab时加载
     */
    final void loadQuotes(int tab, boolean isResume) {
        // Choosing the current tab again is ignored unless isResume forces a reload, as onCreate,
        // onResume and reloadQuotes do.
        if (tabType == tab && !isResume) {
            return;
        }
        // -1 from getNetworkType counts as no network: the error text goes to the handler as
        // message 6, and tabType and pageOffset stay unchanged.
        if (-1 == ToastUtil.getNetworkType(context)) {
            handler.sendMessage(handler.obtainMessage(6, context.getString(R.string.err_net)));
            return;
        }
        tabType = tab;
        pageOffset = 0;
        updateConditionView(false);
        // Once the first resume has finished, no request is sent from here. listView.startRefresh is called
        // with PULL_DOWN_TO_REFRESH and the method returns. firstLoad only turns false at the end
        // of onResume.
        if (!firstLoad) {
            listView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
            return;
        }
        requestQuotes(tab);
    }

    final void requestQuotes(int tab) {
        String offset = pageOffset + "";
        // With nothing followed locally and no bound user, the followed tab has nothing to ask
        // for. The first time, pendingTabReset turns it into tab 0 through loadQuotes(0, true);
        // after that the follow-prompt layout is shown. Example: on a first launch with an empty
        // database, onCreate asks for tab 1 and ends up requesting tab 0.
        if (tab == 1 && carModels.size() == 0 && TextUtils.isEmpty(application.getBoundUserId())) {
            if (pendingTabReset) {
                // 没有关注车型时改为加载全部报价
                pendingTabReset = false;
                hasDefaultQuotes = true;
                tabType = 0;
                loadQuotes(tabType, true);
            } else {
                noticeLayout.setVisibility(View.GONE);
                updateListVisibility(false);
            }
            return;
        }
        // tab indexes priceRanges directly, so it must be between 0 and 10.
        String minPrice = priceRanges[tab][0];
        String maxPrice = priceRanges[tab][1];
        // Empty unless tabType is 1, because getCarModelIds(true) returns ids only on the followed
        // tab.
        String quoteSource = getCarModelIds(true);
        // The followed tab takes the same loadConcernCars path whether or not a user is bound.
        if (tab == 1) { // 我关注的
            if (TextUtils.isEmpty(application.getBoundUserId())) {
                loadConcernCars();
            } else {
                loadConcernCars();
            }
        } else {
            String areaCode = application.cityCode;
            String userId = application.getBoundUserId();
            // 经销商报价
            RequestManager.getInstance().submit(new CarStyleSearchRequest(offset, pageSize + "", minPrice, maxPrice, areaCode, "0",
                    quoteSource, userId), new QuoteListItemsCallback(this), new QuoteListItemsErrorCallback(this), null);
        }
    }

    static void reloadQuotes(QuoteListActivity activity, int tab) {
        activity.loadQuotes(tab, true);
    }

    /**
     * 根据当前tab显示条件选择视图的文字和箭头
     */
    private void updateConditionView(boolean editing) {
        // tabType must stay within conditionNames, 0 to 10.
        conditionText.setText(conditionNames[tabType]);
        // The editing look, blue text and an up arrow, marks an open condition popup; otherwise
        // the text is black and the arrow points down.
        if (editing) {
            conditionText.setTextColor(getResources().getColor(R.color.text_color_blue));
            arrowImage.setImageResource(R.drawable.arrow_up);
        } else {
            conditionText.setTextColor(getResources().getColor(R.color.text_color_black));
            arrowImage.setImageResource(R.drawable.arrow_down);
        }
    }

    /**
     * 为空或为字符串"null"时返回true
     */
    static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * 获取本地保存的车型ID，格式为tid1,tid2,tid3
     */
    private String getCarModelIds(boolean onlyConcerns) {
        String tids = "";
        // With onlyConcerns false the tab is ignored; onResume uses this to compare the followed
        // set before and after re-reading it.
        if (tabType == 1 || !onlyConcerns) { // 我关注的
            if (carModels.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (CarModelDetail carModelDetail : carModels) {
                    sb.append(carModelDetail.tid + ",");
                }
                // Drops the trailing comma: tids 12 and 34 build "12,34," and return "12,34". An
                // empty list returns "".
                tids = sb.toString().substring(0, sb.length() - 1);
            }
        }
        return tids;
    }

    private void loadConcernCars() {
        // Pages the followed models with their ids, the user id, the offset, page size 10, the
        // city code and two empty strings; results go to QuoteListPagingCallback and errors to
        // QuoteListPagingErrorCallback.
        RequestManager.getInstance().submit(new CarStyleListRequest(getCarModelIds(true), application.getBoundUserId(),
                pageOffset + "", pageSize + "", application.cityCode, "", ""), new QuoteListPagingCallback(this),
                new QuoteListPagingErrorCallback(this), null);
    }

    static void switchTab(QuoteListActivity activity, int tab) {
        activity.loadQuotes(tab, false);
    }

    private void openFocusAttention() {
        Intent intent = new Intent(this, FocusAttentionCarActivity.class);
        // The "from" flag is committed synchronously, so it is stored before startActivity runs.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("from", 1);
        editor.commit();
        startActivity(intent);
        // The transition goes through getParent(), so this activity must be hosted inside a parent
        // activity; otherwise getParent() is null.
        getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
    }

    static void showEmptyLayout(QuoteListActivity activity) {
        activity.updateListVisibility(true);
    }

    /**
     * 更新无报价时的空白页
     */
    final void updateListVisibility(boolean visible) {
        // An empty all-quotes result turns off the condition popup until enableCondition is
        // called.
        if (tabType == 0) {
            conditionEnabled = false;
        }
        updateEmptyHint();
        // The list is hidden in both cases. Only the followed tab with visible false shows the
        // follow-prompt layout; every other case shows the generic empty layout.
        if (tabType == 1 && !visible) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            focusEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            focusEmptyLayout.setVisibility(View.GONE);
        }
    }

    static void enableCondition(QuoteListActivity activity) {
        activity.conditionEnabled = true;
    }

    /**
     * 显示活动横幅，同一活动当天关闭后不再显示
     */
    static void setBanner(QuoteListActivity activity) {
        // Shows nothing when this banner's id equals the stored banner_id, or when banner_date
        // equals today's date in the default locale format. Otherwise the image is sized to the
        // screen width and one eighth of it as height: 1080 px wide gives 135 px high.
        if (!activity.prefs.getString("banner_id", "").equals(activity.banner.activityId)) {
            String today = SimpleDateFormat.getDateInstance().format(new Date());
            if (!activity.prefs.getString("banner_date", "").equals(today)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.metrics.widthPixels,
                        activity.metrics.widthPixels / 8);
                activity.bannerImage.setLayoutParams(params);
                try {
                    // The cached image path defaults to the app files directory. It moves to
                    // external storage when that is mounted, writable and getAvailableSpace() is
                    // above 10.
                    String path = activity.context.getFilesDir().getPath() + "/banner_" + activity.banner.activityId
                            + "_magic_177.png";
                    if (Environment.getExternalStorageState().equals("mounted") && ToastUtil.getAvailableSpace() > 10L) {
                        File dir = Environment.getExternalStorageDirectory();
                        if (dir.canWrite()) {
                            path = dir.getAbsolutePath() + "/buyauto/img/banner_" + activity.banner.activityId
                                    + "_magic_177.png";
                        }
                    }
                    // ImageLoadTask receives the cache path, the picture URL, the target image
                    // view, null and 1, and reports completion to QuoteListLoadingCallback.
                    new ImageLoadTask().setOnCompleteListener(new QuoteListLoadingCallback(activity)).execute(path,
                            activity.banner.picUrl, activity.bannerImage, null, 1);
                } catch (Exception e) {
                    Log.e("banner",
                            "Something is wrong when 'ImageLoadTask().execute(...)' in QuoteListActivity setBanner()");
                    return;
                }
                activity.bannerLayout.setOnClickListener(new QuoteListBannerClickListener(activity));
                // The dismiss listener receives the same date string that was compared against
                // banner_date above.
                activity.bannerButton.setOnClickListener(new QuoteListBannerDismissClickListener(activity, today));
            }
        }
    }

    static void clearPendingTabReset(QuoteListActivity activity) {
        activity.pendingTabReset = false;
    }

    static void resetTabType(QuoteListActivity activity) {
        activity.tabType = 0;
    }

    static void showFocusEmptyLayout(QuoteListActivity activity) {
        activity.updateListVisibility(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request code 77 updates a quote in the all-quotes list, 80
        // updates a quote inside a followed style, and 78 reports a city change. For 77 and 80,
        // data and its extras must be non-null.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 77:
                        String quoteId = data.getExtras().getString("quoteId");
                        String selectFlag = data.getExtras().getString("pid");
                        // 报价页面返回，更新该条报价
                        for (Quote quote : quotes) {
                            if (quote.quoteId.equals(quoteId)) {
                                // Only the first quote with that id is touched, and its selectFlag
                                // is only filled when null or empty, never overwritten.
                                if (quote.selectFlag == null || quote.selectFlag.equals("")) {
                                    quote.selectFlag = selectFlag;
                                    listAdapter.setQuotes(quotes);
                                    listAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                        break;
                    case 80:
                        quoteId = data.getExtras().getString("quoteId");
                        selectFlag = data.getExtras().getString("pid");
                        // 报价页面返回，更新该条报价
                        search:
                        for (ConcernCarStyle concernCarStyle : concernStyles) {
                            for (Quote quote : concernCarStyle.quoteList) {
                                if (quote.quoteId.equals(quoteId)) {
                                    if (quote.selectFlag == null || quote.selectFlag.equals("")) {
                                        quote.selectFlag = selectFlag;
                                        concernAdapter.setConcernStyles(concernStyles);
                                        concernAdapter.notifyDataSetChanged();
                                    }
                                    // The labelled break leaves both loops after the first
                                    // matching quote, whether or not it was updated.
                                    break search;
                                }
                            }
                        }
                        break;
                    case 78:
                        // 切换城市
                        String cityName = data.getStringExtra("city");
                        cityText.setText(cityName);
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftLayout:
                // The city list is fetched with TimeValidRequest only when app.areas is null or
                // empty; otherwise message 7 goes straight to the handler.
                if (app.areas == null || app.areas.size() == 0) {
                    TimeValidRequest request = new TimeValidRequest();
                    RequestManager.getInstance().submit(request, new QuoteListDetailCallback(this), new QuoteListCityErrorCallback(this));
                } else {
                    handler.sendEmptyMessage(7);
                }

                break;
            case R.id.titleNavBarView:
                if (!conditionEnabled) {
                    ToastUtil.showToast(context, "本地区暂无报价");
                    return;
                }
                View contentView = View.inflate(this, R.layout.popup_quote_condition, null);
                GridView gridView = (GridView) contentView.findViewById(R.id.gridView);
                gridView.setAdapter(new QuoteConditionAdapter(this, tabType));
                gridView.setOnItemClickListener(new QuoteListConditionClickListener(this));
                // Built again on every tap: full width, height wrapping the grid, and focusable so
                // it receives key presses and outside touches.
                conditionPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                conditionPopup.setOnDismissListener(new QuoteListPopupDismissListener(this));
                conditionPopup.setTouchable(true);
                conditionPopup.setBackgroundDrawable(new ColorDrawable(0));
                conditionPopup.setAnimationStyle(R.style.popup_quote_condition_anim);
                int[] location = new int[2];
                titleBar.getLocationInWindow(location);
                // Placed at the title bar's window coordinates, so the popup's top edge lines up
                // with the title bar's top.
                conditionPopup.showAtLocation(titleBar, Gravity.TOP | Gravity.LEFT, location[0], location[1]);
                updateConditionView(true);
                break;
            case R.id.select_car_button:
                Intent intent = new Intent(context, MainActivity.class);
                // selectTab 3 with FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity
                // and removes the activities above it, instead of stacking a new one.
                intent.putExtra("selectTab", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.attention_car_button:
                openFocusAttention();
                break;
            case R.id.attention_bt_ll:
                openFocusAttention();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quote_list);
        application = (BuyAutoApplication) getApplicationContext();
        selectedCityCode = application.cityCode;
        prefs = getSharedPreferences("order_message", MODE_PRIVATE);
        concernManager = CarModelDetailDatabase.getInstance(context);
        // Followed models are read once here; each later onResume reads them again.
        carModels.addAll(concernManager.getAllCarModelDetails());
        titleBar = (RelativeLayout) findViewById(R.id.titleNavBarView);
        conditionText = (TextView) findViewById(R.id.conditon_select_text);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        cityText = (TextView) findViewById(R.id.changeCityButton);
        noticeLayout = (LinearLayout) findViewById(R.id.notice_ll);
        emptyLayout = (LinearLayout) findViewById(R.id.empty);
        focusEmptyLayout = (LinearLayout) findViewById(R.id.attention_list_empty);
        emptyHintTitle = (TextView) findViewById(R.id.empty_title);
        emptyHintText = (TextView) findViewById(R.id.empty_des);
        bannerLayout = findViewById(R.id.banner);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        bannerButton = (Button) findViewById(R.id.banner_cancel_button);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listAdapter = new QuoteListAdapter(context);
        listAdapter.setQuotes(quotes);
        concernAdapter = new AttentionAdapter(context, concernStyles, new ArrayList<RecommendCar>(), application.savedCityName);
        // The list starts with the followed-styles adapter, while listAdapter is only given the
        // quotes list.
        listView.setAdapter(concernAdapter);
        listView.setOnRefreshListener(new QuoteListPullListener(this));
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // The banner request carries the screen width in pixels, the same metrics that setBanner
        // sizes the image with.
        RequestManager.getInstance().submit(new BannerRequest(metrics.widthPixels), new QuoteListBannerCallback(this), null, null);
        titleBar.setOnClickListener(this);
        findViewById(R.id.leftLayout).setOnClickListener(this);
        findViewById(R.id.select_car_button).setOnClickListener(this);
        findViewById(R.id.attention_car_button).setOnClickListener(this);
        findViewById(R.id.attention_bt_ll).setOnClickListener(this);
        // tabType is 1 here, so the first load targets the followed tab, subject to the fallback
        // in requestQuotes.
        loadQuotes(tabType, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        cityText.setText(app.savedCityName);
        // The first onResume right after onCreate skips these checks, because onCreate has already
        // loaded.
        if (!firstLoad) {
            concernAdapter.setKeyword(app.savedCityName);
            // 查看当前本地储存车型id
            String carIdPrevious = getCarModelIds(false);
            carModels.clear();
            concernManager = CarModelDetailDatabase.getInstance(context);
            carModels.addAll(concernManager.getAllCarModelDetails());
            String carIdsNow = getCarModelIds(false);
            // The followed tab with nothing followed shows the follow prompt without sending a
            // request.
            if (tabType == 1 && carModels.size() == 0) {
                hasDefaultQuotes = true;
                selectedCityCode = application.cityCode;
                updateEmptyHint();
                updateListVisibility(false);
            } else {
                if (!carIdPrevious.equals(carIdsNow)) {// 如果车型改变 更新关注车型列表&加载我关注的tab
                    selectedCityCode = application.cityCode;
                    // A changed followed set moves the list to the followed tab and turns the
                    // one-time fallback to all quotes back on.
                    if (tabType != 1) {
                        tabType = 1;
                        pendingTabReset = true;
                    }
                    // firstLoad is already false here, so this ends in listView.startRefresh
                    // rather than a direct request.
                    loadQuotes(tabType, true);
                } else {
                    // 车型没有改变 判断城市是否改变
                    boolean cityIdChange = selectedCityCode.equals(application.cityCode) ? false : true;
                    if (cityIdChange) {
                        selectedCityCode = application.cityCode;
                        loadQuotes(tabType, true);
                    }
                }
            }
        }
        // Cleared before super.onResume, so every later onResume and loadQuotes call takes the
        // refresh path.
        firstLoad = false;
        super.onResume();
    }
}
