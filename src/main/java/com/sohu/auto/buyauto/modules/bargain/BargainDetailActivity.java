/*
 * Shows a limited-offer deal as two swipeable tabs, detail at index 0 and trim parameters at index
 * 1, and lets the user enroll in it. onCreate reads the "quote" extra, shows the loading view,
 * requests the deal by quoteId and wires the tab radios and the ViewFlow to listener objects built
 * with this activity. The methods showBargainDetail, hideLoading, requestCarParameter,
 * showColorPopup, loadPageData, isNotLoggedIn and startEnroll are never called inside this class.
 * Parameters load lazily when tab 1 is shown. An enrollment that returns with request code 1
 * switches the bottom button, saves the car model and shows a tip only once.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.BargainDetail;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.Color;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.detail.BargainDetailView;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewFlow;
import com.sohu.auto.buyauto.modules.price.adapter.ColorListAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.ViewArrayAdapter;
import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;
import com.sohu.auto.buyauto.protocol.bargain.BargainDetailRequest;
import com.sohu.auto.buyauto.protocol.quote.TrimDetailRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 限量特惠详情页
 * 
 */
public class BargainDetailActivity extends BaseActivity {

	private BottomNavBarView bottomNavBar;
	private SharedPreferences orderPrefs;
	/**
	 * A single-thread scheduler, shut down in onDestroy so its thread does not outlive the
	 * activity.
	 */
	ScheduledExecutorService scheduler;
	ScheduledFuture<?> refreshTask;
	Bargain bargain;

	private RadioButton detailRadio;
	private RadioButton parameterRadio;

	ViewFlow viewFlow;

	PopupWindow colorPopup;
	View translucentShade;
	View iKnowView;
	View loadingView;

	/**
	 * Both arrays have two slots: index 0 is the deal detail and index 1 is the parameter page.
	 */
	View[] tabViews;
	RadioButton[] tabButtons;
	int selectedTab;
	boolean[] tabLoaded;

	protected BuyAutoApplication application;
	/**
	 * Starts at -1, which is outside the valid color indexes. It is passed unchanged to the enroll
	 * screen.
	 */
	int colorSelectPosition;
	/**
	 * Filled only by showBargainDetail, and it appends without clearing. A second call would list
	 * every color twice.
	 */
	ArrayList<Color> colors;
	Handler handler;
	ArrayList<CarTrimmDetail> trimmDetails;
	private Quote quote;
	View.OnClickListener clickListener;

	public BargainDetailActivity() {
		this.scheduler = Executors.newScheduledThreadPool(1);
		this.tabViews = new View[2];
		this.tabButtons = new RadioButton[2];
		this.selectedTab = 0;
		this.tabLoaded = new boolean[2];
		this.colorSelectPosition = -1;
		this.colors = new ArrayList<Color>();
		this.handler = new Handler(new DetailMessageHandler(this));
		this.clickListener = new DetailClickListener(this);
	}

	/**
	 * A doneFlag of 1 shows the view-certificate action. Anything else, including a null bargain,
	 * shows the enroll action, so this is safe to call before the deal has loaded.
	 */
	final void setupBottomButton() {
		// 更新底部按钮
		if (bargain != null && 1 == bargain.doneFlag) {
			bottomNavBar.showTitleWithListener("查看凭证", R.drawable.check_license,
					new LicensesClickListener(this), 2);
		} else {
			bottomNavBar.showTitleWithListener("立即报名", R.drawable.install_enroll,
					new ApplyClickListener(this), 2);
		}
	}

