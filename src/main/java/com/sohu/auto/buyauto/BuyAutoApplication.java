/*
 * Application subclass that keeps the app's shared state in public fields and serves as
 * RequestManager's NetworkProvider. onCreate sets up RequestManager with its provider, cache
 * store, appSecret and sdkVersion, and loads hot brands from assets. It then submits requests
 * whose listener classes write their results into carBrands, region, areas and cityList. It also
 * starts location updates, whose receiver sets cityName, and parses city codes on a background
 * thread. These fields stay null or at their defaults until the callbacks run, so readers and the
 * lookup helpers must allow for that.
 */
package com.sohu.auto.buyauto;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CharCity;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.FastChoose;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.entitys.Recommand;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.modules.price.InvolveCarModelActivity;
import com.sohu.auto.buyauto.protocol.bargain.CityAreaRequest;
import com.sohu.auto.buyauto.protocol.carstyle.SynchroHistoryRequest;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.buyauto.protocol.order.MenuUrlRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.buyauto.protocol.quote.HotBrandResponse;
import com.sohu.auto.buyauto.service.AlarmManagerBroadcastReceiver;
import com.sohu.auto.buyauto.service.CountListener;
import com.sohu.auto.buyauto.service.Dismissable;
import com.sohu.auto.buyauto.service.Refreshable;
import com.sohu.auto.buyauto.util.OrderCache;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.cache.CacheStore;
import com.sohu.auto.framework.img.cache.ImageCache;
import com.sohu.auto.framework.img.loader.ExpiryPolicy;
import com.sohu.auto.framework.img.loader.ImageLoader;
import com.sohu.auto.framework.model.ServerConfig;
import com.sohu.auto.framework.network.NetworkProvider;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BuyAutoApplication extends Application implements NetworkProvider {

	/**
	 * Read only by getServerConfig, which asks this provider for the preferred APN row.
	 */
	public static final Uri preferredApnUri = Uri
			.parse("content://telephony/carriers/preferapn");
	public static BuyAutoApplication instance;
	public static String[] hotCityNames = { "北京", "上海", "广州", "深圳", "杭州",
			"厦门", "南京", "成都", "宁波", "重庆", "大连", "青岛" };
	/**
	 * A plain list: addActivity appends even when the activity is already present, and
	 * removeActivity drops only the first matching entry.
	 */
	private List<Activity> activityStack = new LinkedList<Activity>();
	private ImageCache imageCache = new ImageCache();

	/**
	 * Created in the field initializer with this. Every ImageLoader built in getImageLoader uses
	 * it, and it expires files older than a week.
	 */
	private ExpiryPolicy expiryPolicy = new CacheExpiryPolicy(
			this);// 缓存时间
	private User currentUser;// 当前用户
	/**
	 * Replaced in onCreate by the saved mCityCode and later by setCityCode; isQuoteAreaAvailable
	 * and readCurrentCity read it.
	 */
	public String cityCode = "110000";
	public String defaultCityCode = "110000";
	public Dismissable locationService, pushService;
	public Refreshable cityService, brandService;
	public OrderCache dataHelper;
	public List<CarBrand> carBrands;
	public ArrayList<FastChoose> fastChoose;
	/**
	 * initCaches sets this together with cityGroupCount, and findCityByName loops over exactly
	 * cityGroupCount entries, so the two must change together.
	 */
	public ArrayList<ArrayList<City>> cityGroups;
	public ArrayList<CharCity> charCities;
	public ArrayList<Area> areas;
	public ArrayList<City> cityList;
	public ArrayList<HotBrandEntity> hotBrands;
	/**
	 * initCaches replaces this with one City per area, built from venetoId and venetoName;
	 * findCityByCode searches it.
	 */
	public ArrayList<City> allCities = new ArrayList<City>();
	public List<Recommand> recommendations;
	public int cityGroupCount = 0;
	public boolean loaded = false;
	public String cityName = "";
	public City currentCity;
	public String contactPhone;
	public int screenWidth;
	public int screenHeight;
	public String region;
	public int requestCount = 0;
	public int responseCount = 0;
	/**
	 * registerAppUser reports 0 when a sync starts, RegisterSuccessListener reports 1 and
	 * RegisterFailureListener reports 2.
	 */
	public CountListener statusListener;
	public boolean networkReady = false;
	// 竞价城市信息
	public String[] quoteAreaCodes = { "110000" };

	/**
	 * Filled lazily by getConnectivityManager and also set directly in onCreate.
	 */
	private ConnectivityManager connectivityManager;
	public boolean locationReady = false;
	public boolean brandsLoaded = false;
	public boolean citiesLoaded = false;
	public String mobileHint = "";
	public String mobileNote = "";
	public String mobileTemp = "";
	private ImageLoader imageLoader;
	private Drawable placeholderDrawable;
	public InvolveCarModelActivity involveActivity;
	public long lastVisitTime;
	public String previousCityCode;
	public String selectedCity, buyCarCity;
	public String phone;

	/**
	 * Reads all of the bundled carBrand.json, parses it with BrandInfoResponse and returns its
	 * brands, or null when the asset cannot be read. CarBrandFailureListener calls it when the
	 * network brand request fails.
	 */
	final List<CarBrand> loadCarBrands() {
		try {
			ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
			InputStream in = getAssets().open("file/carBrand.json");
			byte[] bytes = new byte[1024];

			// read returns -1 at end of stream, and writing only len bytes handles a short last
			// chunk: a 2500-byte file is copied as 1024, 1024 and 452.
			for (int len = 0; (len = in.read(bytes)) != -1;) {
				outputBuffer.write(bytes, 0, len);
			}
			outputBuffer.flush();

			in.close();

			// toString decodes the bytes with the platform default charset.
			String jsonStr = outputBuffer.toString();
			outputBuffer.close();
			BrandInfoResponse response = new BrandInfoResponse();
			response.parseText(jsonStr, 0);
			return response.brands;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same read-and-parse steps as loadCarBrands, here for hotBrands.json with HotBrandResponse.
	 * onCreate calls it on the main thread.
	 */
	public final ArrayList<HotBrandEntity> loadHotBrands() {
		try {
			ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
			InputStream in = getAssets().open("file/hotBrands.json");
			byte[] bytes = new byte[1024];

			for (int len = 0; (len = in.read(bytes)) != -1;) {
				outputBuffer.write(bytes, 0, len);
			}
			outputBuffer.flush();

			in.close();

			String jsonStr = outputBuffer.toString();
			outputBuffer.close();
			HotBrandResponse response = new HotBrandResponse();
			response.parseText(jsonStr, 0);
			return response.hotBrands;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取assets/file目录下的文件内容
	 */
	String readAssetFile(String fileName) throws IOException {
		ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
		// Unlike the two loaders above, this lets an IOException reach the caller; CityCodeLoader
		// catches it.
		InputStream in = getAssets().open("file/" + fileName);
		byte[] bytes = new byte[1024];

		for (int len = 0; (len = in.read(bytes)) != -1;) {
			outputBuffer.write(bytes, 0, len);
		}
		outputBuffer.flush();

		in.close();

		String jsonStr = outputBuffer.toString();
		outputBuffer.close();
		return jsonStr;
	}

	/**
	 * Returns at once and fills charCities later. Every call starts a new thread, and with a null
	 * handler, as onCreate passes, no completion message is sent.
	 */
	public final void loadCityCodes(Handler handler) {
		Thread thread = new Thread(new CityCodeLoader(this, handler));
		thread.start();
	}

	public static void prepare() {
	}

	/**
	 * Builds the province list and the cities of each province from the area list.
	 */
	public static void initCaches() {
		BuyAutoApplication app = getInstance();
		ArrayList<City> provinces = new ArrayList<City>();
		ArrayList<ArrayList<City>> groups = new ArrayList<ArrayList<City>>();
		// If areas is still null, because AreaListListener has not run, all three fields get empty
		// values and both find methods return null. For example, 3 areas give 3 provinces, 3
		// groups and cityGroupCount 3.
		if (app.areas != null) {
			for (Area area : app.areas) {
				City province = new City();
				province.code = area.venetoId;
				province.name = area.venetoName;
				provinces.add(province);
				// Adds the area's own list object, not a copy of it.
				groups.add(area.cities);
			}
		}
		// New lists replace the old ones, so code that already holds a previous list keeps its old
		// contents.
		app.allCities = provinces;
		app.cityGroups = groups;
		app.cityGroupCount = groups.size();
	}

	/**
	 * 开机、启动及消息页调用：定时唤醒 AlarmManagerBroadcastReceiver 查询降价消息
	 */
	public static void onBoot() {
		BuyAutoApplication app = getInstance();
		// The same target and request code 0 give a matching PendingIntent on every call, so
		// setRepeating replaces the earlier alarm rather than adding one. The first trigger is
		// now, then every 60*1000 = 60,000 ms, and it wakes the device.
		PendingIntent operation = PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmManagerBroadcastReceiver.class),
				PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) app.getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 60 * 1000, operation);
	}

	/**
	 * 根据城市名称查找city
	 */
	public final City findCityByName(String cityString) {
		// Scans the groups in order and returns the first exact name match. cityString must be
		// non-null, because equals is called on it.
		if (cityGroupCount != 0) {
			for (int i = 0; i < cityGroupCount; i++) {
				for (int j = 0; j < cityGroups.get(i).size(); j++) {
					if (cityString.equals(cityGroups.get(i).get(j).name)) {
						return cityGroups.get(i).get(j);
					}
				}
			}
		} else {
			return null;
		}
		return null;

	}

	/**
	 * 根据城市编码查找city
	 */
	public final City findCityByCode(String code) {
		if (allCities != null) {
			int size = allCities.size();
			for (int i = 0; i < size; i++) {
				City city = allCities.get(i);
				// Compares only the first two characters, so code 110105 matches the entry whose
				// code starts with 11, such as 110000. The first match in list order wins, and
				// both codes need at least two characters or substring throws.
				if (city.code.substring(0, 2)
						.equals(code.substring(0, 2))) {
					return city;
				}
			}
		}
		return null;
	}

	/**
	 * 当前城市，按当前城市编码查找；城市列表未加载时为null
	 */
	public final City readCurrentCity() {
		return findCityByCode(cityCode);
	}

	/**
	 * 获得实例
	 */
	public static BuyAutoApplication getInstance() {
		// The constructor already sets instance when the system creates the application; only
		// while it is still null does this build one under the class lock.
		if (instance == null) {
			synchronized (BuyAutoApplication.class) {
				if (instance == null)
					instance = new BuyAutoApplication();
			}
		}
		return instance;
	}

	/**
	 * 添加activity到栈
	 */
	public final void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从栈去除activity
	 */
	public final void removeActivity(Activity activity) {
		// remove drops only the first occurrence, so an activity added twice stays in the list
		// once.
		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 设置城市编码并更新请求标识
	 */
	public final void setCityCode(String cityCode) {
		// Rebuilds sdkVersion so that later requests carry the new code. For example, release 4.4,
		// secret S and code 310000 give buyAuto_3.5_android_4.4_20_S_310000. The prefix here reads
		// 3.5, where onCreate writes 3.0, and appSecret must already be set by onCreate.
		this.cityCode = cityCode;
		RequestManager.sdkVersion = "buyAuto_3.5_" + "android_"
				+ Build.VERSION.RELEASE + "_" + 20 + "_"
				+ RequestManager.getInstance().appSecret + "_" + this.cityCode;
	}

	/**
	 * 设置当前用户
	 */
	public final void setUser(User user) {
		this.currentUser = user;
	}

	/**
	 * The bound phone number, the user id RequestManager sends; null when none is set.
	 */
	public final String getUserPhone() {
		return RequestManager.getInstance().getUserId();
	}

	public final void setPushService(Dismissable service) {
		this.pushService = service;
	}

	/**
	 * 获取图片加载器
	 */
	public final synchronized ImageLoader getImageLoader() {
		// Built once, under the instance lock. With a ToastUtil cache/pic path the loader uses
		// that folder and 100 as its fourth argument; otherwise it uses the internal cache
		// directory and 40. placeholderDrawable is set in onCreate, so a call made earlier passes
		// null.
		if (imageLoader == null) {
			File cacheDir = null;
			String path = ToastUtil.getCacheDirPath("cache/pic");
			if (path != null) {
				cacheDir = new File(path);
				imageLoader = new ImageLoader(cacheDir, imageCache,
						expiryPolicy, 100, placeholderDrawable);
			} else {
				imageLoader = new ImageLoader(getCacheDir(), imageCache,
						expiryPolicy, 40, placeholderDrawable);
			}
		}
		return imageLoader;
	}

	public BuyAutoApplication() {
		instance = this;
	}

	public final String getBoundUserId() {
		// Returns currentUser.id only when a user is set and the stored bindphone string is
		// non-empty, otherwise "". It needs appContext from onCreate and a non-null stored string.
		if (currentUser != null) {
			String userPhoneNumber = ConfigStore.getInstance(appContext)
					.getString("bindphone");
			if (!userPhoneNumber.equals("")) {
				return currentUser.id;
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	public final void registerAppUser() {
		Log.d("login", "regAppUsr()--------------------------------------------");
		// Progress goes 0 here, then 1 on success or 2 on failure from the listener classes.
		if (statusListener != null) {
			statusListener.onCount(0);
		}
		// The whole local history is sent, and RegisterSuccessListener clears it only after a
		// successful reply.
		HistoryDatabase modelCache = HistoryDatabase.create(appContext);
		List<CarModelDetail> list = modelCache.getAllHistory();
		// For an unbound user getBoundUserId gives "", and the request is still sent.
		SynchroHistoryRequest request = new SynchroHistoryRequest(list,
				getBoundUserId());
		RequestManager.getInstance().submit(request,
				new RegisterSuccessListener(this, modelCache),
				new RegisterFailureListener(this), null);
	}

	/**
	 * 判断所选用户的城市是否在竞价范围
	 */
	public final boolean isQuoteAreaAvailable() {
		// A missing or empty code list, or an empty cityCode, gives false before any comparison is
		// made.
		if (quoteAreaCodes == null || quoteAreaCodes.length == 0) {
			Log.e("BuyAutoApplication", "报价城市获取失败，o(╯□╰)o");
			return false;
		} else if (TextUtils.isEmpty(cityCode)) {
			Log.e("BuyAutoApplication", "定位/选择城市失败，o(╯□╰)o");
			return false;
		} else {
			Log.e("BuyAutoApplication", "quoteAreas.length: "
					+ quoteAreaCodes.length);
			for (String quoteArea : quoteAreaCodes) {
				Log.e("BuyAutoApplication", "sAdminCode: " + cityCode
						+ " , quoteArea:" + quoteArea);
				// contains is a substring test, not equality. With the default list {110000},
				// cityCode 110000 matches, and so does a shorter cityCode such as 1100.
				if (quoteArea.contains(cityCode)) {
					return true;
				}
			}
		}

		return false;
	}

	public final User getBoundUser() {
		String userPhoneNumber = ConfigStore.getInstance(appContext)
				.getString("bindphone");
		// Returns currentUser only while bindphone is non-empty, so this can be null even after
		// setUser has run.
		if (!userPhoneNumber.equals("")) {
			return currentUser;
		} else {
			return null;
		}

	}

	@Override
	public final ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

	/**
	 * 判断网络是否可用
	 */
	@Override
	public final boolean isNetworkAvailable() {
		// Looks the service up on every call instead of using the cached field; no active network
		// gives false.
		ConnectivityManager cMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cMgr == null)
			return false;
		NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
		if (networkInfo == null)
			return false;
		return networkInfo.isAvailable();
	}

	/**
	 * 判断网络类型
	 */
	public final String getNetworkType() {
		ConnectivityManager cMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cMgr == null)
			return "";

		NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
		if (networkInfo == null)
			return "";

		if (networkInfo.isAvailable()) {
			// Wi-Fi returns WIFI and mobile returns getExtraInfo as is, which can be null. Any
			// other type, or an unavailable network, returns "".
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return networkInfo.getExtraInfo();
			}
		}
		return "";
	}

	/**
	 * 获取当前APN信息
	 */
	@Override
	public final ServerConfig getServerConfig() {

		// Cursor columns follow this order: 0 name goes to path, 1 apn to scheme, 2 proxy to host
		// and 3 port to port.
		final String[] PROJECTION = new String[] { "name", "apn", "proxy",
				"port" };
		Cursor c = null;
		try {
			c = getContentResolver().query(preferredApnUri, PROJECTION,
					"current=1", null, null);

			// On an empty cursor, moveToFirst returns false and getString throws. The catch then
			// closes the cursor and returns null.
			if (c != null) {
				ServerConfig config = new ServerConfig();
				c.moveToFirst();
				config.path = c.getString(0);
				config.host = c.getString(2);
				config.scheme = c.getString(1);
				config.port = c.getInt(3);
				c.close();
				return config;
			}
		} catch (Exception e) {
			if (c != null) {
				c.close();
			}
			return null;
		}
		return null;
	}

	/**
	 * The order_message preferences: onCreate reads mCityCode and mCityName from them, and
	 * LocationReceiver writes lon and lat.
	 */
	SharedPreferences preferences;

	/**
	 * ConfigStore, HistoryDatabase and LocationManager2 calls use this, so they need onCreate to
	 * have run.
	 */
	Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, because the location and config calls below use appContext.
		appContext = this;
		// 统计activity 使用时长
		MobclickAgent.openActivityDurationTrack(false);
		preferences = getSharedPreferences("order_message",
				Context.MODE_PRIVATE);
		// Must be set before getImageLoader builds its loader.
		placeholderDrawable = getResources().getDrawable(
				R.drawable.car_image_bg);

		dataHelper = new OrderCache(this);
		// The provider must be set before the first submit below.
		RequestManager.getInstance().setNetworkProvider(this);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		RequestManager.cacheStore = new CacheStore(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// An empty device id, or any exception while reading it such as a SecurityException
		// without phone-state permission, falls back to the fixed appSecret.
		try {
			if (tm.getDeviceId() != null && !tm.getDeviceId().equals("")) {
				RequestManager.getInstance().appSecret = tm.getDeviceId();
			} else {
				RequestManager.getInstance().appSecret = "100000000000000";
			}
		} catch (Exception e) {
			RequestManager.getInstance().appSecret = "100000000000000";
		}

		// Built with cityCode's initial 110000. The saved code read further down does not rebuild
		// it; only setCityCode does.
		RequestManager.sdkVersion = "buyAuto_3.0_" + "android_"
				+ android.os.Build.VERSION.RELEASE + "_" + 20 + "_"
				+ RequestManager.getInstance().appSecret + "_" + cityCode;
		hotBrands = loadHotBrands();
		BrandInfoRequest brandRequest = new BrandInfoRequest();

		// On success CarBrandListener stores the brands; on failure CarBrandFailureListener falls
		// back to the bundled asset.
		RequestManager.getInstance().submit(brandRequest,
				new CarBrandListener(this), new CarBrandFailureListener(this),
				null);
		// LocationReceiver stops location updates after its first callback.
		LocationManager2.getInstance(appContext).start();// 开始定位
		LocationManager2.getInstance(appContext).registerListener(
				new LocationReceiver(this));// 注册回调

		// 加载城市信息
		loadCityCodes(null);

		MenuUrlRequest menuUrlRequest = new MenuUrlRequest();
		RegionListener listener = new RegionListener(this);

		RequestManager.getInstance().submit(menuUrlRequest, listener, null, null);

		// 得到屏幕的像素
		DisplayMetrics displayMetrics = getResources()
				.getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// 城市信息
		TimeValidRequest request9 = new TimeValidRequest();
		// The areas stored by this listener feed initCaches, which yields empty lists until this
		// result arrives.
		AreaListListener listener9 = new AreaListListener(this);
		RequestManager.getInstance()
				.submit(request9, listener9, null, null);

		// 城市信息
		cityCode = preferences.getString("mCityCode", "110000");
		// The saved city name defaults to 北京 when none is stored.
		savedCityName = preferences.getString("mCityName", "北京");
		CityAreaRequest cityAreaRequest = new CityAreaRequest();
		CityListListener cityListListener = new CityListListener(this);
		RequestManager.getInstance().submit(cityAreaRequest, cityListListener, null,
				null);

		alarmReceiver = new AlarmManagerBroadcastReceiver();

	}

	public String savedCityName = "北京";

	private AlarmManagerBroadcastReceiver alarmReceiver;

}
