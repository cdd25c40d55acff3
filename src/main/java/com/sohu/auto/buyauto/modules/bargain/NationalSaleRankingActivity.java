/*
 * Shows a paged, pull-to-refresh list of price-drop rankings, filtered by an optional city and car
 * model, with a bottom-bar toggle that reflects stockFilter. loadData builds a RankSaleRequest
 * from selectedCity, selectedCarModel, stockFilter and pageIndex and submits it through
 * RequestManager; the callback objects receive this activity and the pull direction. Pickers
 * return their choice through onActivityResult, which refreshes only when the code or id differs
 * from the last one seen. dataReady keeps the city and model selectors inert until onDataLoaded
 * has run.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.bargain.adapter.RankSaleCarAdapter;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.protocol.bargain.RankSaleRequest;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 降价排行列表界面
 */
public class NationalSaleRankingActivity extends BaseActivity implements
        View.OnClickListener {
    PullToRefreshListView listView;
    RankSaleCarAdapter adapter;
    ArrayList<RankSaleCar> saleCars;
    // 记录上次城市code，用于判断是否改变
    private String lastCityCode;
    /**
     * Same role as lastCityCode, for the car model id; both start null, so the first non-null pick
     * always counts as a change.
     */
    private String lastCarModelId;
    TextView resultCountText;
    /**
     * Read by onDataLoaded to build the filter bar's result count text.
     */
    int resultCount;
    View emptyView;
    TextView emptyText;
    View loadingView;

    /** 城市选择部分 **/
    private View cityLayout;
    private TextView cityText;
    /**
     * Starts as an empty City so loadData and getCityCode can read cityCode before any pick; the
     * reset path also returns to an empty City, labelled as all cities.
     */
    City selectedCity = new City();

    /** 车型部分 **/
    private View typeLayout;
    private TextView typeText;
    CarModel selectedCarModel = new CarModel();

    /**
     * Request codes matched in onActivityResult to tell the city picker's result from the car
     * model picker's.
     */
    private final int REQUEST_CITY = 88;
    private final int REQUEST_CAR_MODEL = 89;

    /**
     * Makes loadData show the full-screen loading view only for the first request; onDataLoaded
     * hides it again.
     */
    private boolean firstLoad = true;
    /**
     * Set true by onDataLoaded and cleared by setDataNotReady; while false, taps on the city and
     * model selectors are ignored.
     */
    boolean dataReady = false;
    /**
     * Rows per page: loadData starts at pageIndex * PAGE_SIZE, so pageIndex 2 asks for rows from
     * 20.
     */
    private final int PAGE_SIZE = 10;
    int pageIndex = 0;
    /**
     * Message 0 on this handler is what a city tap sends once app.areas is loaded.
     */
    Handler handler = new NationalRankingHandler(this);

    private View bottomBarView;
    View attentionArea;
    private ImageView attentionIcon;
    TextView attentionText;
    /**
     * Passed unchanged as the request's filter; onDataLoaded picks one toggle background when it
     * is empty and the other when it is not.
     */
    String stockFilter;
    View filterBar;
    private View resetView;

    /**
     * Wires views and listeners, then issues the first load; the filter bar stays hidden until
     * onDataLoaded finds a city or model set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_ranking_list);

        emptyView = findViewById(R.id.empty);
        emptyText = (TextView) findViewById(R.id.empty_des);

        loadingView = findViewById(R.id.custom_loading);

        cityLayout = findViewById(R.id.city_select_layout);
        cityText = (TextView) findViewById(R.id.city_select_text);
        typeLayout = findViewById(R.id.type_select_layout);
        typeText = (TextView) findViewById(R.id.type_select_text);
        cityLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Enables pulling from both ends of the list.
        listView.setMode(Mode.BOTH);

        ListView innerListView = listView.getRefreshableView();
        innerListView.setSelector(android.R.color.transparent);
        innerListView.setDivider(null);
        // Setting the height after clearing the divider leaves a 15-pixel blank gap between rows.
        innerListView.setDividerHeight(15);

        listView.setOnRefreshListener(new NationalRankingRefreshListener(this));

        filterBar = findViewById(R.id.select_ll);
        resultCountText = (TextView) findViewById(R.id.tab_condition_select_content_result_count);
        resetView = findViewById(R.id.tab_condition_select_content_reset_conditions);

        filterBar.setVisibility(View.GONE);
        resetView.setOnClickListener(this);

        // 底部导航栏
        BottomNavBarView bottomNavBarView = (BottomNavBarView) this
                .findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showCancelButton("", new NationalCloseClickListener(this));
        bottomNavBarView.showNavigator();

        // The stock toggle is inflated as the nav bar's title view; it starts grey with no icon
        // and turns white after the first load.
        bottomBarView = LayoutInflater.from(this).inflate(
                R.layout.view_bottombar_attention, null);
		attentionArea = bottomBarView.findViewById(R.id.clickArea);
		attentionIcon = (ImageView) bottomBarView.findViewById(R.id.icon);
		attentionText = (TextView) bottomBarView.findViewById(R.id.text);
		attentionArea.setBackgroundResource(R.drawable.round_corner_bg_exist_normal);
		attentionIcon.setVisibility(View.GONE);
		attentionText.setText("只看现车");
        attentionText.setTextColor(getResources().getColor(R.color.load_grey));

        attentionArea.setOnClickListener(new SortToggleClickListener(this));
		bottomNavBarView.setTitleView(bottomBarView);

        // 获取数据
        loadData(false);
    }

    /**
     * Sends one page request for the current filters. pageIndex is not changed here, so the caller
     * chooses the page, and isPullDown is only handed on to both callbacks. If the empty view had
     * replaced the list, the list is shown again first.
     */
    void loadData(boolean isPullDown) {
        String cityCode = selectedCity.cityCode;
        String carModelId = selectedCarModel.id;
        String filter = stockFilter;
        int startIndex = pageIndex * PAGE_SIZE;
        if(listView.getVisibility() == View.GONE)
            showListView();
        RankSaleRequest rankSaleRequest = new RankSaleRequest(
                cityCode, carModelId,  filter, startIndex);
        NationalRankingListCallback rankSaleCallback = new NationalRankingListCallback(
                this, isPullDown);
        NationalRankingErrorCallback errCallback = new NationalRankingErrorCallback(
                this, isPullDown);
        // 第一次加载数据,显示正在加载
        if (firstLoad == true) {
            loadingView.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        RequestManager.getInstance().submit(rankSaleRequest, rankSaleCallback,
                errCallback, null);
    }

    /**
     * Triggers the list's pull-down refresh in code; every filter change goes through this rather
     * than calling loadData directly.
     */
    final void startPullRefresh() {
        listView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
    }

    final void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /** 当前条件下没有数据时显示空页面 */
    void showNoDataView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("该条件组合下暂无降价信息");
    }

    /** 数据加载完成后更新筛选结果和底部按钮 */
    void onDataLoaded() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        // The count line appears only when a city or model filter is set; it is hidden again only
        // by showErrorView and the reset button.
        if (!TextUtils.isEmpty(selectedCity.cityCode) || !TextUtils.isEmpty(selectedCarModel.id)) {
            filterBar.setVisibility(View.VISIBLE);
            // Zero or a negative count both print as 0.
            if (resultCount > 0) {
                resultCountText.setText("共" + resultCount + "个筛选结果");
            } else {
                resultCountText.setText("共0个筛选结果");
            }
        }
        dataReady = true;
        if (TextUtils.isEmpty(stockFilter)) {
            attentionArea.setBackgroundResource(R.drawable.round_corner_bg_exist_normal);
        } else {
            attentionArea.setBackgroundResource(R.drawable.round_corner_bg_attention_normal);
        }
        attentionText.setTextColor(getResources().getColor(R.color.white));
        // Ends the refresh indicator for either pull direction.
        listView.onRefreshComplete();
    }

    /** 请求失败时显示错误提示 */
    void showErrorView() {
        listView.setVisibility(View.GONE);
        filterBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("暂时无法获得数据，请稍后重试");
    }

    void setDataNotReady() {
        dataReady = false;
    }

    /**
     * Gives the selected code, or an empty string when it is null or empty, so callers never get
     * null.
     */
    public final String getCityCode() {
        return selectedCity.cityCode != null && !selectedCity.cityCode.equals("") ? selectedCity.cityCode : "";
    }

    /**
     * Only RESULT_OK results are applied, so a cancelled picker keeps the current filter. A picked
     * value equal to the last one is still stored but triggers no refresh.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQUEST_CITY:
                    selectedCity = (City)data.getSerializableExtra("purchaseCity");
                    if (!selectedCity.cityCode.equals(lastCityCode)) {
                        lastCityCode = selectedCity.cityCode;

                        cityText.setText(selectedCity.city);
                        startPullRefresh();
                    }
                    break;
                case REQUEST_CAR_MODEL:
                    selectedCarModel = (CarModel)data.getSerializableExtra("carModel");

                    if (!selectedCarModel.id.equals(lastCarModelId)) {
                        lastCarModelId = selectedCarModel.id;

                        String text = selectedCarModel.name;
                        // Long model names are cut to 8 characters plus "..", so a 12-character
                        // name shows its first 8 followed by two dots.
                        if(!TextUtils.isEmpty(text) && text.length() > 8) {
                            text = text.substring(0, 8) + "..";
                        }
                        typeText.setText(text);
                        startPullRefresh();
                    }
                    Log.e("RankBrandSelectActivity", "ff---------------" + selectedCarModel.brandName + "....." + selectedCarModel.name);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_select_layout:
                if(dataReady) {
                    // Without cached areas, the city list is fetched first with TimeValidRequest;
                    // otherwise message 0 goes straight to the handler.
                    if (app.areas == null) {
                        RequestManager.getInstance().submit(
                                new TimeValidRequest(),
                                new CityListCallback(this),
                                new CityListErrorCallback(this));
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
            case R.id.type_select_layout:
                if(dataReady) {
                    Intent intent = new Intent(this, RankBrandSelectActivity.class);
                    startActivityForResult(intent, REQUEST_CAR_MODEL);
                    overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
                }
                break;
            // Clears both filters and their last-seen values to "", so the next non-empty pick
            // always counts as a change, then refreshes.
            case R.id.tab_condition_select_content_reset_conditions:
                filterBar.setVisibility(View.GONE);
                lastCityCode = "";
                lastCarModelId = "";
                selectedCity = new City();
                selectedCarModel = new CarModel();
                cityText.setText("全部城市");
                typeText.setText("全部品牌");
                startPullRefresh();
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
