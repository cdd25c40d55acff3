/*
 * Lists every car brand in an indexed expandable tree, one group per initial letter.
 * onActivityCreated takes the brands from the application or, if that is null, parses a bundled
 * JSON asset, then buildGroups groups them. Building the adapter also needs the application's hot
 * brands; when those are missing, message 3 passes loading them and building the adapter to the
 * handler. Child taps reach the host activity, which must implement OnBrandSelectedListener,
 * through BrandChildClickListener.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BrandChildContent;
import com.sohu.auto.buyauto.entitys.BrandContent;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.BrandListAdapter;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 车型查询 首页UI
 */
@SuppressLint("ValidFragment")
public final class BrandFragment extends Fragment {

	private FocusIphoneTreeView treeView;// 列表 ExpandableListView 扩展

	private IndexIndicatorView indexView;// 索引

	private BrandListAdapter adapter;// 首层adapter

	/**
	 * Filled by buildGroups with one entry per run of equal initials. Each build clears it first.
	 */
	private List<BrandContent> groups = new ArrayList<BrandContent>();// 根目录数据源
	protected BuyAutoApplication app;
	/**
	 * Brand list that child positions index into; BrandChildClickListener reads it directly.
	 */
	List<CarBrand> carBrands;
	ProgressBar progressBar;
	OnBrandSelectedListener listener;

	/**
	 * Callbacks run through BrandFragmentHandler on the looper of the thread that constructs the
	 * fragment.
	 */
	private Handler handler = new Handler(new BrandFragmentHandler(this));

	/**
	 * 初始化 车型查询首页列表
	 */
	final void setupAdapter() {
		// Needs app, treeView and indexView, which onActivityCreated sets before either call site
		// runs.
		adapter = new BrandListAdapter(getActivity(), groups, app.hotBrands);
		treeView.setIndexedAdapter(adapter, indexView);
	}
 
	/**
	 * 拼接首页dataList
	 */
	private void buildGroups() {
		// Clearing first keeps a rebuild from appending a second copy of every group.
		groups.clear();

		BrandContent group = null;
		List<String> list = new ArrayList<String>();
		List<String> groupList = new ArrayList<String>();
		if (carBrands != null) {

			String letter = null;

			// A new group starts whenever the initial differs, ignoring case, from the previous
			// brand's, so brands must arrive sorted by initial or one letter splits into several
			// groups. Example: initials A, a, B give group A with children 0 and 1; at j=2 group A
			// is stored and B opened with child 2.
			for (int j = 0; j < carBrands.size(); j++) {
				if (letter != null
						&& letter.equalsIgnoreCase(carBrands.get(j).initial)) {
					BrandChildContent child = new BrandChildContent();
					child.childString = carBrands.get(j).toString();
					child.image = carBrands.get(j).img;
					child.position = j;
					group.childList.add(child);
					list.add(carBrands.get(j).toString());
				} else {

					if (group != null) {

						groups.add(group);
					}
					group = new BrandContent();
					group.groupString = carBrands.get(j).initial;
					list.add(carBrands.get(j).initial);
					groupList.add(carBrands.get(j).initial);
					BrandChildContent child = new BrandChildContent();
					group.childList = new ArrayList<BrandChildContent>();
					child.childString = carBrands.get(j).toString();
					child.image = carBrands.get(j).img;
					child.position = j;
					group.childList.add(child);
					list.add(carBrands.get(j).toString());

				}
				// The last open group is stored here because no later change of initial would push
				// it; an empty list never enters the loop and leaves groups empty.
				if (j == carBrands.size() - 1) {

					groups.add(group);
				}
				letter = carBrands.get(j).initial;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app = (BuyAutoApplication) getActivity().getApplicationContext();
		// Sets the first_use flag on first run; nothing in this class reads it.
		String isfirst = "first_use";
		if (!ConfigStore.getInstance(getActivity()).getFlag(isfirst)) {
 
			ConfigStore.getInstance(getActivity()).setFlag(isfirst);
		}

		carBrands = app.carBrands;

		// 初始化组件
		treeView = (FocusIphoneTreeView) getActivity().findViewById(R.id.listView);
		indexView = (IndexIndicatorView) getActivity().findViewById(
				R.id.indexView);

		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.adapter_brand_group, null);
		treeView.setHeaderView(v, ToastUtil.dipToPx(getActivity(), 25));
		// 数据源
		if (carBrands != null) {

			buildGroups();

		} else {
			// 获取carBrands
			ByteArrayOutputStream bos;
			try {
				bos = new ByteArrayOutputStream();
				InputStream is = getActivity().getAssets().open(
						"file/carBrand.json");
				byte[] b = new byte[1024];
				int len = 0;
				while ((len = is.read(b)) != -1) {
					bos.write(b, 0, len);
				}
				bos.flush();
				is.close();
				String content = bos.toString();
				bos.close();
				BrandInfoResponse response = new BrandInfoResponse();
				response.parseText(content, 0);
				carBrands = response.brands;
				buildGroups();
				Log.e("prepareCarBrand", "finish");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Hot brands not loaded yet: message 3 makes the handler load them and call setupAdapter
		// on a later turn of the looper.
		if (app.hotBrands != null) {
			setupAdapter();
		} else {
			handler.sendEmptyMessage(3);
		}
		// 二级列表点击事件
		treeView.setOnChildClickListener(new BrandChildClickListener(this));

		progressBar = (ProgressBar) getActivity().findViewById(
				R.id.acitivity_brand_pb);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OnBrandSelectedListener; a failed cast is rethrown
			// as ClassCastException.
			listener = (OnBrandSelectedListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnPrimaryItemSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_brand, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		treeView.hideIndexPopup();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

}
