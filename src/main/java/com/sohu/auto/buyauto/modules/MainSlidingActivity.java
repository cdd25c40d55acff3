/*
 * Main screen built on a sliding menu. A content frame shows one of three page fragments, with a
 * left menu fragment and a right menu fragment beside it. onCreate builds the menus and content,
 * submits a startup statistics record, and schedules StartupRunnable ten seconds later for the
 * update check and a cut-price message request. Menu choices go through switchToPage, which
 * replaces the content and toggles the menu, often after a 400 ms timer whose task posts message 0
 * to handler. A back key down and then up submits an exit record and asks for confirmation before
 * exitApp ends the process.
 */
package com.sohu.auto.buyauto.modules;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.components.slidingMenu.SlidingMenu;
import com.sohu.auto.buyauto.components.slidingMenu.app.SlidingFragmentActivity;
import com.sohu.auto.buyauto.modules.base.dialog.ConfirmDialogBuilder;
import com.sohu.auto.buyauto.modules.home2.CouponFragment;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;
import com.sohu.auto.buyauto.modules.home2.LeftMenuFragment;
import com.sohu.auto.buyauto.modules.home2.RebateFragment;
import com.sohu.auto.buyauto.modules.home2.RightMenuFragment;
import com.sohu.auto.buyauto.protocol.appstats.LogAddRequest;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.util.InetAddressUtils;

public class MainSlidingActivity extends SlidingFragmentActivity {

	/**
	 * Delay in ms before DelayedHandlerTask posts the toggle message.
	 */
	private final int delayMs = 400;

	/**
	 * Id of the page in the content frame; 101 is HistoryFragment, the page onCreate shows first.
	 */
	private int currentMenuId = 101;

	/**
	 * Taken from the "update" intent extra, default true; StartupRunnable sends message 4 only
	 * while it is true.
	 */
	public boolean checkUpdate = true;
	private SharedPreferences orderPrefs;
	private LeftMenuFragment menuFragment;
	private AudioManager audioManager;
	/**
	 * Set on back key down and cleared on the matching up, so a key up without a recorded down
	 * opens no dialog.
	 */
	private boolean backPressed = false;
	/**
	 * Also read by StartupRunnable and written by SlidingMessageTypeSaver for "messType".
	 */
	SharedPreferences prefs;
	BuyAutoApplication app;

	/**
	 * Created during construction, so it is tied to that thread's looper; timer tasks post message
	 * 0 to it and StartupRunnable posts message 4.
	 */
	Handler handler = new Handler(new SlidingHandlerCallback(this));

