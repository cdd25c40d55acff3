/*
 * Shows one brand's car series in an expandable tree and switches views between the list, a
 * loading view, a loading overlay over existing data, and an error view. onActivityCreated finds
 * the views and ties a ListScrollTouchListener to the list and a first adapter; setSeries later
 * replaces the adapter with new data. The visibility methods decide from the adapter's group and
 * child counts, and child taps reach the host activity through OnModelSelectedListener.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;
import com.sohu.auto.buyauto.modules.price.adapter.SearchSeriesAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择车型系列
 */
public final class SeriesFragment extends Fragment {
	private FocusIphoneTreeView seriesListView;// 车系ListView
	private CarBrand brand;// 车品牌
	// 数据
	SearchSeriesAdapter adapter;// 车系Adatper

	private ListScrollTouchListener listController;
	private View loadingView;// 没有缓存，加载中...视图
	private View loadingCacheView;// 有缓存，加载中...视图
	private View errorView;// 错误视图
	private List<CarSeries> series;// 车系
 
	private String brandName;
	OnModelSelectedListener listener;
	
	/**
	 * Shows a loading state: the cache overlay above a list that already has groups, or otherwise
	 * the plain loading view in place of the list; the error view is hidden either way.
	 */
	public void updateVisibility() {
		if(adapter != null && adapter.getGroupCount() > 0){
			loadingCacheView.setVisibility(View.VISIBLE);
		}
		else{
			loadingView.setVisibility(View.VISIBLE);
			seriesListView.setVisibility(View.GONE);
		}
		errorView.setVisibility(View.GONE);
	}
	
	public void setBrand(CarBrand brand) {
		this.brand = brand;
	}

	/**
	 * Needs onActivityCreated to have run, since listController is created there; the new adapter
	 * replaces the one built there and refresh redraws with it.
	 */
	public void setSeries(ArrayList<CarSeries> series, String brandName) {
		this.series = series;
		this.brandName = brandName;
		// Without a brand name the first series' name stands in, e.g. an empty name with series
		// [X, Y] gives X's name.
		if (TextUtils.isEmpty(this.brandName) && this.series != null
				&& this.series.size() > 0) {
			this.brandName = this.series.get(0).name;
		}
		adapter = new SearchSeriesAdapter(getActivity(), this.series,
				listController, seriesListView);
		listController.setExpandableAdapter(adapter);
		listController.refresh();
	}

	/**
	 * 显示加载错误
	 */
	public void showError() {
		errorView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		loadingCacheView.setVisibility(View.GONE);
		seriesListView.setVisibility(View.GONE);
	}

	/**
	 * 显示车系
	 * 
	 * @return true，如果缓存中有数据
	 */
	public boolean showSeriesIfAvailable() {
		// 判断缓存是否有数据
		if (adapter == null || adapter.getGroupCount() == 0
				|| adapter.getChildrenCount(0) == 0) {
			// 没有数据，则显示错误
			showError();
			return false;
		} else {
			// Reached only when the first group has children; later groups are not checked, so
			// other empty groups still count as data.
			seriesListView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadingCacheView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE); 
			return true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingView = getActivity().findViewById(R.id.loadingView);
		loadingCacheView = getActivity().findViewById(R.id.loadingViewWithCache);
		errorView = getActivity().findViewById(R.id.errorView);
		 
 
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.adapter_brand_group_secondary_fragment, null);
		seriesListView = (FocusIphoneTreeView) getActivity().findViewById(R.id.seriesListView);

		seriesListView.setSelector(R.drawable.list_selector_new_xml);

		// The controller is built before the adapter, which takes it in its constructor.
		listController = new ListScrollTouchListener(getActivity(), seriesListView);
		seriesListView.setHeaderView(v, ToastUtil.dipToPx(getActivity(), 25));
		// Built from whatever series holds now; setSeries later swaps in an adapter for new data.
		adapter = new SearchSeriesAdapter(getActivity(), series,
				listController, seriesListView);
		listController.setExpandableAdapter(adapter);
 
		seriesListView.setOnChildClickListener(new SeriesChildClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnModelSelectedListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnSecondaryItemSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_series, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the Timer's background thread and drops any scheduled task such as
		// RefreshTask.
		timer.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listController != null) {
			listController.refresh();
		}
		MobclickAgent.onResume(getActivity());
	}

	private Timer timer = new Timer();
	private TimerTask refreshTask = new RefreshTask(this);
	/**
	 * Package-private so RefreshTask can post message 2 to it; callbacks run on the looper of the
	 * constructing thread.
	 */
	Handler handler = new Handler(new SeriesFragmentHandler(this));
}
