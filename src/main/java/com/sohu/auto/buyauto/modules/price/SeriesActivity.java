/*
 * Shows a brand's car series from the "carSeriesList" extra in an expandable tree with a 25dp
 * pinned header. The title shows the brand name, falling back to the first series' name.
 * ListScrollTouchListener and SearchResultAdapter are wired to each other and to the tree. Child
 * clicks go to SeriesChildClickListener. The static loadModelDetail requests a model's detail for
 * the app's city, with SeriesModelsCallback and SeriesErrorCallback receiving the outcome.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;
import com.sohu.auto.buyauto.modules.price.adapter.SearchResultAdapter;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌车系选择页面
 * 
 */

public class SeriesActivity extends BaseActivity {
	private FocusIphoneTreeView seriesListView;
	List<CarSeries> carSeries;// 车系列表
	private SearchResultAdapter seriesAdapter;
	private String brandName;
	/**
	 * Built at construction on the main thread, so SeriesMessageHandler runs on the UI looper.
	 */
	Handler handler = new Handler(new SeriesMessageHandler(this));

	/**
	 * 请求车型详情
	 */
	static void loadModelDetail(SeriesActivity activity, CarModel model) {
		// The model is passed to the success callback along with the activity.
		RequestManager.getInstance().submit(
				new ModelDetailRequest(model.id, activity.app.cityCode),
				new SeriesModelsCallback(activity, model),
				new SeriesErrorCallback(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_series);
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.adapter_brand_group, null);
		seriesListView = (FocusIphoneTreeView) findViewById(R.id.seriesListView);
		seriesListView.setSelector(R.drawable.list_selector_new_xml);
		// Created before the adapter, because the adapter constructor takes it and then receives
		// it back through setExpandableAdapter.
		treeViewHelper = new ListScrollTouchListener(this.context,
				seriesListView);
		seriesListView.setHeaderView(view, ToastUtil.dipToPx(this.context, 25));
		// Unchecked cast. The list may be null, and that is passed to the adapter as is.
		carSeries = (ArrayList<CarSeries>) getSerializableExtra2("carSeriesList");
		brandName = getIntent().getStringExtra("brandName");

		// 品牌名称为空从结果中获取
		if (TextUtils.isEmpty(brandName)) {
			if (carSeries != null && carSeries.size() > 0)
				brandName = carSeries.get(0).name;
		}

		TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// An empty name shows "暂无搜索结果". Otherwise the name is wrapped in quotes, e.g.
		// "“X”品牌的筛选结果".
		titleBar.showMessage(TextUtils.isEmpty(brandName) ? "暂无搜索结果" : "“" + brandName
				+ "”品牌的筛选结果");

		
		BottomNavBarView bottomBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);

		// The bottom bar shows an empty title, plus a cancel button and the navigator.
		bottomBar.showTitle("");
		
		bottomBar.showCancelButton("", new SeriesBackListener(this));
		bottomBar.showNavigator();
		seriesAdapter = new SearchResultAdapter(this.context, carSeries,
				treeViewHelper, seriesListView);
		treeViewHelper.setExpandableAdapter(seriesAdapter);

		seriesListView
				.setOnChildClickListener(new SeriesChildClickListener(this));
	}
	/**
	 * Assigned only in onCreate and shared with the adapter.
	 */
	private ListScrollTouchListener treeViewHelper;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