	/**
	 * Replaces the content frame and then sends state 1 through updateCurrentPage.
	 */
	private void switchContent(Fragment f) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, f).commit();
		updateCurrentPage(1);
	}

	/**
	 * Builds one statistics line from "|<>|"-separated fields and submits it, together with the
	 * lifecycle durations JSON, as a LogAddRequest. Missing values are sent as "-". A startTag of
	 * -1 means startup: "start_flag" (default 1) is read and set to 0 after first use, so the
	 * first launch reports 1 and later launches 0.
	 */
	private void sendStatistics(int startTag) {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		final long time = System.currentTimeMillis();
		final String appKey =RequestManager.getInstance().appSecret;
		
		String userId = RequestManager.getInstance().getUserId();
		// A null, empty or literal "null" user id is sent as "-".
		if (TextUtils.isEmpty(userId) || (!TextUtils.isEmpty(userId) && "null".equals(userId))) {
			userId = "-";
		}
		
		String model = "-";
		try {
			// The model is URL-encoded as UTF-8; if encoding fails the "-" default stays.
			model = URLEncoder.encode(Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String screenSize = app.screenWidth + "*" + app.screenHeight;

		String osVersion = Build.VERSION.RELEASE;
		String netWorkType = app.getNetworkType();
		String articlesSet = "-";
		String city = app.cityCode;
		String longitude = prefs.getString("lon", "");
		String latitude = prefs.getString("lat", "");
		String location = "-";
		// Location is "lon,lat" only when a longitude was saved, e.g. "116.3,39.9".
		if (!longitude.equals("")) {
			location = longitude + "," + latitude;
		}
		String imsi = telephonyManager.getSubscriberId();
		if (!(imsi != null && !imsi.equals(""))) {
			imsi = "-";
		}
		String operatorInfo = "-";
		if (startTag == -1) {
			int startCount = prefs.getInt("start_flag", 1);
			startTag = startCount;
			if (startCount == 1) {
				 prefs.edit().putInt("start_flag", 0).commit();
			}
		}

		String channel = "-";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Channel comes from the UMENG_CHANNEL meta-data and is cached in ConfigStore; any
			// exception here, such as absent meta-data, sets it back to "-".
			channel = appInfo.metaData
					.getString("UMENG_CHANNEL");
			ConfigStore.getInstance(this).setString("UMENG_CHANNEL", channel);
			
		} catch (Exception e) {
			e.printStackTrace();
			channel = "-";
		}
		String ip = getLocalIpAddress();
		String protoVersion = "1001";
		long residence = 0;
		// Tags 3 and 4 report residence in ms since app.lastVisitTime: a visit set at 1000 and a
		// back press at 61000 give 60000.
		if ((startTag == 3) || (startTag == 4)) {
			residence = time - app.lastVisitTime;
		}

		// 各字段以 "|<>|" 分隔
		final String content = time + "|<>|" + "stat_general" + "|<>|"
				+ appKey + "|<>|" + ip + "|<>|"
				+ articlesSet + "|<>|" + userId
				+ "|<>|" + "3.0" + "|<>|"
				+ "android_user" + "|<>|" + model + "|<>|"
				+ screenSize + "|<>|" + osVersion
				+ "|<>|" + netWorkType + "|<>|"
				+ operatorInfo + "|<>|" + city
				+ "|<>|" + location + "|<>|"
				+ imsi + "|<>|" + startTag
				+ "|<>|" + protoVersion + "|<>|"
				+ channel + "|<>|" + residence;

		Log.e("IP", ip);
		LogAddRequest request = new LogAddRequest(content,ActivityLifecycleTracker.getInstance().getDurationsJson());

		// Both outcomes go only to logging callbacks.
		RequestManager.getInstance().submit(request,
				new SlidingLogSuccessCallback(this), new SlidingLogErrorCallback(this),
				null);

	}

	/**
	 * A new Timer is made on every call. After 400 ms it sends message 0, so toggle() runs on the
	 * handler's thread.
	 */
	private void scheduleDelayedTask() {
		new Timer().schedule(new DelayedHandlerTask(this), delayMs);
	}

	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(R.string.notify_id);
	}

	/**
	 * Returns the first non-loopback IPv4 address across all interfaces, or "-" when none is found
	 * or enumeration throws.
	 */
	private static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress()))
						return inetAddress.getHostAddress().toString();
				}
			}
		} catch (Exception ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "-";
	}

	/**
	 * 根据模式调整显示模式
	 * 
	 * @param mode
	 *            模式
	 */
	public final void setMenuMode(int mode) {
		getSlidingMenu().setMode(mode);
	}

	/**
	 * 跳转到指定页面，如果不是会进行页面的切换
	 * 
	 * @param pageId
	 *            页面id
	 * @param showMenu
	 *            是否延迟处理
	 */
	public final void switchToPage(int pageId, boolean showMenu) {
		// Choosing the current page again only resets the page state. showMenu picks between
		// calling toggle() 400 ms later or straight away.
		if (currentMenuId == pageId) {
			updateCurrentPage(1);
			if (showMenu) {
				scheduleDelayedTask();
			} else {
				toggle();
			}
		} else {
			// Ids other than 101, 102 and 103 replace nothing but still schedule the toggle and
			// become currentMenuId.
			switch (pageId) {
			case 101:
				switchContent(new HistoryFragment());
				break;
			case 102:
				switchContent(new CouponFragment());
				break;
			case 103:
				switchContent(new RebateFragment());
				break;
			}

			scheduleDelayedTask();
			currentMenuId = pageId;
		}
	}

	/**
	 * 替换内容面板
	 * 
	 * @param newFragment
	 *            内容面板fragment
	 */
	public final void setContentFragment(Fragment newFragment) {
		// Accepts any fragment but records page 101 and highlights 101 in the left menu, which
		// relies on menuFragment set in onCreate.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, newFragment).commit();
		currentMenuId = 101;
		menuFragment.showPanel(101);
	}

	/**
	 * 切换页面
	 * 
	 * @param pageId
	 *            页面id
	 */
	public final void switchPage(int pageId) {
		switchToPage(pageId, false);
	}

	/**
	 * 更新当前页面状态
	 */
	public final void updateCurrentPage(int state) {
		// Hands state to the fragment now in the content frame; only HistoryFragment and
		// CouponFragment take it, others ignore it.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.content_frame);
		if (fragment instanceof HistoryFragment) {
			HistoryFragment historyFragment = (HistoryFragment) fragment;
			historyFragment.setTitleMode(state);
		} else if (fragment instanceof CouponFragment) {
			CouponFragment couponFragment = (CouponFragment) fragment;
			couponFragment.onNavStateChanged(state);
		}
	}

	/**
	 * 刷新菜单
	 */
	public final void refreshMenu() {
		if (menuFragment != null) {
			menuFragment.refreshCityName();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Volume keys adjust the music stream only on key up, with UI and sound, and are consumed
		// on down and up alike; other keys use default dispatch.
		boolean result = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (KeyEvent.ACTION_UP == event.getAction()) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
								| AudioManager.FLAG_PLAY_SOUND);
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (KeyEvent.ACTION_UP == event.getAction()) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
								| AudioManager.FLAG_PLAY_SOUND);
			}
			break;
		default:
			result = super.dispatchKeyEvent(event);
			break;
		}
		return result;
	}

	/**
	 * 当前界面位于前台时重置页面状态
	 */
	public final void resumeIfForeground() {
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is checked; the menu is closed and state 1 sent only while this
		// activity is on top.
		List<RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList.get(0).topActivity.getClassName().equals(
				getClass().getName())) {
			if (getSlidingMenu().isMenuShowing()) {
				showContent();
				updateCurrentPage(1);
			}
		}
	}

	/**
	 * 退出程序
	 */
	public final void exitApp() {
		// Clears the notification and resets requestCount before finishing, then ends the whole
		// process with System.exit(0).
		cancelNotification();
		app.requestCount = 0;
		finish();
		System.exit(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);

		// orderPrefs and prefs open the same "order_message" file.
		orderPrefs = getSharedPreferences("order_message", Context.MODE_PRIVATE);

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		prefs = getSharedPreferences("order_message", Context.MODE_PRIVATE);
		app = (BuyAutoApplication) getApplicationContext();
		// Start time for the residence value that sendStatistics reports with tags 3 and 4.
		app.lastVisitTime = System.currentTimeMillis();

		checkUpdate = getIntent().getBooleanExtra("update", true);
		app.requestCount = 1;
		cancelNotification();
		// A one-thread scheduler runs StartupRunnable once after 10 s; shutdown takes no new
		// tasks, and by the executor's default policy the already delayed task still runs.
		ScheduledExecutorService startupExecutor = Executors.newScheduledThreadPool(1);
		startupExecutor.schedule(new StartupRunnable(this),
				10 * 1000, TimeUnit.MILLISECONDS);
		startupExecutor.shutdown();

		// -1 marks the startup statistics record.
		sendStatistics(-1);
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame,
				null));
		// On a fresh start the left menu is added; after recreation the fragment manager restores
		// it, so it is looked up instead.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = this.getSupportFragmentManager()
					.beginTransaction();
			menuFragment = new LeftMenuFragment();
			transaction.replace(R.id.menu_frame, menuFragment);
			transaction.commit();
		} else {
			menuFragment = (LeftMenuFragment) this
					.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}
		SlidingMenu slidingMenu = getSlidingMenu();
		slidingMenu.useDefaultShadowWidth();
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.useDefaultBehindOffset();
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// HistoryFragment goes in first to match the initial currentMenuId of 101.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new HistoryFragment()).commit();
		// Adds the right-side menu frame that the next transaction fills with RightMenuFragment.
		slidingMenu.addSecondaryMenuFrame();
		slidingMenu.mirrorShadowForSecondaryMenu();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightMenuFragment()).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (event.getKeyCode()) {
		// Back key down is consumed and only recorded; the dialog opens on key up.
		case KeyEvent.KEYCODE_BACK:
			backPressed = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// After a recorded down it submits tag 4, then shows a confirm dialog whose OK exits
			// and whose cancel does nothing.
			if (backPressed) {
				sendStatistics(4);

				ConfirmDialogBuilder.create(this).setOkButton("", new ExitBackPressAction(this))
						.setCancelButton("", new NoOpBackPressAction(this)).show();
				backPressed = false;
			}
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any regetTag other than 2 is reset to 0; a value of 2 is kept.
		if (2 != orderPrefs.getInt("regetTag", 0)) {
			orderPrefs.edit().putInt("regetTag", 0).commit();
		}

	}
}
