/*
 * Lets the user pick the city to buy a car in, from an indexed city tree, with a line above
 * showing the located city. On a first launch there is no back button and the back key is
 * swallowed. The located-city line then always shows the failure prompt, so a city has to be
 * chosen from the list. Cities bind at once when app.charCities is loaded; otherwise
 * app.loadCityCodes gets the handler and no adapter is set in onCreate.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.cards.adapter.CityListAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

public class NewBuyCarCityActivity extends BaseActivity {
	private FocusIphoneTreeView treeView;
	private IndexIndicatorView indexIndicator;
	private CityListAdapter cityAdapter;
	private TextView locateCityText;
	protected SharedPreferences prefs;
	private String locatedCity;
	/**
	 * Stays false unless the intent sets it. It controls the back button, the located-city text
	 * and the back key.
	 */
	private boolean isFirstLaunch = false;

	final void bindCityList() {
		cityAdapter = new CityListAdapter(this,
				app.charCities);
		treeView.setIndexedAdapter(cityAdapter, indexIndicator);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_buy_car_city);
		prefs = getSharedPreferences("order_message", Context.MODE_PRIVATE);
		isFirstLaunch = getIntent().getBooleanExtra("isFirstLaunch", false);
		// previousCityCode starts as the current city each time this screen opens.
		app.previousCityCode = app.cityCode;
		TitleNavBar3View titleNavBar3View = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		// Only screens that are not a first launch get a back button; the if guards just this one
		// call.
		if (!isFirstLaunch)
		titleNavBar3View.setLeftButton("", R.drawable.title_back_xml,
				new NewBuyCarCityCloseListener(this));
		titleNavBar3View.setTitle("选择城市", -1);
		locateCityText = (TextView) findViewById(R.id.locate_city);
		locatedCity = app.cityName;
		if(isFirstLaunch){
			locateCityText.setText("定位失败，请手动选择城市");
		}else{
			// An empty app.cityName also shows the failure prompt. locatedCity must not be null at
			// this point.
			if (locatedCity.equals("")) {
				locateCityText.setText("定位失败，请手动选择城市");
			} else {
				locateCityText.setText(locatedCity);
			}
		}
		treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
		indexIndicator = (IndexIndicatorView) findViewById(R.id.indexView);
		View hv = LayoutInflater.from(this).inflate(
				R.layout.adapter_brand_group, null);
		int height = ToastUtil.dipToPx(this, 25);
		treeView.setHeaderView(hv, height);
		treeView.setOnChildClickListener(new NewBuyCarCityChildClickListener(
				this));
		if (app.charCities != null) {
			bindCityList();
		} else {
			app.loadCityCodes(handler);
		}
	}

	/**
	 * Assigned as a field initialiser before onCreate runs, so loadCityCodes never receives null.
	 */
	public Handler handler = new NewBuyCarCityHandler(this);
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true on a first launch consumes the back key, so this screen cannot be left
		// that way.
		if(isFirstLaunch&&keyCode ==  KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
