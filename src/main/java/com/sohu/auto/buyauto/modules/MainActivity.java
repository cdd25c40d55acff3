/*
 * Hosts the app's four main screens as child activities in a TabHost and switches between them
 * with four radio buttons in a bottom bar. onCreate builds the tabs and picks the starting one
 * from the "selectTab" extra. It then schedules a 500 ms task that depends on whether a city name
 * is saved in the "order_message" preferences, plus a 10 s startup task, and submits a usage
 * record. sendGeneralStat joins device, user and location fields into one "|<>|"-separated record
 * for RequestManager. refresh() and onResume both post message 2 to refreshHandler, and the helper
 * objects built in this class receive the activity itself.
 */
package com.sohu.auto.buyauto.modules;

import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.modules.base.anim.TransitionConfig;
import com.sohu.auto.buyauto.modules.base.dialog.ConfirmDialogBuilder;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.modules.home.HomeActivity;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.modules.price.SearchCarActivity;
import com.sohu.auto.buyauto.modules.price.TabCarPriceActivity;
import com.sohu.auto.buyauto.modules.quote.QuoteListActivity;
import com.sohu.auto.buyauto.protocol.appstats.LogAddRequest;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.buyauto.protocol.cutprice.CutPriceMessageRequest;
import com.sohu.auto.buyauto.protocol.order2.VoucherCountRequest;
import com.sohu.auto.buyauto.service.Refreshable;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.util.InetAddressUtils;

public class MainActivity extends TabActivity implements OnCheckedChangeListener, Refreshable {
	/**
	 * Set to this activity in onCreate and passed to LocationManager2 and ConfigStore.
	 */
	Context context;
	private RadioButton tradingHallRadio;
	private RadioButton bargainRadio;
	private RadioButton myIndentRadio;
	private RadioButton moreRadio;
	private View bargainLayout, tradingHallLayout, myIndentLayout, moreLayout;
	private ImageView selectBar;
	private View tab3CountLayout;

	/**
	 * Index 0 is not a radio; indices 1 to 4 map to tab1 to tab4, so a radio's index is its
	 * 0-based TabHost index plus one.
	 */
	private int tabIds[] = new int[] { R.id.buy_auto, R.id.radio_trading_hall, R.id.radio_bargain,
			R.id.radio_my_indent, R.id.radio_more };

	/**
	 * Holds a 0-based TabHost index after onCreate, but onNewIntent stores the raw extra, which
	 * indexes tabIds directly.
	 */
	private int selectedTab = 1;
	// 判断是否第一次强制升级
	public boolean updateFlag = true;
	/**
	 * The application object, read for screen size, network type, cityCode, areas and
	 * lastVisitTime, and written for requestCount and cityService.
	 */
	BuyAutoApplication app;
	public TabHost tabHost;

	AudioManager audioManager;
	/**
	 * The "order_message" file, holding the lon, lat, start_flag, messType and
	 * isGetOrderCountInMain keys used below.
	 */
	SharedPreferences preferences;
	/**
	 * Consumed by the next onResume, which clears it before opening the city screen so that screen
	 * opens once per request.
	 */
	boolean pendingCitySet = false;
	String pendingTag = "";
	
	// 页面是否处于繁忙状态
	boolean busy = false;

	/**
	 * Created during construction, so it binds to the looper of the thread that builds the
	 * activity.
	 */
	Handler uiHandler = new Handler(new MainHandlerCallback(this));

	/**
	 * Receives message 2 from both refresh() and onResume.
	 */
	Handler refreshHandler = new ActivityMessageHandler(this);

	/**
	 * Fields that are missing fall back to "-". starttype -1 means a launch: it reads start_flag
	 * (default 1) and writes 0 after reporting 1. A fresh install therefore reports 1 once and
	 * every later launch reports 0.
	 */
	private void sendGeneralStat(int starttype) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		long timestamp = System.currentTimeMillis();

		String appKey = RequestManager.getInstance().appSecret;
		String userId = RequestManager.getInstance().getUserId();
		// A literal "null" string is treated like an empty id.
		if (TextUtils.isEmpty(userId) || (!TextUtils.isEmpty(userId) && "null".equals(userId))) {
			userId = "-";
		}

