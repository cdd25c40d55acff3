/*
 * Car-picking screen of the price tab. It embeds a brand page started through a
 * LocalActivityManager, lays a filter-results panel over it, and puts a dimming mask on top. Price
 * and body-type choices are indexes into parallel label, value and icon arrays. Choosing one from
 * the popup grid calls selectPrice or selectType, which refresh the filter bar and call
 * showConditionList. That method either issues a fresh page-0 search or restarts the list's
 * pull-down refresh. Listener, callback and handler classes in the package receive this activity
 * and reach back through the static helpers and package fields. City selection comes back through
 * onActivityResult with request code 7.
 */
package com.sohu.auto.buyauto.modules.price;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.entitys.SearchCarParam;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.anim.TransitionConfig;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.BrowsingTreeViewActivity;
import com.sohu.auto.buyauto.modules.price.adapter.CarConditionAdapter;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.buyauto.protocol.r.SearchModelRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 报价 下的 选车界面
 */
public class TabCarPriceActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * The embedded activities get their lifecycle only from the dispatchCreate, dispatchPause and
	 * dispatchResume calls made in this activity's own callbacks.
	 */
	private LocalActivityManager activityManager;
	private RelativeLayout contentLayout;
	private View brandView;
	private View leftLayout;
	private TextView cityText;
	private ViewGroup browsingLayout;
	private ViewGroup searchLayout;
	
	/* 遮罩 */
	View maskView;
	
	/* 筛选栏 */
	private View priceSelectLayout;
	private TextView priceSelectText;
	private ImageView priceSelectArrow;

	private View typeSelectLayout;
	private TextView typeSelectText;
	private ImageView typeSelectArrow;
	

	private View conditionSelectView;
	private View resetConditionsView;
	View emptyView;
	ProgressBar progressBar;
	TextView resultCountText;
	PullToRefreshListView resultListView;
	CarConditionAdapter conditionAdapter;
	/**
	 * The adapter keeps this same list instance, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	ArrayList<CarByCondition> conditionCars = new ArrayList<CarByCondition>();

	/*条件*/
	private SearchCarParam searchParam = new SearchCarParam();

	int priceIndex = 0;
	/**
	 * priceLabels and priceRanges line up by priceIndex, 11 entries each. For example, index 3,
	 * "8万~15万", sends p1 "8" and p2 "15".
	 */
	String[] priceLabels = {"全部价格", "5万以下", "5万~8万", "8万~15万", "15万~20万",
			"20万~25万", "25万~30万", "30万~40万", "40万~50万",
			"50万~80万", "80万以上" };
	private String[][] priceRanges = {{"", ""}, { "0", "5" }, { "5", "8" }, { "8", "15" },
			{ "15", "20" }, { "20", "25" }, { "25", "30" }, { "30", "40" },
			{ "40", "50" }, { "50", "80" }, { "80", "" } };

	int typeIndex = 0;
	/**
	 * typeLabels, typeIconNormal, typeIconSelected and typeValues all have 11 entries, lined up by
	 * typeIndex. For example, typeIndex 4 ("SUV") sends body "3".
	 */
	String[] typeLabels = { "全部车体", "两厢轿车", "三厢轿车", "行政轿车", "SUV",
			"MPV", "旅行/猎装车", "Crossover", "新能源/混动", "微面", "皮卡" };
	int[] typeIconNormal = { android.R.color.transparent,
			R.drawable.car_type1_normal, R.drawable.car_type2_normal,
			R.drawable.car_type3_normal, R.drawable.car_type4_normal,
			R.drawable.car_type5_normal, R.drawable.car_type6_normal,
			R.drawable.car_type7_normal, R.drawable.car_type8_normal,
			R.drawable.car_type9_normal, R.drawable.car_type10_normal };

	int[] typeIconSelected = { android.R.color.transparent,
			R.drawable.car_type1_selected, R.drawable.car_type2_selected,
			R.drawable.car_type3_selected, R.drawable.car_type4_selected,
			R.drawable.car_type5_selected, R.drawable.car_type6_selected,
			R.drawable.car_type7_selected, R.drawable.car_type8_selected,
			R.drawable.car_type9_selected, R.drawable.car_type10_selected };

	private String[] typeValues = new String[] { "", "1", "2", "12", "3", "4",
			"7", "15", "13", "16", "10" };

	/**
	 * The page number used for the search offset; requestConditions resets it to 0 for any load
	 * that is not a pull-up.
	 */
	int pageIndex = 0;
	// 筛选结果总数
	int resultCount = 0;

	PopupWindow popupWindow;

	int currentPosition;

	/**
	 * This is compared with app.cityName after a city change, to decide whether the shown results
	 * belong to a different city.
	 */
	String cityName = "";

	Handler handler = new TabCarPriceHandler(this);

	/**
	 * The panel is made visible first. An empty result list triggers a fresh page-0 request;
	 * otherwise the list's pull-down refresh is started.
	 */
	final void showConditionList() {
		conditionSelectView.setVisibility(View.VISIBLE);

		if (conditionCars.size() == 0) {
			requestConditions(false);
		} else {
            resultListView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
        }
	}

	/**
	 * @param filterIndex  -1 全部关闭 0：价格  1：车体
	 */
	@SuppressWarnings("deprecation")
	final void updateFilterState(int filterIndex, boolean showPopup) {
		priceSelectText.setText(priceLabels[priceIndex]);
		typeSelectText.setText(typeLabels[typeIndex]);

		if (showPopup) {
			switch (filterIndex) { // 0：价格 1：车型
			case 0:
				priceSelectText.setTextColor(getResources().getColor(R.color.text_color_blue));
				priceSelectArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			case 1:
				typeSelectText.setTextColor(getResources().getColor(R.color.text_color_blue));
				typeSelectArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			}
		} else {
			priceSelectText.setTextColor(getResources().getColor(R.color.text_color_black));
			priceSelectArrow.setImageResource(R.drawable.arrow_narmol);

			typeSelectText.setTextColor(getResources().getColor(R.color.text_color_black));
			typeSelectArrow.setImageResource(R.drawable.arrow_narmol);
		}
	}

	/**
	 * This static bridge lets other package classes trigger the private requestConditions.
	 */
	static void loadConditionCars(TabCarPriceActivity activity, boolean pullUp) {
		activity.requestConditions(pullUp);
	}

	/**
	 * 请求条件搜索
	 */
	private void requestConditions(boolean pullUp) {
		// A non-pull-up load restarts at page 0; a pull-up keeps the current pageIndex.
		if (!pullUp) {
            pageIndex = 0;
        }
		// The offset is ten times the page, e.g. pageIndex 2 gives s = "20".
		searchParam.s = (10 * pageIndex) + "";

		searchParam.p1 = priceRanges[priceIndex][0];
		searchParam.p2 = priceRanges[priceIndex][1];

		searchParam.body = typeValues[typeIndex];

		SearchModelRequest request = new SearchModelRequest(searchParam, app.cityCode);

		// pullUp is passed on to ConditionQueryCallback along with this activity, and errors go to
		// ConditionQueryErrorCallback.
		RequestManager.getInstance().submit(request, new ConditionQueryCallback(this, pullUp), new ConditionQueryErrorCallback(this), null);
	}

	/**
	 * 显示结果列表，隐藏空视图
	 */
	final void showResultList() {
		emptyView.setVisibility(View.GONE);
		resultListView.setVisibility(View.VISIBLE);
	}

	/**
	 * A new popup view is inflated on every call. Case 0 pairs the price grid adapter with
	 * TypeFilterItemListener, and case 1 pairs the body-type adapter with FilterItemListener; each
	 * adapter receives the current index.
	 */
	private void showFilterPopup(int filterIndex) {
		View popupView = View.inflate(context, R.layout.popup_quote_condition, null);
		GridView gridView = (GridView) popupView.findViewById(R.id.gridView);
		switch (filterIndex) {
		case 0:/*价格筛选*/
			MobclickAgent.onEvent(context, "B_PriceRange_TypeBase", "button");
			gridView.setAdapter(new ConditionPopupAdapter(this, priceIndex));
			gridView.setOnItemClickListener(new TypeFilterItemListener(this));
			break;
		case 1://选择车型
			MobclickAgent.onEvent(context, "B_BodyRange_TypeBase", "button");
			gridView.setAdapter(new BargainTypePopupAdapter(this, typeIndex));
			gridView.setOnItemClickListener(new FilterItemListener(this));
			break;
		}


		// The popup is focusable and, on the next lines, gets a background drawable (fully
		// transparent), which lets a touch outside it dismiss it. PricePopupDismissListener is
		// notified on dismissal.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(new PricePopupDismissListener(this));

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.popup_quote_condition_anim);
		int[] location = new int[2];
		// The popup is placed at brandView's top-left corner in window coordinates, so it opens
		// over the content area below the filter tabs.
		brandView.getLocationInWindow(location);
		popupWindow.showAtLocation(brandView, Gravity.LEFT | Gravity.TOP, location[0], location[1]);

		// The mask is shown over the content with an enter animation while the popup is open.
		maskView.setVisibility(View.VISIBLE);
		maskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_quote_anim_enter));

		updateFilterState(filterIndex, true);
	}

	// 选中价格区间，条件变化或选“全部”时重新加载
	static void selectPrice(TabCarPriceActivity activity, int index) {
		// Choosing the already selected non-zero price does nothing, but index 0 always reloads.
		// For example, with priceIndex 3, tapping 3 again sends no request, while tapping 0 sends
		// one every time.
		if (index != activity.priceIndex || index == 0) {
			activity.priceIndex = index;
			activity.updateFilterState(-1, false);
			activity.showConditionList();
		}
	}

	// 选中车体类型，条件变化或选“全部”时重新加载
	static void selectType(TabCarPriceActivity activity, int index) {
		// This uses the same rule as selectPrice: an unchanged non-zero body type is ignored, and
		// "全部车体" always reloads.
		if (index != activity.typeIndex || index == 0) {
			activity.typeIndex = index;
			activity.updateFilterState(-1, false);
			activity.showConditionList();
		}
	}

	/**
	 * This swaps the list for the empty view; showResultList does the reverse.
	 */
	static void showEmptyView(TabCarPriceActivity activity) {
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.resultListView.setVisibility(View.GONE);
	}

	static void resetFilterState(TabCarPriceActivity activity) {
		activity.updateFilterState(-1, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			
			// Only request code 7 is handled, and data must carry a "city" extra. Names longer
			// than 6 characters are cut to their first 6 and given "..", so an 8-character name
			// shows 6 characters plus "..".
			switch(requestCode) {
			case 7:
				String changedCityName = data.getStringExtra("city");//获取真实的城市名称
				if (changedCityName.length() > 6) {
					cityText.setText(changedCityName.substring(0, 6) + "..");//设置城市名称
				} else {
					cityText.setText(changedCityName);//设置城市名称
				}
				// Results are reloaded only when the panel is visible and cityName no longer
				// matches app.cityName.
				if (!cityName.equals(app.cityName) && (conditionSelectView.getVisibility() == View.VISIBLE)) {
					showConditionList();//更新数据（当显示的数据不是当前选择城市的数据时）
				}
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftLayout:
			MobclickAgent.onEvent(context, "B_CityShift", "button");
			// The city list is requested through TimeValidRequest only when the app has none yet;
			// otherwise the handler gets message 7 straight away.
			if (app.cityList == null || app.cityList.size() == 0) {//如果还没有请求过，则发送城市数据请求
				RequestManager.getInstance().submit(new TimeValidRequest(), new CarPriceDataCallback(this), new CarPriceErrorCallback2(this));
			} else {
				handler.sendEmptyMessage(7);
			}
			break;

		case R.id.price_select_layout:
			showFilterPopup(0);
			break;
		case R.id.type_select_layout:
			showFilterPopup(1);
			break;
		case R.id.tab_condition_select_content_reset_conditions:
			// Reset returns both filters to "all", empties the results and hides the panel,
			// without sending a new search.
			typeIndex = 0;
			priceIndex = 0;
			
			updateFilterState(-1, false);

			resultCountText.setText("共0个筛选结果");
			conditionCars.clear();
			conditionAdapter.notifyDataSetChanged();
			showResultList();

			conditionSelectView.setVisibility(View.GONE);

			break;
			/**
			 * 当点击搜索栏时，跳转到搜索界面
			 */
		case R.id.searchLayout:
			MobclickAgent.onEvent(context, "B_Search", "button");
			// The static flag is set before SearchCarActivity is started.
			SearchCarActivity.searchEnabled = true;
			Intent intent = new Intent(this, SearchCarActivity.class);
			TransitionConfig.useFadeAnimation();
			startActivity(intent);
			break;
		case R.id.browsingLayout:
			MobclickAgent.onEvent(context, "B_History_TypeBase", "button");
			intent = new Intent(this, BrowsingTreeViewActivity.class);
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_car_price);
		
		activityManager = new LocalActivityManager(this, false);
		activityManager.dispatchCreate(savedInstanceState);
		contentLayout = (RelativeLayout) findViewById(R.id.tabCarRelativeLayout);
		cityText = (TextView) findViewById(R.id.changeCityButton);
		searchLayout = (ViewGroup) findViewById(R.id.searchLayout);
		browsingLayout = (ViewGroup) findViewById(R.id.browsingLayout);
		leftLayout = findViewById(R.id.leftLayout);
		
		priceSelectLayout = findViewById(R.id.price_select_layout);
		priceSelectText = (TextView) findViewById(R.id.price_select_text);
		priceSelectArrow = (ImageView) findViewById(R.id.price_select_arrow);
		
		typeSelectLayout = findViewById(R.id.type_select_layout);
		typeSelectText = (TextView) findViewById(R.id.type_select_text);
		typeSelectArrow = (ImageView) findViewById(R.id.type_select_arrow);
		
		/*筛选页*/
		// 先初始化筛选页
		conditionSelectView = LayoutInflater.from(context).inflate(R.layout.view_tab_condition_select_content, null);
		conditionSelectView.setVisibility(View.GONE);
		emptyView = conditionSelectView.findViewById(R.id.empty);
		progressBar = (ProgressBar) conditionSelectView.findViewById(R.id.progressBar);
		resetConditionsView = conditionSelectView.findViewById(R.id.tab_condition_select_content_reset_conditions);
		resultCountText = (TextView) conditionSelectView.findViewById(R.id.tab_condition_select_content_result_count);
		resultListView = (PullToRefreshListView) conditionSelectView.findViewById(R.id.listView);
		// Mode.BOTH allows both pull-down and pull-up gestures on the results.
		resultListView.setMode(Mode.BOTH);
		View resultFooter = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
		// The loading layout is used as the list's empty view, so it shows whenever the adapter
		// has no rows.
		resultListView.setEmptyView(resultFooter);
		
		conditionAdapter = new CarConditionAdapter(context, conditionCars);
		resultListView.setAdapter(conditionAdapter);
		// 修改View填充的layout
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// One LayoutParams object, placed below condition_tabs, is shared by the three children
		// added next. Their order of addition stacks the brand page at the bottom, the results
		// panel above it and the mask on top.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.condition_tabs);
				
		// 品牌主页面
		final Intent brand = new Intent(this, BrandFragmentActivity.class);
		// The brand activity runs under the id "brand", and only its decor view is placed into
		// this layout.
		brandView = activityManager.startActivity("brand", brand).getDecorView();
		contentLayout.addView(brandView, layoutParams);
		contentLayout.addView(conditionSelectView, layoutParams);
		
		// 遮罩
		maskView = LayoutInflater.from(context).inflate(R.layout.view_mask, null);
		maskView.setVisibility(View.GONE);
		contentLayout.addView(maskView, layoutParams);

		leftLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		browsingLayout.setOnClickListener(this);
		priceSelectLayout.setOnClickListener(this);
		typeSelectLayout.setOnClickListener(this);
		resetConditionsView.setOnClickListener(this);
		emptyView.setOnClickListener(new EmptyClickListener(this));
		resultListView.setOnItemClickListener(new CarConditionItemClickListener(this));
		resultListView.setOnRefreshListener(new PullRefreshListener(this));
	}	
	
	@Override
	protected void onPause() {
		  super.onPause();
		  MobclickAgent.onPageEnd("TabCarPriceActivity");
		  MobclickAgent.onPause(this);
		  // isFinishing tells the embedded activities whether this pause is part of finishing.
		  activityManager.dispatchPause(isFinishing());
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	  MobclickAgent.onPageStart("TabCarPriceActivity"); // 统计页面

	  MobclickAgent.onResume(this);
	  activityManager.dispatchResume();
	  
	  // The city label uses the same rule as onActivityResult: it is skipped when the name is
	  // empty and cut to 6 characters plus ".." when longer.
	  if (!TextUtils.isEmpty(app.cityName)) {
		  if (app.cityName.length() > 6) {
			  cityText.setText(app.cityName.substring(0, 6) + "..");
		  } else {
			  cityText.setText(app.cityName);
		  }
	  }
	}

}
