/*
 * Shows a paged, pull-to-refresh list of bargain cars filtered by price range, body type and area,
 * each chosen from a grid in a popup below the filter row. Each of the three index fields selects
 * matching entries in parallel arrays: labels for display and ranges, ids or codes for the
 * BargainListRequest that loadBargains builds. The on...Selected methods change an index, reset
 * the filter row's look and trigger a pull refresh; buildAreaLists can replace the area arrays
 * from app.cityList. onResume reloads when the app-wide city code has changed since the last load.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.bargain.adapter.BargainListAdapter;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.protocol.bargain.BargainListRequest;
import com.sohu.auto.buyauto.protocol.bargain.CityAreaRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 筛选砍价车列表界面
 */
public class SiftBargainListActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	BargainListAdapter adapter;

	View emptyView;

    private View dividerView;
	/**
	 * The popup currently on screen; showFilterPopup replaces it with a new one on every call.
	 */
	PopupWindow conditionPopup;
	View maskView;

	/**
	 * App-wide city code at the last load; onResume compares against it.
	 */
	private String lastCityCode;
	private BuyAutoApplication application;

	/** 價格部分 **/
	private LinearLayout priceLayout;
	private TextView priceText;
	private ImageView priceArrow;
	/**
	 * Index into both priceLabels and priceRanges, which must stay the same length and order.
	 */
	int priceIndex = 0;
	String[] priceLabels = new String[] {"全部价格", "5万以下", "5万~8万", 
			"8万~15万", "15万~20万", "20万~25万", "25万~30万", 
			"30万~40万", "40万~50万", "50万~80万", "80万以上" };
	/**
	 * Each row is {min, max}; an empty string leaves that side open, so row 1 has only an upper
	 * bound of 5 and row 0 has none.
	 */
	private String[][] priceRanges = new String[][] {{"","" },{"", "5"}, {"5", "8"}, {"8", "15"}, {"15", "20"}, 
			{"20", "25"}, {"25", "30"}, {"30", "40"}, {"40", "50"}, 
			{"50", "80"},{"80", "" }};

	/** 車型部分 ***/
	private LinearLayout typeLayout;
	private TextView typeText;
	private ImageView typeArrow;
	/**
	 * Index into typeLabels, both icon arrays and typeIds, which all have 11 entries in the same
	 * order.
	 */
	int typeIndex = 0;
	String[] typeLabels = new String[] { "全部车体", "两厢轿车", "三厢轿车", "行政轿车",
			"SUV", "MPV", "旅行/猎装车", "Crossover", "新能源/混动","微面", "皮卡"};
	int[] typeIconsNormal = new int[] {android.R.color.transparent, R.drawable.car_type1_normal, 
			R.drawable.car_type2_normal, R.drawable.car_type3_normal,
			R.drawable.car_type4_normal,R.drawable.car_type5_normal, R.drawable.car_type6_normal,
			R.drawable.car_type7_normal,R.drawable.car_type8_normal, R.drawable.car_type9_normal,
			R.drawable.car_type10_normal};
	int[] typeIconsSelected = new int[] {android.R.color.transparent, R.drawable.car_type1_selected, 
			R.drawable.car_type2_selected, R.drawable.car_type3_selected,
			R.drawable.car_type4_selected, R.drawable.car_type5_selected,
			R.drawable.car_type6_selected, R.drawable.car_type7_selected, 
			R.drawable.car_type8_selected, R.drawable.car_type9_selected, R.drawable.car_type10_selected};
	/**
	 * Body type id sent for each label; index 0, the all-types entry, sends -1.
	 */
	private int[] typeIds = new int[] {-1, 1, 2, 12, 3, 4, 7, 15, 13, 16,10};

	/** 地区部分 ***/
	private LinearLayout areaLayout;
	private TextView areaText;
	private ImageView areaArrow;
	/**
	 * Index into areaLabels and areaCodes; these start with two fixed cities and can be replaced
	 * by buildAreaLists.
	 */
	int areaIndex = 0;
	String[] areaLabels = new String[] { "全部地区", "北京", "广州" };
	/**
	 * The empty code at index 0 is the all-areas entry.
	 */
	private String[] areaCodes = new String[] { "", "110000", "440100" };

	/** 服务端返回结果 **/
	int resultCount;
	View filterBar;
	TextView resultCountText;
	private Button selectCarButton;
	private View resetView;

	ArrayList<Bargain> bargains = new ArrayList<Bargain>();
	/**
	 * 5 rows per page, so pageIndex 2 asks for rows from 10.
	 */
	private final int PAGE_SIZE = 5;
	int pageIndex = 0;

	/**
	 * True only until the first onResume; refreshData reads it to load directly, and it stops
	 * onResume from reloading on the first show.
	 */
	private boolean initialLoad = true;

	Handler handler = new Handler(new SiftMessageHandler(this));

	/** 获取数据 **/
	void loadBargains(boolean isPullDown) {
		if (!isPullDown)
			pageIndex = 0;
		String minPrice = priceRanges[priceIndex][0];
		String maxPrice = priceRanges[priceIndex][1];
		int carType = typeIds[typeIndex];
		String areaCode = areaCodes[areaIndex];
		int startIndex = pageIndex * PAGE_SIZE;		
		SiftListCallback callback = new SiftListCallback(this, isPullDown);
		SiftErrorCallback errCallback = new SiftErrorCallback(this, isPullDown);
		BargainListRequest request = new BargainListRequest(minPrice, maxPrice, carType, areaCode, startIndex);
		RequestManager.getInstance().submit(request, callback, errCallback, null);
	}

	final void startPullRefresh() {
		listView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
	}

	final void showList() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Rewrites all three labels from the current indexes, then either highlights only the filter
	 * given by index (0 price, 1 type, 2 area) or, when isClick is false, puts all three back to
	 * the normal colour and arrow. With isClick true, the other two keep whatever look they
	 * already had.
	 */
	final void updateFilterViews(int index, boolean isClick) {
		priceText.setText(priceLabels[priceIndex]);
		typeText.setText(typeLabels[typeIndex]);
		areaText.setText(areaLabels[areaIndex]);
		// 根据所点击的view改变其内容和颜色
		if (isClick) {
			switch (index) {
			case 0:
				priceText.setTextColor(getResources().getColor(R.color.text_color_blue));
				priceArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			case 1:
				typeText.setTextColor(getResources().getColor(R.color.text_color_blue));
				typeArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			case 2:
				areaText.setTextColor(getResources().getColor(R.color.text_color_blue));
				areaArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			}
		} else {
			priceText.setTextColor(getResources().getColor(R.color.text_color_black));
			priceArrow.setImageResource(R.drawable.arrow_narmol);
			typeText.setTextColor(getResources().getColor(R.color.text_color_black));
			typeArrow.setImageResource(R.drawable.arrow_narmol);
			areaText.setTextColor(getResources().getColor(R.color.text_color_black));
			areaArrow.setImageResource(R.drawable.arrow_narmol);
		}
	}

	void resetFilterViews() {
		updateFilterViews(-1, false);
	}

	/** 选择条件改变后重新加载列表 **/
	void onPriceSelected(int index) {
		// Picking the index already active does nothing, so no request is sent; the type and area
		// handlers below follow the same rule.
		if (index != priceIndex) {
			priceIndex = index;
			updateFilterViews(-1, false);
			startPullRefresh();
		}
	}

	void onTypeSelected(int index) {
		if (index != typeIndex) {
			typeIndex = index;
			updateFilterViews(-1, false);
			startPullRefresh();
		}
	}

	void onAreaSelected(int index) {
		if (index != areaIndex) {
			areaIndex = index;
			updateFilterViews(-1, false);
			startPullRefresh();
		}
	}

	/** 有筛选条件时显示结果数量 **/
	void showResultCount() {
		// Shown only when any filter is off its index-0 default; nothing here hides it again.
		if (priceIndex != 0 || typeIndex != 0 || areaIndex != 0) {
			filterBar.setVisibility(View.VISIBLE);
			if (resultCount > 0) {
				resultCountText.setText("共" + resultCount + "个筛选结果");
			} else {
				resultCountText.setText("共0个筛选结果");
			}
		}
	}

	void showAreaPopup() {
		showFilterPopup(2);
	}

	/**
	 * filterIndex uses the same codes as updateFilterViews: 0 for price, 1 for type, 2 for area.
	 */
	private void showFilterPopup(int filterIndex) {

		// Each call inflates a fresh grid; its adapter gets the current index of the chosen filter
		// and its click listener depends on that filter.
		View contentView = View.inflate(this, R.layout.popup_quote_condition, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.gridView);
		switch (filterIndex) {
		case 0:
			MobclickAgent.onEvent(context, "B_PriceRange_Honme", "button");
			gridView.setAdapter(new SiftTextAdapter(this, priceIndex));
			gridView.setOnItemClickListener(new SiftBrandPopupClickListener(this));
			break;
		case 2:
			MobclickAgent.onEvent(context, "B_AreaRange_Hone", "button");
			gridView.setAdapter(new SiftConditionAdapter(this, areaIndex));
			gridView.setOnItemClickListener(new SiftCityPopupClickListener(this));
			break;
		case 1:
			MobclickAgent.onEvent(context, "B_BodyRange_Home", "button");
			gridView.setAdapter(new SiftTypeAdapter(this, typeIndex));
			gridView.setOnItemClickListener(new SiftSortPopupClickListener(this));
			break;
		}

		// A background drawable, even a transparent one, is needed for a focusable PopupWindow to
		// close on outside touches and Back.
		conditionPopup = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		conditionPopup.setOnDismissListener(new PopupDismissListener2(this));
		conditionPopup.setTouchable(true);
		conditionPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		conditionPopup.setAnimationStyle(R.style.popup_quote_condition_anim);
		int[] location = new int[2];
		dividerView.getLocationInWindow(location);
		// The popup drops directly below the divider under the filter row, and the mask is shown
		// over the list behind it.
		conditionPopup.showAsDropDown(dividerView);
		maskView.setVisibility(View.VISIBLE);
		maskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_quote_anim_enter));
		// Highlights the filter whose popup is open.
		updateFilterViews(filterIndex, true);
	}

	/**
	 * lastCityCode is read from the application before the first load, so onResume reloads only on
	 * a later change.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bargain_sift_list);
		application = (BuyAutoApplication)getApplicationContext();
		lastCityCode = application.cityCode;
		/** 价格，车型，地区 **/
		priceLayout = (LinearLayout) findViewById(R.id.price_select_layout);
		priceText = (TextView) findViewById(R.id.price_select_text);
		priceArrow = (ImageView) findViewById(R.id.price_select_arrow);

		typeLayout = (LinearLayout) findViewById(R.id.type_select_layout);
		typeText = (TextView) findViewById(R.id.type_select_text);
		typeArrow = (ImageView) findViewById(R.id.type_select_arrow);

		areaLayout = (LinearLayout) findViewById(R.id.area_select_layout);
		areaText = (TextView) findViewById(R.id.area_select_text);
		areaArrow = (ImageView) findViewById(R.id.area_select_arrow);
		// Shows the index-0 label of each filter in the normal style before the list is set up.
		updateFilterViews(-1, false);

		/** 列表 **/
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(Mode.BOTH);
		adapter = new BargainListAdapter(context, bargains);
		listView.setAdapter(adapter);

		// 加载视图
		View footerView = LayoutInflater.from(context).inflate( R.layout.view_loading, null);
		listView.setFooterView(footerView);
		ListView inner = listView.getRefreshableView();
		inner.setSelector(android.R.color.transparent);
		inner.setDivider(null);
		inner.setDividerHeight(5);
		// 分割线
		dividerView = findViewById(R.id.divider2);
		emptyView = findViewById(R.id.empty);
		// 选择车型
		selectCarButton = (Button) findViewById(R.id.select_car_button);
		maskView = findViewById(R.id.mask);
		filterBar = findViewById(R.id.select_ll);
		resultCountText = (TextView) findViewById(R.id.tab_condition_select_content_result_count);
		resetView = findViewById(R.id.tab_condition_select_content_reset_conditions);
		filterBar.setVisibility(View.GONE);
		resetView.setOnClickListener(this);
		/** 底部导航栏 **/
		BottomNavBarView bottomNavBarView = (BottomNavBarView) this
				.findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showCancelButton("", new SiftCloseClickListener(this));
		bottomNavBarView.showNavigator();
		
		priceLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		selectCarButton.setOnClickListener(this);
		listView.setOnItemClickListener(new SiftItemClickListener(this));
		listView.setOnRefreshListener(new SiftRefreshListener(this));
		// 获取数据
		refreshData();
	}

	/**
	 * Restarts at page 0. The first call, from onCreate, loads directly; later calls, from
	 * onResume, go through the pull-down refresh so the list shows its indicator.
	 */
	private void refreshData() {
		/** 重置列表 **/
		pageIndex = 0;
		if(initialLoad) {
			loadBargains(false);
		}
		else
			listView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * Rebuilds both area arrays as "all areas" plus one entry per city in app.cityList, in list
	 * order, so 3 cities give 4 entries. Needs app.cityList to be non-null. areaIndex is left
	 * unchanged and so now points into the new arrays.
	 */
	final void buildAreaLists() {
		ArrayList<City> cityList = app.cityList;
		areaLabels = new String[cityList.size() + 1];
		areaCodes = new String[cityList.size() + 1];
		areaLabels[0] = "全部地区";
		areaCodes[0] = "";
		for (int i = 0; i < cityList.size(); i++) {
			City city = cityList.get(i);
			areaLabels[i + 1] = city.name;
			areaCodes[i + 1] = city.code;
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// Opens MainActivity on tab 3; FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked
			// above an existing MainActivity.
			case R.id.select_car_button://选择车
				Intent intent=new Intent(context,MainActivity.class);
				intent.putExtra("selectTab",3);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.price_select_layout:
				showFilterPopup(0);
				break;
			case R.id.type_select_layout:
				showFilterPopup(1);
				break;
			case R.id.area_select_layout:
				// With no cached city list, it is requested first with SiftOptionsCallback and no
				// error callback; only with a list present are the areas rebuilt and the popup
				// opened right away.
				if (app.cityList == null) {
					CityAreaRequest request = new CityAreaRequest();
					RequestManager.getInstance().submit(request, new SiftOptionsCallback(this), null, null);	
				} else{
					buildAreaLists();
					showFilterPopup(2);
				}
				break;
			// Resets all three filters to index 0 and refreshes, even when they were already 0.
			case R.id.tab_condition_select_content_reset_conditions:
				filterBar.setVisibility(View.GONE);	
				showList();
				priceIndex = 0;
				typeIndex = 0;
				areaIndex = 0;
				priceText.setText(priceLabels[priceIndex]);
				typeText.setText(typeLabels[typeIndex]);
				areaText.setText(areaLabels[areaIndex]);
				startPullRefresh();
				break;
		}
	}

	/**
	 * Skipped on the first resume, since onCreate already loaded; afterwards a changed
	 * app.cityCode reloads from page 0. initialLoad must be cleared after this check because
	 * refreshData reads it to choose between a direct load and a pull refresh.
	 */
	@Override
	protected void onResume() {
		if(!initialLoad && !lastCityCode.equals(application.cityCode)) {
			lastCityCode = application.cityCode;
			refreshData();
		}
		initialLoad = false;
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Pairs with the MobclickAgent.onResume call so the analytics session covers only the time
	 * this screen is in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