		String model;
		try {
			// URL-encoding keeps spaces and symbols in the model name from breaking the record.
			model = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			model = "-";
			e1.printStackTrace();
		}
		// For example, a 720 by 1280 screen gives "720*1280".
		String resolution = "" + app.screenWidth + "*" + app.screenHeight;
		String osversion = android.os.Build.VERSION.RELEASE;
		String networkinfo = app.getNetworkType();
		String operatorinfo = "-";
		String cityCode = app.cityCode;
		String longitude = preferences.getString("lon", "");
		String latitude = preferences.getString("lat", "");
		String location = "-";
		// Only longitude is checked, so an empty latitude still produces a "lon," value.
		if (!longitude.equals("")) {
			location = longitude + "," + latitude;
		}
		// The subscriber id can be null, for example with no SIM, so it falls back to "-".
		String IMSI = tm.getSubscriberId();
		if (IMSI == null || IMSI.equals("")) {
			IMSI = "-";
		}
		int startType = starttype;
		if (startType == -1) {
			startType = preferences.getInt("start_flag", 1);
			if (startType == 1) {
				preferences.edit().putInt("start_flag", 0).commit();
			}
		}
		String umChannel;
		try {
			// Any failure, including absent meta-data, falls back to "-". A found channel is also
			// cached in ConfigStore.
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),
					PackageManager.GET_META_DATA);
			umChannel = appInfo.metaData.getString("UMENG_CHANNEL");
			ConfigStore.getInstance(context).setString("UMENG_CHANNEL", umChannel);
		} catch (Exception e) {
			e.printStackTrace();
			umChannel = "-";
		}
		String userIP = getLocalIp();
		long spendtime = 0;
		// Only types 3 and 4 report elapsed time, measured from app.lastVisitTime. For example,
		// created at 1000 ms and back pressed at 61000 ms gives 60000.
		if (starttype == 3 || starttype == 4) {
			spendtime = timestamp - app.lastVisitTime;
		}
		// The field order is fixed: time, record type, key, IP, placeholder, user, version, user
		// type, model, resolution, OS, network, operator, city, location, IMSI, start type, the
		// code 1001, channel, elapsed ms.
		String content = timestamp + "|<>|" + "stat_general" + "|<>|" + appKey + "|<>|" + userIP + "|<>|" + "-"
				+ "|<>|" + userId + "|<>|" + "3.0" + "|<>|" + "android_user" + "|<>|" + model + "|<>|" + resolution
				+ "|<>|" + osversion + "|<>|" + networkinfo + "|<>|" + operatorinfo + "|<>|" + cityCode + "|<>|"
				+ location + "|<>|" + IMSI + "|<>|" + startType + "|<>|" + "1001" + "|<>|" + umChannel + "|<>|"
				+ spendtime;
		Log.e("IP", userIP);
		LogAddRequest request = new LogAddRequest(content, ActivityLifecycleTracker.getInstance().getDurationsJson());
		RequestManager.getInstance().submit(request, new LogSuccessCallback(this), new LogErrorCallback(this), null);
	}

	/**
	 * Resetting first means the listener receives a fresh request's result. showDialog is only
	 * forwarded to the listener.
	 */
	void startLocation(boolean showDialog) {
		LocationManager2.getInstance(context).reset();
		LocationManager2.getInstance(context).requestLocation(new LocationResultListener(this, showDialog));
	}

	/**
	 * 设置RadioButton选中
	 * 
	 * @param index
	 */
	private void checkTabRadio(int index) {
		// Checking a radio fires onCheckedChanged when its state changes, and that callback
		// performs the actual tab switch.
		RadioButton tabRadio = (RadioButton) this.findViewById(this.tabIds[index]);
		tabRadio.setChecked(true);
	}

	void clearBusy() {
		busy = false;
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or "-" when none
	 * exists or enumeration throws.
	 */
	private static String getLocalIp() {
		final String DEFAULT_IP = "-";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) { return inetAddress
								.getHostAddress().toString(); }
					}
				}
			}
		} catch (Exception e) {
			Log.e("WifiPreference IpAddress", e.toString());
		}
		return DEFAULT_IP;
	}

	/**
	 * Takes a 0-based tab index: 0 trading hall, 1 bargain, 2 my indent, 3 more. Any other value
	 * leaves all four backgrounds normal.
	 */
	private void updateTabBackground(int index) {
		bargainLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		tradingHallLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		myIndentLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		moreLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		switch (index) {
		case 0:
			tradingHallLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		case 1:
			bargainLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		case 2:
			myIndentLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		case 3:
			moreLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		default:
			break;
		}
	}

	void markPendingCitySet() {
		pendingCitySet = true;
	}

	final void openCitySetActivity() {
		Intent intent = new Intent(this, BuyCarCitySetActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
	}

	private void setRadioChecked(int resId) {
		// Starting at 1 skips the non-radio entry. Unchecking the others makes the four radios act
		// as one group, and their false callbacks are ignored by onCheckedChanged.
		for (int i = 1; i < tabIds.length; i++) {
			if (tabIds[i] == resId) {
				((RadioButton) findViewById(tabIds[i])).setChecked(true);
				continue;
			}
			((RadioButton) findViewById(tabIds[i])).setChecked(false);
		}
	}

	private void cancelNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The id matches the notification cleared on create and on exit.
		nm.cancel(R.string.notify_id);
	}

	void requestTimeValid() {
		// No error callback is given, so a failed request is handled only by RequestManager.
		RequestManager.getInstance().submit(new TimeValidRequest(), new CityListCallback(this), null, null);
	}

	void requestCutPriceMessage() {
		// messType defaults to 0 when it was never saved. A user id is sent only when a user is
		// bound, otherwise it is empty.
		int messType = preferences.getInt("messType", 0);
		String userId = app.getBoundUser() != null ? app.getBoundUserId() : "";
		RequestManager.getInstance().submit(new CutPriceMessageRequest(app.cityCode, userId, messType),
				new MessageTypeSaver(this), null, null);
	}

	/**
	 * Scans areas in order, then the cities of each area, and returns the first exact name match.
	 * It returns null for no areas or no match, and name must be non-null.
	 */
	public final City findCityByName(String name) {
		if (app.areas == null || app.areas.size() == 0) return null;
		for (int i = 0; i < app.areas.size(); i++) {
			for (int j = 0; j < app.areas.get(i).cities.size(); j++) {
				if (name.equals(app.areas.get(i).cities.get(j).name)) { return app.areas.get(i).cities.get(j); }
			}
		}
		return null;
	}

	public final void exitApp() {
		// The notification and request count are reset before System.exit ends the process, since
		// onDestroy may not run after exit.
		cancelNotification();
		app.requestCount = 0;
		finish();
		System.exit(0);
	}

	@Override
	public final void refresh() {
		refreshHandler.sendEmptyMessage(2);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				sendGeneralStat(4);
				ConfirmDialogBuilder.create(this).setOkButton("", new BackPressAction(this))
						.setCancelButton("", new EmptyBackPressAction(this)).show();
				result = true;
			} else {
				result = super.dispatchKeyEvent(event);
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// 调高音量
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			result = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// 调低音量
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			result = true;
			break;
		default:
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked radio acts. Each case keeps the radio, the tab tag and the
		// background index paired: trading hall 1/0, bargain 2/1, my indent 3/2, more 4/3.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_bargain:
				setRadioChecked(R.id.radio_bargain);
				tabHost.setCurrentTabByTag("tab2");
				updateTabBackground(1);
				break;
			case R.id.radio_trading_hall:
				setRadioChecked(R.id.radio_trading_hall);
				tabHost.setCurrentTabByTag("tab1");
				updateTabBackground(0);
				break;
			case R.id.radio_more:
				setRadioChecked(R.id.radio_more);
				tabHost.setCurrentTabByTag("tab4");
				updateTabBackground(3);
				break;
			case R.id.radio_my_indent:
				setRadioChecked(R.id.radio_my_indent);
				tabHost.setCurrentTabByTag("tab3");
				updateTabBackground(2);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_maintab);

		this.context = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		BuyAutoApplication.getInstance().addActivity(this);
		preferences = this.getSharedPreferences("order_message", Context.MODE_PRIVATE);
		app = (BuyAutoApplication) this.getApplicationContext();
		// This is the baseline for the elapsed time sent with start types 3 and 4.
		app.lastVisitTime = System.currentTimeMillis();
		// The extra counts tabs from 1 (tab1..tab4), as onNewIntent and the callers do; the
		// TabHost index counts from 0.
		selectedTab = getIntent().getIntExtra("selectTab", 2) - 1;
		updateFlag = getIntent().getBooleanExtra("update", true);

		bargainRadio = (RadioButton) findViewById(R.id.radio_bargain);
		bargainRadio.setOnCheckedChangeListener(this);
		tradingHallRadio = (RadioButton) findViewById(R.id.radio_trading_hall);
		tradingHallRadio.setOnCheckedChangeListener(this);
		myIndentRadio = (RadioButton) findViewById(R.id.radio_my_indent);
		myIndentRadio.setOnCheckedChangeListener(this);
		moreRadio = (RadioButton) findViewById(R.id.radio_more);
		moreRadio.setOnCheckedChangeListener(this);
		selectBar = (ImageView) findViewById(R.id.radio_select_bar);

		bargainLayout = findViewById(R.id.radio_bargain_layout);
		tradingHallLayout = findViewById(R.id.radio_trading_hall_layout);
		myIndentLayout = findViewById(R.id.radio_my_indent_layout);
		moreLayout = findViewById(R.id.radio_more_layout);
		tab3CountLayout = findViewById(R.id.maintab_tab3_count_total_layout);

		tabHost = getTabHost();

		// 添加精品车源界面
		Intent quoteList = new Intent(this, QuoteListActivity.class);
		TabSpec tab1 = tabHost.newTabSpec("tab1").setIndicator("Tab1").setContent(quoteList);
		tabHost.addTab(tab1);

		// 添加砍价界面
		Intent home = new Intent(this, HomeActivity.class);
		TabSpec tab2 = tabHost.newTabSpec("tab2").setIndicator("Tab2").setContent(home);
		tabHost.addTab(tab2);

		// 添加我的订单界面
		Intent tabCarPrice = new Intent(this, TabCarPriceActivity.class);
		TabSpec tab3 = tabHost.newTabSpec("tab3").setIndicator("Tab3").setContent(tabCarPrice);
		tabHost.addTab(tab3);

		// 添加更多界面
		Intent more = new Intent(this, MoreActivity.class);
		TabSpec tab4 = tabHost.newTabSpec("tab4").setIndicator("Tab4").setContent(more);
		tabHost.addTab(tab4);
		// 设置默认的选项卡
		tabHost.setCurrentTab(selectedTab);
		this.checkTabRadio(selectedTab + 1);
		this.updateTabBackground(selectedTab);
		// Registers this activity with the application as its cityService.
		app.requestCount = 1;
		app.cityService = this;
		tab3CountLayout.setVisibility(View.GONE);
		// 清除掉可能存在的通知
		cancelNotification();
		// 根据是否已保存城市名执行不同的延迟任务
		SharedPreferences pref = getSharedPreferences("order_message", Context.MODE_PRIVATE);
		String savedCityName = pref.getString("mCityName", null);
		// Without a saved city, ShowSlidingMenuTask runs after 500 ms, otherwise SendMessageTask
		// does. Both run on the Timer's own thread, not the UI thread.
		if (savedCityName == null) {
			Timer chooseCityTimer = new Timer();
			chooseCityTimer.schedule(new ShowSlidingMenuTask(this), 500L);
		}
		else {
			Timer chooseCityTimer = new Timer();
			chooseCityTimer.schedule(new SendMessageTask(this), 500L);
		}
		// 启动10秒后执行延迟任务
		ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);
		pool.schedule(new MainStartupRunnable(this), 10000, TimeUnit.MILLISECONDS);
		// By default a shutdown scheduled pool still runs delayed tasks already queued, so the 10
		// s task fires and the pool's thread then ends.
		pool.shutdown();

		// 启动统计
		sendGeneralStat(-1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity registration made in onCreate.
		BuyAutoApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent. Its extra indexes tabIds as is, so the
		// default 1 selects the trading hall radio and tab1.
		setIntent(intent);
		selectedTab = getIntent().getIntExtra("selectTab", 1);
		checkTabRadio(selectedTab);
	}

	@Override
	protected void onPause() {
		System.out.println("pause");
		// When search requested a transition, it is applied only if both animations are nonzero,
		// then reset. The flag is cleared either way, so it is used once.
		if (SearchCarActivity.searchEnabled) {
			if (TransitionConfig.enterAnim != 0 && TransitionConfig.exitAnim != 0) {
				super.overridePendingTransition(TransitionConfig.enterAnim, TransitionConfig.exitAnim);
				TransitionConfig.resetAnimation();
			}
			SearchCarActivity.searchEnabled = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (app.getBoundUser() != null) {
			// 获取订单数量
			boolean isGetOrderCount = preferences.getBoolean("isGetOrderCountInMain", false);
			if (isGetOrderCount) {
				VoucherCountRequest request = new VoucherCountRequest(app.getBoundUserId());
				RequestManager.getInstance().submit(request, new ProtocolResultHandler(this), null, null);
				Editor edit = preferences.edit();
				edit.putBoolean("isGetOrderCountInMain", false);
				edit.commit();
			}
		}
		if (SearchCarActivity.searchEnabled) {
			if (TransitionConfig.enterAnim != 0 && TransitionConfig.exitAnim != 0) {
				super.overridePendingTransition(TransitionConfig.enterAnim, TransitionConfig.exitAnim);
				TransitionConfig.resetAnimation();
			}
			SearchCarActivity.searchEnabled = false;
		}
		// This refresh is posted on every resume, before a pending city selection opens.
		refreshHandler.sendEmptyMessage(2);
		if (pendingCitySet) {
			pendingCitySet = false;
			openCitySetActivity();
		}
		super.onResume();
	}
}
