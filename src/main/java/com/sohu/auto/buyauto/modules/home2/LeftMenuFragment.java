/*
 * Left sliding menu that switches the activity's pages and tracks which of the search and store
 * bars is highlighted. Clicks and activity results both route through activity.switchPage and
 * showPanel; the store entry first requires a bound user and goes through BindPhoneActivity when
 * none exists. After a city change it switches to the search page, and one second later a
 * ShowSellerTipTask on a lazily created Timer posts to sellerHandler, which shows the dealer
 * toast.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.cards.NewBuyCarCityActivity;
import com.sohu.auto.buyauto.modules.cards.PresentActivity;
import com.sohu.auto.buyauto.modules.fragment.AppFragment;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Left sliding-menu panel with the city, search, store, rebate and present entries. Codes 101
 * (search) and 102 (store) are shared by showPanel and activity.switchPage.
 */
public final class LeftMenuFragment extends AppFragment implements View.OnClickListener {

	private View rootView;

	private LinearLayout selectCityLayout;
	private LinearLayout searchLayout;
	private LinearLayout storeLayout;
	private LinearLayout rebateLayout;
	private LinearLayout presentLayout;

	private View searchBar;
	private View storeBar;
	private TextView cityNameView;

	/**
	 * Same value as the store page code 102.
	 */
	private final int storeRequestCode = 102;
	/**
	 * Request code for the city picker started from the city entry.
	 */
	private final int cityRequestCode = 7;

	/**
	 * Created on the thread constructing the fragment; ShowSellerTipTask posts message 0 here from
	 * the Timer thread.
	 */
	Handler sellerHandler = new LeftMenuHandler(this);

	private Timer sellerTimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, once the activity exists, from the rootView inflated in
		// onCreateView.
		selectCityLayout = (LinearLayout) rootView.findViewById(R.id.ll_select_city);
		searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
		storeLayout = (LinearLayout) rootView.findViewById(R.id.ll_store);
		rebateLayout = (LinearLayout) rootView.findViewById(R.id.ll_rebate);
		presentLayout = (LinearLayout) rootView.findViewById(R.id.ll_present);
		selectCityLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		rebateLayout.setOnClickListener(this);
		presentLayout.setOnClickListener(this);
		
		searchBar = rootView.findViewById(R.id.search_bar);
		storeBar = rootView.findViewById(R.id.store_bar);
		// Search is highlighted at first; INVISIBLE keeps the other bar's layout space.
		searchBar.setVisibility(View.VISIBLE);
		storeBar.setVisibility(View.INVISIBLE);
		
		cityNameView = (TextView) rootView.findViewById(R.id.tv_city);
		updateCityText();
		
		// The present entry is shown only when app.region is neither null nor empty.
		if (TextUtils.isEmpty(app.region)) {
			presentLayout.setVisibility(View.GONE);
		} else {
			presentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateCityText() {
		// The null check lets refreshCityName run before onActivityCreated finds the view, and an
		// empty city name leaves the text unchanged; names over four characters show their first
		// four plus "..".
		if (cityNameView != null && !TextUtils.isEmpty(app.cityName)) {
			if (app.cityName.length() > 4) {
				cityNameView.setText(app.cityName.substring(0, 4) + "..");
			} else {
				cityNameView.setText(app.cityName);
			}
		}
	}
	
	public final void refreshCityName() {
		updateCityText();
	}

	public final void showPanel(int type) {
		// Other codes, such as the rebate page 103, leave both bars unchanged.
		switch (type) {
		case 101:
			searchBar.setVisibility(View.VISIBLE);
			storeBar.setVisibility(View.INVISIBLE);
			break;
		case 102:
			searchBar.setVisibility(View.INVISIBLE);
			storeBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case cityRequestCode:
				updateCityText();
				// Only a real city change switches to the search page and schedules the tip.
				if (!app.cityCode.equals(app.previousCityCode)) {
					showPanel(101);
					activity.switchToPage(101, true);
					// One Timer is reused for every tip and cancelled in onDestroy.
					if (sellerTimer == null) {
						sellerTimer = new Timer();
					}
					sellerTimer.schedule(new ShowSellerTipTask(this), 1000);
				}
				break;

			// Reached after BindPhoneActivity succeeds, completing the store click that needed a
			// bound user.
			case storeRequestCode:
				activity.switchPage(102);
				showPanel(102);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (sellerTimer != null) {
			sellerTimer.cancel();
			sellerTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_select_city:
			MobclickAgent.onEvent(context, "B_LeftNavi_City");
			startActivityForResult(new Intent(context, NewBuyCarCityActivity.class), cityRequestCode);
			break;
		case R.id.ll_search:
			MobclickAgent.onEvent(context, "B_LeftNavi_Find");
			activity.switchPage(101);
			showPanel(101);
			break;
		case R.id.ll_store:
			MobclickAgent.onEvent(context, "B_LeftNavi_Coupon");
			// Without a bound user, binding comes first and the store page opens from
			// onActivityResult.
			if (app.getBoundUser() == null) {
				startActivityForResult(new Intent(activity, BindPhoneActivity.class), storeRequestCode);
			} else {
				activity.switchPage(102);
				showPanel(102);
			}
			break;
		case R.id.ll_rebate:
			// Rebate switches the page but leaves the search and store bars as they were.
			activity.switchPage(103);
			break;
		case R.id.ll_present:
			startActivity(new Intent(context, PresentActivity.class));
			break;
		}
	}
}
