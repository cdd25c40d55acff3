/*
 * Shows a registration-city picker with a grid of hot cities above an expandable province-to-city
 * list, both built from the application's city caches. A chosen province, city or located city
 * goes back to the caller with RESULT_OK, and its code and name are also stored in app.dataHelper
 * as "adminCode" and "adminName". onCreate copies the caches, filling them first when the group
 * count is zero, then builds hotCities and wires listener classes that call the static selectCity
 * and returnLocatedCity. The handler wraps CityLocationHandler, which gets message 5 alongside
 * every finish() in this class and message 7 on pause.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.modules.base.dialog.CustomWaitDialog;
import com.sohu.auto.buyauto.modules.base.view.NoScrollExpandableListView;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListActivity extends BaseActivity {

	SharedPreferences preferences;

	private int provinceCount = 0;
	ArrayList<City> provinces;
	ArrayList<ArrayList<City>> citiesByProvince;
	/**
	 * Read from the "MODE" extra. Only 0 makes selectCity return a result, and any other mode
	 * ignores taps.
	 */
	int mode = 0;
	private CityListAdapter hotCityAdapter;
	private NoScrollGridView hotCityGrid;
	private BaseExpandableListAdapter cityAdapter;
	private NoScrollExpandableListView cityListView;

	private ExpandableListView.OnGroupClickListener groupClickListener = new CityGroupClickListener(this);
	private ExpandableListView.OnChildClickListener childClickListener = new CityChildClickListener(this);
	private View.OnClickListener clickListener = new HotCityClickListener(this);
	/** 热门城市列表 */
	ArrayList<City> hotCities;
	TextView currentCityText;

	/** 选中省份（childPosition为-1）或城市后返回所选城市 */
	static void selectCity(CityListActivity activity, int groupPosition, int childPosition) {
		switch (activity.mode) {
			case 0:
				if (-1 == childPosition) {
					activity.handler.sendEmptyMessage(5);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("name", activity.provinces.get(groupPosition).name);
					bundle.putString("code", activity.provinces.get(groupPosition).code);
					bundle.putDouble("lon", activity.provinces.get(groupPosition).lon);
					bundle.putDouble("lat", activity.provinces.get(groupPosition).lat);
					intent.putExtras(bundle);
					activity.app.dataHelper.put("adminCode", activity.provinces.get(groupPosition).code);
					activity.app.dataHelper.put("adminName", activity.provinces.get(groupPosition).name);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
					break;
				}
				// On an exception such as a bad index, the trace is printed and the screen stays
				// open with no result set, though message 5 has already been sent.
				try {
					activity.handler.sendEmptyMessage(5);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (activity.provinces.get(groupPosition).name.equals(activity.citiesByProvince.get(groupPosition).get(childPosition).name)) {
						bundle.putString("name", activity.citiesByProvince.get(groupPosition).get(childPosition).name);
					} else {
						bundle.putString("provinces", activity.provinces.get(groupPosition).name);
						bundle.putString("name", activity.citiesByProvince.get(groupPosition).get(childPosition).name);
					}
					bundle.putString("code", activity.citiesByProvince.get(groupPosition).get(childPosition).code);
					bundle.putDouble("lon", activity.citiesByProvince.get(groupPosition).get(childPosition).lon);
					bundle.putDouble("lat", activity.citiesByProvince.get(groupPosition).get(childPosition).lat);
					intent.putExtras(bundle);
					activity.app.dataHelper.put("adminCode", activity.citiesByProvince.get(groupPosition).get(childPosition).code);
					activity.app.dataHelper.put("adminName", activity.citiesByProvince.get(groupPosition).get(childPosition).name);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/** 取消定位任务并返回定位到的城市 */
	static void returnLocatedCity(CityListActivity activity, Bundle bundle) {
		// Cancels any open locating dialog so it is not left showing after this screen finishes.
		if (activity.locatingDialog != null) {
			activity.locatingDialog.cancel();
			activity.locatingDialog = null;
		}
		// The located result carries only name and code, with no lon or lat, unlike selectCity.
		String city = bundle.getString("city");
		String code = bundle.getString("code");
		Intent intent = new Intent();
		Bundle result = new Bundle();
		result.putString("name", city);
		result.putString("code", code);
		intent.putExtras(result);
		activity.app.dataHelper.put("adminCode", code);
		activity.app.dataHelper.put("adminName", city);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
		// Here message 5 is sent after finish(), while the other exit paths send it before.
		activity.handler.sendEmptyMessage(5);
	}

	static void emptyCallback() {
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Serializable serializable = getIntent().getSerializableExtra("MODE");
		if (serializable != null) {
			// The cast requires the extra to be an Integer, and a missing extra keeps mode at 0.
			this.mode = (Integer) getIntent().getSerializableExtra("MODE");
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_list);
		preferences = getSharedPreferences("order_message", MODE_PRIVATE);

		hotCities = new ArrayList<City>();
		// 初始化数据缓存
		provinceCount = app.cityGroupCount;
		provinces = new ArrayList<City>(app.allCities);
		citiesByProvince = new ArrayList<ArrayList<City>>();
		for (int i = 0; i < provinceCount; i++) {
			citiesByProvince.add(new ArrayList<City>(app.cityGroups.get(i)));
		}

		TitleNavBar3View titleNavBarView = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBarView.setLeftButton("", R.drawable.title_back_xml, new CityListBackClickListener(this));
		titleNavBarView.setTitle("上牌城市", Color.WHITE);

		// In the fallback, exceptions from initCaches are only printed, and the app's lists are
		// then used directly rather than copied.
		if (provinceCount == 0) {
			try {
				BuyAutoApplication.initCaches();
			} catch (Exception e) {
				e.printStackTrace();
			}
			provinceCount = app.cityGroupCount;
			provinces = app.allCities;
			citiesByProvince = app.cityGroups;
		}
		fillHotCities();

		currentCityText = (TextView) findViewById(R.id.currentCityTextView);
		// Shows the registration city that BuycarSetActivity saves under "mCarName", or "北京" if
		// none is saved.
		currentCityText.setText(preferences.getString("mCarName", "北京"));

		cityAdapter = new CityExpandableAdapter(this, this);

		cityListView = (NoScrollExpandableListView) findViewById(R.id.list);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnChildClickListener(childClickListener);
		cityListView.setOnGroupClickListener(groupClickListener);

		hotCityGrid = (NoScrollGridView) findViewById(R.id.hot_city_gv);
		hotCityAdapter = new CityListAdapter(this, hotCities);
		hotCityGrid.setAdapter(hotCityAdapter);
		hotCityGrid.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	/** 填充热门城市列表 */
	private void fillHotCities() {
		// Hot cities follow the order of hotCityNames. Each province adds at most its first match, so
		// a name found in two provinces is added twice. The loop bound is provinces.size() while
		// the index goes into citiesByProvince, so both lists must be the same length.
		for (int i = 0; i < BuyAutoApplication.hotCityNames.length; i++) {
			for (int j = 0; j < provinces.size(); j++) {

				for (int k = 0; k < citiesByProvince.get(j).size(); k++) {
					if (BuyAutoApplication.hotCityNames[i].equals(citiesByProvince.get(j).get(k).name)) {
						hotCities.add(citiesByProvince.get(j).get(k));
						break;
					}
				}
			}
		}
	}

	/** 监听后退键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(5);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void requestLocation() {
		// The manager is started before the listener is registered. Results arrive through
		// LocationResultListener.
		LocationManager2.getInstance(context).start();
		LocationManager2.getInstance(context).registerListener(new LocationResultListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Message 7 is sent to the handler on every pause.
		handler.sendEmptyMessage(7);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	Handler handler = new Handler(new CityLocationHandler(this));

	/**
	 * Set outside this view of the code, then cancelled and cleared by returnLocatedCity.
	 */
	CustomWaitDialog locatingDialog;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

		String title = ((TextView) info.targetView).getText().toString();

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		// A child item shows a toast with its title and positions and consumes the event. A group
		// item returns false, so the menu selection is not consumed here.
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
			ToastUtil.showToast(context, title + ": Child " + childPos + " clicked in group " + groupPos);
			return true;
		}

		return false;
	}
}
