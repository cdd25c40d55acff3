/*
 * Shows one car style's details, its dealers in the current city and an entry point to its
 * pictures. onCreate reads the style from the intent, fills the header, and starts three loads:
 * the dealer list, the picture types and a CarStyleDetailLoadThread. The static helpers let
 * callbacks that are given this activity switch between the dealer list, empty and error views,
 * retry loads, and fetch the first picture class's pictures. When a touch point comes with the
 * intent, onWindowFocusChanged places a floating copy of the title at that point and starts an
 * animation thread.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PointJ;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.adapter.DealerAdapter;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectCarStyleDetailActivity extends BaseActivity {
	CarModelDetail carModelDetail;
	/**
	 * Handed to DealerAdapter by showDealerList.
	 */
	List<Dealer> dealerList = new ArrayList<Dealer>();
	WindowManager.LayoutParams floatParams;
	HistoryDatabase cacheManager;
	TextView floatTitleView;
	View emptyView;
	private TextView emptyTipView;
	View errorView;
	Handler handler = new Handler(new CarStyleDetailHandler(this));
	DealerAdapter adapter;
	/**
	 * Read by loadPicList, which needs at least one entry.
	 */
	ArrayList<PicClass> picClasses = new ArrayList<PicClass>();
	TextView picCountView;
	PullToRefreshListView listView;
	private SharedPreferences historyPrefs;
	int picTotalCount = 0;
	private TextView guidePriceView;
	private ImageView modelImageView;
	private View closeView;
	TextView styleNameView;
	/**
	 * Screen point from the pointJ extra; when it is null, no floating title is created.
	 */
	PointJ touchPoint;
	/**
	 * The title's on-screen bounds; once set, it also marks that the floating title already
	 * exists.
	 */
	Rect visibleRect;
	WindowManager windowManager;
	private boolean showChart;

	/**
	 * Requests the dealers for the style id tid in the app's city.
	 */
	private void loadDealers(CarModelDetail modelDetail) {
		DealerListRequest detailRequest = new DealerListRequest(modelDetail.tid, app.cityCode);
		RequestManager.getInstance().submit(detailRequest, new CarStyleDetailPicsCallback(this), new CarStyleDetailErrorCallback(this));
	}

	static void reloadDealers(SelectCarStyleDetailActivity activity, CarModelDetail modelDetail) {
		activity.loadDealers(modelDetail);
	}

	static void showToast(SelectCarStyleDetailActivity activity, String message) {
		ToastUtil.showToast(activity.context, message);
	}

	/**
	 * true is the first load from onCreate: it goes through the four-argument submit with a null
	 * error handler, so a failure shows no error state. false attaches
	 * CarStyleDetailPicsErrorCallback and is used by reloadPicTypes. Both modes pass the flag to
	 * the response callback.
	 */
	private void loadPicTypes(boolean showOnlyLoader) {
		CarStyleDetailPicsResponse responseCallback = new CarStyleDetailPicsResponse(this, showOnlyLoader);
		CarStyleDetailPicsErrorCallback errorCallback = new CarStyleDetailPicsErrorCallback(this);
		if (showOnlyLoader) {
			RequestManager.getInstance().submit(new PicTypeRequest(carModelDetail.carModelId), responseCallback, null, null);
		} else {
			RequestManager.getInstance().submit(new PicTypeRequest(carModelDetail.carModelId), responseCallback, errorCallback);
		}
	}

	/**
	 * Builds a fresh DealerAdapter over dealerList and the style, and shows only the list.
	 */
	static void showDealerList(SelectCarStyleDetailActivity activity) {
		activity.adapter = new DealerAdapter(activity.context, activity.dealerList, activity.carModelDetail);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * Empty state: only emptyView is visible, with the tip text set in onCreate.
	 */
	static void showEmpty(SelectCarStyleDetailActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Error state: only errorView is visible; its click listener comes from onCreate.
	 */
	static void showError(SelectCarStyleDetailActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * Builds a CarModel from the detail's id and name for the callback, then requests pictures of
	 * the first picture class with 0 as the third argument. picClasses must hold at least one
	 * entry, or get(0) throws.
	 */
	static void loadPicList(SelectCarStyleDetailActivity activity) {
		CarModel model = new CarModel();
		model.id = activity.carModelDetail.carModelId;
		model.name = activity.carModelDetail.carModelName;
		// pictures of the first picture class
		PicListRequest request = new PicListRequest(activity.carModelDetail.carModelId,
				String.valueOf(activity.picClasses.get(0).id), 0);
		CarStyleDetailPicInfoCallback callback = new CarStyleDetailPicInfoCallback(activity, model);
		RequestManager.getInstance().submit(request, callback);
	}

	static void reloadPicTypes(SelectCarStyleDetailActivity activity) {
		activity.loadPicTypes(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_car_style_detail);

		historyPrefs = getSharedPreferences("order_message", Context.MODE_PRIVATE);

		// carModelDetail is required: its fields are read below without a null check.
		carModelDetail = (CarModelDetail) getSerializableExtra2("carModelDetail");
		touchPoint = (PointJ) getSerializableExtra2("pointJ");
		showChart = getIntent().getBooleanExtra("isShowChart", false);
		cacheManager = HistoryDatabase.create(context);

		picCountView = (TextView) findViewById(R.id.pic_count);
		styleNameView = (TextView) findViewById(R.id.car_style_name);
		guidePriceView = (TextView) findViewById(R.id.car_style_guide_price);
		modelImageView = (ImageView) findViewById(R.id.car_model_image);
		closeView = findViewById(R.id.close);
		emptyView = findViewById(R.id.emptyView);
		emptyTipView = (TextView) findViewById(R.id.empty_tip);
		emptyTipView.setText("本车款暂无经销商，敬请期待！");
		errorView = findViewById(R.id.errorView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(Mode.DISABLED);

		styleNameView.setText(carModelDetail.tname);
		guidePriceView.getPaint().setFakeBoldText(true);
		// Removes every 万 character from the reference price before display.
		guidePriceView.setText(carModelDetail.refPrice.replace("万", ""));
		// Unlike the popup helpers elsewhere, an image failure here is rethrown and ends onCreate.
		try {
			app.getImageLoader().displayImage(modelImageView, carModelDetail.logo, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}
		// When isShowChart is true, the close button is hidden.
		closeView.setVisibility(showChart ? View.GONE : View.VISIBLE);

		errorView.setOnClickListener(new CarStyleDetailRefreshAction(this));
		modelImageView.setOnClickListener(new CarStyleDetailPicsAction(this));
		closeView.setOnClickListener(new CarStyleDetailExitAction(this));
		TitleNavBar3View titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar.setLeftButton("", R.drawable.title_back_xml, new CarStyleDetailCloseAction(this));
		titleNavBar.setTitle(carModelDetail.carModelName, -1);

		// The dealer and picture-type requests are both submitted here; the picture types use the
		// silent first-load mode.
		loadDealers(carModelDetail);
		loadPicTypes(true);
		// commit writes the flag synchronously before the load thread starts.
		historyPrefs.edit().putBoolean("history_scroll_to_top", true).commit();

		new CarStyleDetailLoadThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once, on the first focus change that has a touch point. By then layout is done, so
		// getGlobalVisibleRect returns the title's real screen bounds, and setting visibleRect
		// keeps later focus changes from adding another window.
		if (visibleRect == null && touchPoint != null) {
			visibleRect = new Rect();
			styleNameView.getGlobalVisibleRect(visibleRect);
			floatTitleView = new TextView(context);
			floatTitleView.setTextSize(18);
			// The floating copy takes the title's colors and text, on a white background.
			floatTitleView.setTextColor(styleNameView.getTextColors());
			floatTitleView.setBackgroundResource(R.color.white);
			floatTitleView.setText(carModelDetail.tname);
			windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			floatParams = new WindowManager.LayoutParams();
			// TYPE_SYSTEM_ALERT puts the copy in its own window above the app, which requires the
			// system alert window permission.
			floatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			floatParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			floatParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			floatParams.gravity = Gravity.LEFT | Gravity.TOP;
			floatParams.x = touchPoint.x;
			// Places the copy 25 dp above the touch point; for example, touch y 400 on a
			// 2x-density screen gives y 350.
			floatParams.y = touchPoint.y - ToastUtil.dipToPx(context, 25);
			windowManager.addView(floatTitleView, floatParams);
			new Thread(new CarStyleDetailAnimRunnable(this)).start();
		} else {
			// Without a touch point, or on later focus changes, the real title is made visible.
			styleNameView.setVisibility(View.VISIBLE);
		}
	}
}
