/*
 * Drives the home history screen: it loads the current city's saved car model details from
 * HistoryDatabase, groups them by car model and shows them in a list, or an empty state with
 * mode-dependent tips. onResume decides between showing local data and fetching from the network
 * through QuoteMarkerRequest, and the load's results reach HistoryMessageHandler through the
 * shared handler. Delayed work goes through one lazily created Timer that onDestroy cancels. The
 * title bar buttons depend on whether the city is a quote area (seller mode) or not (buyer mode).
 */
package com.sohu.auto.buyauto.modules.home2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryCityHelper;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.BuyCity;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.entitys.CharCity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.cards.NewBuyCarCityActivity;
import com.sohu.auto.buyauto.modules.home.adapter.HistoryAdapter;
import com.sohu.auto.buyauto.modules.fragment.AppFragment;
import com.sohu.auto.buyauto.protocol.carstyle.QuoteMarkerRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class HistoryFragment extends AppFragment {

	// group by carModelId then show
	List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();

	// all model details of the current city; several may share one model
	List<CarModelDetail> modelDetails = new ArrayList<CarModelDetail>();

	/**
	 * Local store of viewed model details per city code; read in onResume and reloadHistory,
	 * written by HistoryMessageHandler after a network load.
	 */
	HistoryDatabase carStore;
	/**
	 * isExpired gates network reloads; saveCurrentCity is called by HistoryMessageHandler when a
	 * load completes.
	 */
	HistoryCityHelper syncHelper;

	PullToRefreshListView listView;
	HistoryAdapter adapter;

	/**
	 * Set only when the history is empty, a user is bound and retryCount has reached 0.
	 */
	boolean scrollPending = false;

	private View selectCarView;

	private View emptyView;
	int retryCount = 3;
	private TextView tip2View;
	private TextView tip3View;
	private SharedPreferences prefs;

	/**
	 * Built from a Callback, so HistoryMessageHandler does the work on the looper of the thread
	 * that constructs the fragment.
	 */
	Handler handler = new Handler(new HistoryMessageHandler(this));

	TitleNavBar3View titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		prefs = context.getSharedPreferences("order_message", Context.MODE_PRIVATE);
		// Remembered so onResume can tell whether the city changed since the list was last built.
		lastCityCode = app.cityCode;

		// First launch only: the flag is cleared below whichever branch runs, so this block does
		// not repeat.
		if (prefs.getBoolean("isFirstLaunch", true)) {
			if (!TextUtils.isEmpty(app.cityName) && app.charCities != null
					&& app.charCities.size() != 0) {
				// Labeled so the first BuyCity whose name matches stops both loops.
				cityLoop:
				for(CharCity charCity : app.charCities){
					for(BuyCity buyCity : charCity.buyCities){
						if(buyCity.cityName.equals(app.cityName)){
							// Stores the matched city under both the city and car keys.
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("mCityName", buyCity.cityName);
							editor.putString("mCarName", buyCity.cityName);
							editor.putString("mCityCode", buyCity.cityCode);
							editor.putString("mCarCode", buyCity.cityCode);
							editor.commit();
							// App state and menu are updated only when the matched code differs,
							// but the list refresh is scheduled either way.
							if (!TextUtils.equals(app.cityCode, buyCity.cityCode)) {
								app.cityCode = buyCity.cityCode;
								app.cityName = buyCity.cityName;
								activity.refreshMenu();
							}
							scheduleRefresh(100);
							break cityLoop;
						}
					}
				}
			} else {
				// No city name or city list yet, so the user picks one; the result comes back to
				// onActivityResult under cityRequestCode.
				Intent intent = new Intent(context,
						NewBuyCarCityActivity.class);
				intent.putExtra("isFirstLaunch", true);
				startActivityForResult(intent, cityRequestCode);
			}
			prefs.edit().putBoolean("isFirstLaunch", false).commit();
		}

		View view = inflater.inflate(R.layout.fragment_history, null);
		selectCarView = view.findViewById(R.id.select_car);
		emptyView = view.findViewById(R.id.empty_layout);
		tip2View = (TextView) view.findViewById(R.id.tip2_text);
		tip3View = (TextView) view.findViewById(R.id.tip3_text);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Pull-to-refresh is disabled, so the widget acts as a plain list.
		listView.setMode(Mode.DISABLED);
		adapter = new HistoryAdapter(context, styleGroups, this);
		listView.setAdapter(adapter);
		carStore = HistoryDatabase.create(context);
		syncHelper = HistoryCityHelper.getInstance(context);
		// Registers this fragment for service state changes; unregisterListener clears it again.
		app.statusListener = new ServiceStateListener(this);
		titleBar = (TitleNavBar3View) view.findViewById(R.id.titleNavBar3View);

		// Quote areas get the menu button on the left and seller-mode init; other cities get the
		// city name button and buyer-mode init, each init after the 800 ms delay.
		if (app.isQuoteAreaAvailable()) {
			scheduleAction(ACTION_INIT_SELLER_MODE);
			setMenuTitle();
		} else {
			scheduleAction(ACTION_INIT_BUYER_MODE);
			setLeftTitle(app.cityName, R.drawable.icon_index_city_xml);
		}
		titleBar.setTitle("", R.drawable.title_logo);
		// The right icon mirrors the current sliding menu state, a cross while the right menu is
		// open.
		if (activity.getSlidingMenu().isRightMenuShowing()) {
			setRightTitle("", R.drawable.title_cross_xml);
		} else {
			setRightTitle("", R.drawable.title_icon_personal_xml);
		}

		selectCarView.setOnClickListener(new FindCarAction(this));

		return view;
	}

	private void setMenuTitle() {
		titleBar.setLeftButton("", R.drawable.title_icon_menu_xml,
				new LeftNavExpandAction(this));
	}

	private void setLeftTitle(String cityname, int iconResId) {
		String title = "";
		if (TextUtils.isEmpty(cityname)) {
			title = cityname;
		} else {
			// Names longer than four characters are cut: a six-character name shows its first four
			// followed by "..".
			if (cityname.length() > 4) {
				title = cityname.substring(0, 4) + "..";
			} else {
				title = cityname;
			}
		}
		titleBar.setLeftButton(title, iconResId, new CitySelectAction(this));
	}

	private void setRightTitle(String title, int iconResId) {
		titleBar.setRightButton(title, iconResId, new RightNavExpandAction(this));
	}

	/**
	 * Delay in ms for scheduleAction; scheduleRefresh takes its own delay instead.
	 */
	private final int refreshDelayMs = 800;

	private Timer timer;

	private final static int ACTION_INIT_BUYER_MODE = 1;
	private final static int ACTION_INIT_SELLER_MODE = 2;

	/**
	 * All calls share one Timer thread, and the task runs off the UI thread.
	 */
	private void scheduleAction(int action) {
		getTimer().schedule(new DelayedMessageTask(this, action), refreshDelayMs);
	}

	private void scheduleRefresh(int delay) {
		getTimer().schedule(new DelayedRefreshTask(this), delay);
	}

	/**
	 * Created lazily, so scheduling after onDestroy's cancel gets a fresh Timer rather than one
	 * that rejects new tasks.
	 */
	private Timer getTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		return timer;
	}

	/**
	 * Must stay a compile-time constant for the switch case below; HistoryMessageHandler also
	 * starts the city settings screen with 11, so that result lands here too.
	 */
	private final int cityRequestCode = 11;
	private String lastCityCode;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case cityRequestCode:
				String cityName = data.getStringExtra("city");
				activity.refreshMenu();
				// Re-applies the same mode-dependent title setup and init as onCreateView after a
				// city pick.
				if (app.isQuoteAreaAvailable()) {
					scheduleAction(ACTION_INIT_SELLER_MODE);
					setMenuTitle();
				} else {
					scheduleAction(ACTION_INIT_BUYER_MODE);
					setLeftTitle(cityName, R.drawable.icon_index_city_xml);
				}
				// The list is reloaded, 400 ms later, only when the city code actually changed.
				if (!app.cityCode.equals(app.previousCityCode)) {
					scheduleRefresh(400);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("P_FindHome");
	}

	@Override
	public void onDestroy() {
		// Cancelling drops pending tasks so none run after the fragment is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("P_FindHome");
		super.onResume();
		// The stored list is reversed before display; HistoryMessageHandler reverses again before
		// saving.
		modelDetails = carStore.getHistoryByCity(app.cityCode);
		Collections.reverse(modelDetails);
		if (modelDetails.size() == 0) {
			showEmptyState();
			// Empty history with a bound user: at retryCount 0 only the loading indicator and
			// scrollPending are set; otherwise a network load starts if the sync helper reports
			// expiry.
			if (app.getBoundUser() != null) {
				if (retryCount == 0) {
					scrollPending = true;
					titleBar.showLoading();
				} else {
					if (syncHelper.isExpired()) {
						loadCarModels();
					}
				}
			}
		} else {
			// Non-empty history is still replaced from the network when a user is bound and the
			// sync has expired.
			if (app.getBoundUser() != null && syncHelper.isExpired()) {
				loadCarModels();
			} else {
				showListState();
				// Same city and no scroll-to-top request: the existing list is refilled and the
				// current adapter notified, so the list is not reset.
				if (!prefs.getBoolean("history_scroll_to_top", false)
						&& app.cityCode.equals(lastCityCode)) {
					styleGroups.clear();
					styleGroups.addAll(groupByModel());
					adapter.notifyDataSetChanged();
					listView.getRefreshableView().invalidateViews();
				} else {
					// City changed or scroll-to-top requested: a new list with a new adapter puts
					// the list back at its top, and the request flag is cleared.
					lastCityCode = app.cityCode;
					styleGroups = groupByModel();
					prefs.edit().putBoolean("history_scroll_to_top", false)
							.commit();
					adapter = new HistoryAdapter(context, styleGroups, this);
					listView.setAdapter(adapter);
				}
			}
		}
	}

	void loadCarModels() {
		titleBar.showLoading();
		// The third argument is "1" for quote areas and "0" otherwise.
		QuoteMarkerRequest modelRequest = new QuoteMarkerRequest(
				app.cityCode, app.getUserPhone(), app.isQuoteAreaAvailable() ? "1" : "0");
		// The loading indicator stays until showEmptyState, showListState or HistoryMessageHandler
		// hides it.
		RequestManager.getInstance().submit(modelRequest,
				new ConfigLoadCallback(this),
				new ConfigErrorCallback(this), null);
	}

	void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		titleBar.hideLoading();
		// Steps 2 and 3 of the empty-state tips switch wording between quote areas and other
		// cities.
		if (app.isQuoteAreaAvailable()) {
			tip2View.setText("2. 获取提车卡");
			tip3View.setText("3. 到店提车");
		} else {
			tip2View.setText("2. 联系4S店");
			tip3View.setText("3. 到店看车");
		}
	}

	/**
	 * Groups details by carModelId in first-seen order, copying model, brand, sub-brand and logo
	 * from each group's first detail. Example: ids A, B, A, A give group A with three details and
	 * hasMore 1, then B with one detail and hasMore untouched.
	 */
	List<CarStyleGroup> groupByModel() {
		List<CarStyleGroup> groups = new ArrayList<CarStyleGroup>();
		Map<String, Integer> index = new HashMap<String, Integer>();
		for (int i = 0; i < modelDetails.size(); i++) {
			CarModelDetail model = modelDetails.get(i);
			// index maps each carModelId to its position in groups.
			if (index.get(model.carModelId) == null) {
				index.put(model.carModelId, groups.size());
				CarStyleGroup group = new CarStyleGroup();
				group.carModelId = model.carModelId;
				group.carModelName = model.carModelName;
				group.brandId = model.brandId;
				group.brandName = model.brandName;
				group.subBrandId = model.subBrandId;
				group.subBrandName = model.subBrandName;
				group.logo = model.logo;
				group.carModelDetails.add(model);
				groups.add(group);
			} else {
				CarStyleGroup group = groups.get(index.get(model.carModelId));
				group.carModelDetails.add(model);
				// hasMore is set once a group reaches its third detail.
				if (group.carModelDetails.size() > 2) {
					group.hasMore = 1;
				}
			}
		}
		return groups;
	}

	/**
	 * Stops the app-wide service state from reaching this fragment.
	 */
	void unregisterListener() {
		app.statusListener = null;
	}

	public void reloadHistory() {
		// Same load, reverse and show sequence as onResume, without network checks and always
		// refilling styleGroups in place.
		modelDetails = carStore.getHistoryByCity(app.cityCode);
		Collections.reverse(modelDetails);
		if (modelDetails.size() == 0) {
			showEmptyState();
		} else {
			showListState();
			styleGroups.clear();
			styleGroups.addAll(groupByModel());
			adapter.notifyDataSetChanged();
			listView.getRefreshableView().invalidateViews();
		}
	}

	void showListState() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		titleBar.hideLoading();
	}

	/**
	 * Type 0 puts a cross on the left, 2 a cross on the right, and 1 restores both sides to their
	 * default mode-dependent buttons; other values do nothing.
	 */
	public void setTitleMode(int type) {
		switch (type) {
		case 0:
			setLeftTitle("", R.drawable.title_cross_xml);
			break;
		case 1:
			if (app.isQuoteAreaAvailable()) {
				scheduleAction(ACTION_INIT_SELLER_MODE);
				setMenuTitle();
			} else {
				scheduleAction(ACTION_INIT_BUYER_MODE);
				setLeftTitle(app.cityName, R.drawable.icon_index_city_xml);
			}
			setRightTitle("", R.drawable.title_icon_personal_xml);
			break;
		case 2:
			setRightTitle("", R.drawable.title_cross_xml);
			break;
		}
	}
}
