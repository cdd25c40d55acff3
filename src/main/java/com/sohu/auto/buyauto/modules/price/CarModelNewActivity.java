/*
 * Shows one car trim: a header with model name, trim name, reference price and picture, a follow
 * toggle, and a two-page ViewFlow that holds a quote list and a parameter page, switched only
 * through two radio buttons. onCreate needs the carModelDetail extra, submits the quote request,
 * builds both pages and records the visit in BrowsingDetailsDatabase. Static helpers take the
 * activity as an argument so separate listener and callback classes can drive it: onPageSelected
 * delays the parameter load until the page scroll ends, and the request helpers submit network
 * calls whose results go to those callback classes. onDestroy stops the dismiss timer and the
 * scheduler, and it unregisters the login listener only if that listener belongs to this instance.
 */
package com.sohu.auto.buyauto.modules.price;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.base.dialog.PopupDialog;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.viewflow.CircleFlowIndicator;
import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewFlow;
import com.sohu.auto.buyauto.modules.price.adapter.ViewArrayAdapter;
import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;
import com.sohu.auto.buyauto.modules.price.view.QuotePriceListView;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleQuoteRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CarModelNewActivity extends BaseActivity {
	ScheduledFuture<?> scheduledTask;
	/**
	 * Single-thread scheduler used only by onPageSelected; onDestroy shuts it down with
	 * shutdownNow, after which schedule would throw RejectedExecutionException, so callers check
	 * isShutdown first.
	 */
	ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private RadioButton parameterRadioButton;
	QuotePriceListView quoteView;

	private View carInfoLayout;
	private TextView carModelNameView;
	private TextView carStyleNameView;
	private TextView priceRangeView;
	private ImageView carPicView;

	private View loadingView;

	/**
	 * Index 0 is the quote list page and index 1 is the parameter page; tabButtons uses the same
	 * indices, and page 1 is the one onPageSelected acts on.
	 */
	View[] pageViews = new View[2];
	RadioButton[] tabButtons = new RadioButton[2];
	int currentTab = 0;
	boolean[] pageLoaded = new boolean[2];

	/**
	 * Messages go to CarModelMessageHandler; onActivityResult sends what 20 after it marks a quote
	 * as selected.
	 */
	Handler handler = new Handler(new CarModelMessageHandler(this));
	// 顶部关注按钮
	private View attentionLayout;
	private TextView attentionTextView;
	private ImageView attentionIconView;

	PopupDialog resultDialog;

	private Timer dismissTimer;

	/**
	 * Its existsCarModelDetail result decides which of the two looks updateAttentionButton
	 * applies.
	 */
	CarModelDetailDatabase attentionManager;

	private SharedPreferences orderPrefs;

	private RadioButton quotePriceRadioButton;

	private ActivityAction priceListener = new BidOrderClickAction(this);

	CarModel carModel;
	CarModelDetail carModelDetail;
	/**
	 * Stays null until quotes are loaded; onActivityResult skips the quote lookup while it is
	 * null.
	 */
	ArrayList<Quote> quotes;
	int pageIndex;
	ArrayList<Dealer> dealers;
	CarDetail carDetail;
	/**
	 * Null means the parameters have not been fetched yet, so onPageSelected uses it to decide
	 * whether to schedule a load.
	 */
	ArrayList<CarTrimmDetail> trimDetails;

	@SuppressLint("ResourceAsColor")
	final void updateAttentionButton() {
		if (attentionManager.existsCarModelDetail(carModelDetail)) {
			attentionLayout
					.setBackgroundResource(R.drawable.round_corner_bg_attention_selected);
			attentionTextView.setTextColor(context.getResources().getColor(
					R.color.text_color_black));
			attentionTextView.setText("取消");
			attentionIconView.setImageResource(R.drawable.attention_car_style_pressed);

		} else {
			attentionLayout
					.setBackgroundResource(R.drawable.round_corner_bg_attention_normal);
			attentionTextView.setTextColor(context.getResources().getColor(
					R.color.white));
			attentionTextView.setText("关注");
			attentionIconView
					.setImageResource(R.drawable.attention_car_style_normal);

		}
	}

	// 切换到参数页时隐藏加载视图，参数尚未加载则在翻页结束后加载
	static void onPageSelected(CarModelNewActivity activity, int page) {
		// Only page 1, the parameter page, triggers work; selecting page 0 does nothing here.
		if (page == 1) {
			activity.hideLoading();
			if (activity.trimDetails == null && !activity.scheduler.isShutdown()) {
				// The delay equals the ViewFlow scroll duration, so TidRefreshTask runs after the
				// page animation finishes.
				activity.scheduler.schedule(new TidRefreshTask(activity),
						activity.viewFlow.getScrollDuration(), TimeUnit.MILLISECONDS);
			}
		}
	}

	static void requestTrimParameters(CarModelNewActivity activity, CarModelDetail detail) {
		// The fully qualified name selects the quote-package TrimDetailRequest, not the r-package
		// class imported above. It is keyed by the trim's tid and the current app city code.
		RequestManager.getInstance().submit(
				new com.sohu.auto.buyauto.protocol.quote.TrimDetailRequest(detail.tid, activity.app.cityCode),
				new SpecLoadCallback(activity), new SpecLoadFailCallback(activity), null);
	}

	static void showMessage(CarModelNewActivity activity, String message) {
		ToastUtil.showToast(activity.context, message);
	}

	private void showAttentionResult(boolean isAttention) {
		// Returns while a previous result dialog is still showing, so quick repeated toggles never
		// stack dialogs.
		if (resultDialog != null && resultDialog.isShowing()) {
			return;
		}
		resultDialog = new PopupDialog(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_attention_result, null);
		TextView text = (TextView) view.findViewById(R.id.tip);
		if (isAttention) {
			text.setText("关注成功");
		} else {
			text.setText("已取消关注");
		}
		resultDialog.attach(view);
		resultDialog.show();
		// Cancels any pending dismiss timer before replacing it, so an older task cannot fire
		// against the new dialog.
		if (dismissTimer != null) {
			dismissTimer.cancel();
		}
		dismissTimer = new Timer();
		// DelayedRefreshTask runs once, 1000 ms later, on the Timer's own background thread.
		dismissTimer.schedule(new DelayedRefreshTask(this), 1000);
	}

	final void hideLoading() {
		this.loadingView.setVisibility(View.GONE);
	}

	static void requestDealers(CarModelNewActivity activity, String tid) {
		// Dealers are fetched for the given tid in the app's current city; AgencyCallback gets
		// success and ProtocolFailCallback gets failure.
		RequestManager.getInstance().submit(
				new DealerListRequest(tid, activity.app.cityCode),
				new AgencyCallback(activity), new ProtocolFailCallback(activity), null);
	}

	static void showUnfollowResult(CarModelNewActivity activity) {
		activity.showAttentionResult(false);
	}

	static void showFollowResult(CarModelNewActivity activity) {
		activity.showAttentionResult(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles request codes 1, 17 and 2, each only with RESULT_OK; other codes and results are
		// ignored.
		switch (requestCode) {
			case 1 :
				switch (resultCode) {
					case RESULT_OK :
						quoteView.openQuoteDetail();
						break;
				}
				break;
			case 17:
				switch (resultCode) {
					case RESULT_OK :
						// Reloads the car detail with the r-package TrimDetailRequest and passes
						// only a success callback.
						RequestManager.getInstance().submit(new TrimDetailRequest(
								carModelDetail.tid, app.cityCode), new CarDetailLoadCallback(
								this));
						break;
				}
				break;
			case 2 :
				switch (resultCode) {
					case RESULT_OK :
						// Assumes data and its extras are non-null for this request code.
						String quoteId = data.getExtras().getString("quoteId");
						String pid = data.getExtras().getString("pid");
						if (quotes != null) {
							for (Quote quote : quotes) {
								if (quote.quoteId.equals(quoteId)) {
									// A selection is recorded only once. Example: a matching quote
									// with selectFlag "" gets pid and message 20 is sent, but a
									// quote whose selectFlag is already set keeps it and no
									// message goes out.
									if (quote.selectFlag == null||quote.selectFlag.equals(""))
									{
										quote.selectFlag = pid;
										handler.sendEmptyMessage(20);
									}
									// Stops at the first quote whose id matches, whether or not it
									// was updated.
									break;
								}
							}
						}
						break;
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_model_new);

		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		attentionManager = CarModelDetailDatabase.getInstance(context);

		// carModel may be absent, but carModelDetail must be present because its tid and fields
		// are read unconditionally below.
		carModel = (CarModel) getSerializableExtra2("carModel");
		carModelDetail = (CarModelDetail) getSerializableExtra2("carModelDetail");
		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);
		// load data from server
		CarModelDetail carModelDetail = this.carModelDetail;
		// Submitted before the views are looked up; the request is keyed by the trim's tid, the
		// bound user id and the city code.
		RequestManager.getInstance().submit(
				new CarStyleQuoteRequest(carModelDetail.tid, 1, 10, 3, app.getBoundUserId(), app.cityCode),
				new ModelListCallback(this), new ModelListFailCallback(this), null);
		quotePriceRadioButton = (RadioButton) findViewById(R.id.quotePriceRadioButton);
		parameterRadioButton = (RadioButton) findViewById(R.id.parameterRadioButton);
		tabButtons[0] = quotePriceRadioButton;
		tabButtons[1] = parameterRadioButton;
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// Swiping is disabled, so pages change only through the tab radio buttons.
		viewFlow.setScrollEnabled(false);
		flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		flowIndicator.setVisibility(View.GONE);

		carInfoLayout = findViewById(R.id.carInfoLayout);
		carModelNameView = (TextView) findViewById(R.id.carModelName);
		carStyleNameView = (TextView) findViewById(R.id.carStyleName);
		priceRangeView = (TextView) findViewById(R.id.priceRange);
		carPicView = (ImageView) findViewById(R.id.carPicImageView);

		attentionLayout = findViewById(R.id.attention);
		attentionTextView = (TextView) findViewById(R.id.attention_text);
		attentionIconView = (ImageView) findViewById(R.id.attention_icon);

		// Prefers the CarModel's name and falls back to the trim's carModelName when carModel is
		// null or its name is empty.
		if (carModel != null && !TextUtils.isEmpty(carModel.name)) {
			carModelNameView.setText(carModel.name);
		} else {
			carModelNameView.setText(carModelDetail.carModelName);
		}
		carStyleNameView.setText(carModelDetail.tname);
		priceRangeView.setText(carModelDetail.refPrice);
		// Any exception from the image loader is rethrown unchecked, which aborts onCreate.
		try {
			app.getImageLoader().displayImage(carPicView, carModelDetail.logo,
					"Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}

		updateAttentionButton();

		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showCancelButton("", new ConfirmClickListener(this));
		bottomNavBarView.showNavigator();

		carInfoLayout.setOnClickListener(new EmptyActionCallback(this));

		// 添加关注按钮监听器
		attentionLayout.setOnClickListener(new FollowToggleAction(this));
		viewFlow.setOnViewSwitchListener(new TabSwitchListener(this));
		quotePriceRadioButton
				.setOnTouchListener(new TouchLockListener(this));
		quotePriceRadioButton.setOnCheckedChangeListener(new QuoteTabCheckedListener(
				this));
		parameterRadioButton
				.setOnTouchListener(new CarModelNewTouchListener(this));
		parameterRadioButton
				.setOnCheckedChangeListener(new ParameterTabCheckedListener(this));

		// pageIndex still holds its default of 0 here.
		QuotePriceListView quoteListView = new QuotePriceListView(this, viewFlow,
				carModelDetail, pageIndex, this, priceListener);
		pageViews[0] = quoteListView;

		// Receives trimDetails while it is still null; the parameters arrive later through the
		// scheduled load.
		CarModelNewParameterView parameterView = new CarModelNewParameterView(this,
				trimDetails);
		pageViews[1] = parameterView;

		ViewArrayAdapter adapter = new ViewArrayAdapter(context, pageViews);
		viewFlow.setAdapter(adapter);
		quoteView = (QuotePriceListView) pageViews[0];

		// Without a CarModel, only the trim detail is stored as browsed; otherwise the model and
		// the trim are stored together.
		if (carModel == null) {
			BrowsingDetailsDatabase.create(this).saveBrowsingDetail(carModelDetail);
		} else {
			BrowsingDetailsDatabase.create(this).saveBrowsing(carModel,
					carModelDetail);
		}

		// Replaces any existing app.locationService; onDestroy clears it only if it still points
		// back to this activity.
		app.locationService = new UserLoginListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (dismissTimer != null) {
			dismissTimer.cancel();
		}
		// shutdownNow cancels a pending TidRefreshTask, so no parameter load starts after the
		// activity is gone.
		scheduler.shutdownNow();
		if (app.locationService instanceof UserLoginListener
				&& ((UserLoginListener) app.locationService).activity == this) {
			app.locationService = null;
		}
		super.onDestroy();
	}
}