	// 弹出颜色选择框
	void showColorPopup() {
		View popupView = View.inflate(this, R.layout.popup_color_select, null);
		// These layout params are given to the content view, but the PopupWindow itself is sized
		// below with MATCH_PARENT width and WRAP_CONTENT height.
		popupView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 300));
		ListView listView = (ListView) popupView.findViewById(R.id.listView);
		listView.setAdapter(new ColorListAdapter(context, colors));
		listView.setOnItemClickListener(new ColorPopupListener(this));
		int height = getWindowManager().getDefaultDisplay().getHeight();
		colorPopup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		colorPopup.setOnDismissListener(new PopupDismissListener3(this));
		colorPopup.setTouchable(true);
		// A non-null background is what lets a PopupWindow close on outside touches on older
		// platform versions. A color of 0 makes it fully transparent.
		colorPopup.setBackgroundDrawable(new ColorDrawable(0));
		colorPopup.setAnimationStyle(R.style.popup_anim);
		colorPopup.update();
		// 颜色较多时限制弹出框高度
		if (colors.size() > 6) {
			colorPopup.setHeight((int) (height * 0.7));
		}
		// Anchors to tabViews[0], so showBargainDetail must have filled that slot first.
		colorPopup.showAtLocation(tabViews[0], Gravity.LEFT | Gravity.BOTTOM, 0, 0);
		translucentShade.setVisibility(View.VISIBLE);
	}

	// 切换到参数配置页时加载参数
	void loadPageData(int position) {
		switch (position) {
		case 1:
			// A null trimmDetails means the parameters are not loaded yet. The task is delayed by
			// the swipe's scroll duration so it runs after the page change finishes. Each visit to
			// tab 1 while the value is still null schedules another Timer.
			if (trimmDetails == null) {
				new Timer().schedule(new PriceRefreshTask(this),
						viewFlow.getScrollDuration());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The request uses the application's current city code, not a city from the deal.
	 */
	void requestCarParameter(String styleId) {
		RequestManager.getInstance().submit(
				new TrimDetailRequest(styleId, application.cityCode),
				new SpecResponseListener(this), null, null);
	}

	// 初始化页面内容和可选颜色
	void showBargainDetail() {
		// Runs first so the bottom button matches doneFlag before the tabs are built.
		setupBottomButton();
		BargainDetailView detailView = new BargainDetailView(this, bargain,
				clickListener);
		tabViews[0] = detailView;
		// trimmDetails may still be null here, because parameters are only requested later from
		// loadPageData.
		CarModelNewParameterView parameterView = new CarModelNewParameterView(this,
				trimmDetails);
		tabViews[1] = parameterView;
		ViewArrayAdapter adapter = new ViewArrayAdapter(context, tabViews);
		viewFlow.setAdapter(adapter);
		// With allColorFlag equal to 1, colors come from the allColor map, with the key as the
		// code and the value as the name. The early return skips the per-item colors in content.
		if (1 == bargain.allColorFlag) {
			for (Map.Entry<String, String> entry : bargain.allColor.entrySet()) {
				Color color = new Color();
				color.name = entry.getValue();
				color.value = entry.getKey();
				colors.add(color);
			}
			return;
		}
		// Otherwise there is one color per content entry, in list order, so the popup indexes line
		// up with bargain.content.
		for (int index = 0; index < bargain.content.size(); index++) {
			BargainDetail detail = bargain.content.get(index);
			Color color = new Color();
			color.name = detail.colorName;
			color.value = detail.colorCode;
			colors.add(color);
		}
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	// 保存当前车型
	void saveCarModel() {
		// Maps the deal's fields onto a CarModelDetail. dicker becomes the reference price and
		// carStyleId becomes the trim id.
		CarModelDetail detail = new CarModelDetail();
		detail.refPrice = bargain.dicker;
		detail.brandName = bargain.brandName;
		detail.brandId = bargain.brandId;
		detail.carModelId = bargain.carTypeId;
		detail.carModelName = bargain.carTypeName;
		detail.tid = bargain.carStyleId;
		detail.tname = bargain.carStyleName;
		detail.logo = bargain.carPicUrl;
		detail.modelyear = "";
		CarModelDetailDatabase.getInstance(this).saveCarModelDetailFromDetail(detail);
	}

	boolean isNotLoggedIn() {
		return application.getBoundUser() == null;
	}

	void startEnroll() {
		// The extra keys match what BargainEnrollActivity.onCreate reads. Request code 1 matches
		// the enrollment branch in onActivityResult.
		Intent intent = new Intent(this, BargainEnrollActivity.class);
		intent.putExtra("bargain", bargain);
		intent.putExtra("colors", colors);
		intent.putExtra("colorSelectPosition", colorSelectPosition);
		startActivityForResult(intent, 1);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the back key is consumed. The first press closes the tip overlay if
		// it is visible, and otherwise the activity finishes.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (iKnowView.getVisibility() == View.VISIBLE) {
				iKnowView.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored for both request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// 更新限量特惠
				BargainDetailRequest request = new BargainDetailRequest(bargain.grouponId,
						application.getBoundUserId());
				RequestManager.getInstance().submit(request,
						new DetailResponseListener(this));
				break;
			case 1:
				// 报名返回
				bargain.doneFlag = 1;
				setupBottomButton();
				saveCarModel();
				// Defaults to true, so the tip appears only on the first successful enrollment
				// recorded in the "order_message" preferences. After that the flag is stored as
				// false.
				boolean firstFlag = orderPrefs.getBoolean(
						"first_enroll_bargain_succeed", true);
				if (firstFlag) {
					TextView titleView = (TextView) iKnowView
							.findViewById(R.id.textView1);
					TextView messageView = (TextView) iKnowView
							.findViewById(R.id.textView3);
					String content = "成功报名";
					titleView.setText(content);
					content = "在“我的-限量购凭证”中，你可以查看已报名的特价车活动。";
					messageView.setText(content);

					iKnowView.setVisibility(View.VISIBLE);
					iKnowView.setOnClickListener(new HideClickListener(this));

					SharedPreferences.Editor editor = orderPrefs.edit();
					editor.putBoolean("first_enroll_bargain_succeed", false);
					// commit writes synchronously, so the flag is saved before the branch ends.
					editor.commit();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bargain_detail);
		// This is the same preferences file that BargainEnrollActivity uses for the city it saves.
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);
		application = (BuyAutoApplication) getApplicationContext();

		// Must be non-null, because quoteId is read from it straight away.
		quote = (Quote) getSerializableExtra2("quote");
		// 显示loadingView
		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);
		// 获取特惠详情
		final Quote quoteCopy = quote;
		BargainDetailRequest req = new BargainDetailRequest(quoteCopy.quoteId, application.getBoundUserId());
		// This submit overload takes the response listener, ResultCallback and a null fourth
		// argument. The 2-argument form is used for the refresh instead.
		RequestManager.getInstance().submit(req,
				new QuoteResponseListener(this, quoteCopy),
				new ResultCallback(this), null);

		// 特惠详情
		detailRadio = (RadioButton) findViewById(R.id.bargainDetailRadioButton);
		parameterRadio = (RadioButton) findViewById(R.id.parameterRadioButton);
		tabButtons[0] = detailRadio;
		tabButtons[1] = parameterRadio;

		// 设置滑动的范围
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAutoScroll(false);
		// Doubles the platform touch slop so that small drags do not switch tabs. For example, a
		// slop of 16 px becomes 32 px.
		viewFlow.setTouchSlop(ViewConfiguration.get(context).getScaledTouchSlop() * 2);
		iKnowView = findViewById(R.id.iknow);

		translucentShade = findViewById(R.id.translucent_shade);

		// 监听滑动页面事件
		viewFlow.setOnViewSwitchListener(new PageChangeListener(this));

		// 特惠说明
		detailRadio.setOnTouchListener(new InputTouchListener(this));
		detailRadio.setOnCheckedChangeListener(new FirstOptionCheckListener(
				this));

		// 参数配置
		parameterRadio.setOnTouchListener(new PriceTouchListener(this));
		parameterRadio
				.setOnCheckedChangeListener(new SecondOptionCheckListener(this));

		bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showCancelButton("", new BackClickListener2(this));
		bottomNavBar.showNavigator();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BargainDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Called before super so the scheduler's thread is stopped while the activity is being
		// destroyed.
		scheduler.shutdownNow();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BargainDetailActivity");
		MobclickAgent.onResume(this);
	}
}
