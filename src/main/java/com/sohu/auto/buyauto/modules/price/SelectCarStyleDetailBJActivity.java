/*
 * Shows the quote detail for one car style, taken from the "carModelDetail" extra: its name, guide
 * price and logo, plus a dealer quote list driven by QuoteAdapter. onCreate binds the views and
 * wires click listeners, each built around this activity. It then starts a quote request for the
 * city, a picture-type request and a background thread. Package-level static helpers take the
 * activity as a parameter so the separate callback, handler and listener classes can act on it.
 * They switch between the data, empty and error views, draw the price chart and load pictures.
 * When a "pointJ" extra is present, the first window focus adds a floating copy of the title at
 * that point and starts an animation thread.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PointJ;
import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.graphs.PriceChartViewI;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteAdapter;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.buyauto.protocol.quote.CarStyleRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 车款报价详情页面
 * 
 */
public class SelectCarStyleDetailBJActivity extends BaseActivity {

	/**
	 * Read from the intent without a null check. onCreate dereferences it at once (quotes, tname,
	 * refPrice, logo), so every caller must supply it.
	 */
	CarModelDetail carModelDetail;
	
	/** 车型图片 **/
	private ImageView carModelImage;
	/** 车型名称 **/
	TextView carStyleNameView;
	/** 图片数量 **/
	TextView picCountView;
	/** 指导价 **/
	private TextView guidePriceView;

	/**
	 * The showDataView, showEmptyView and showErrorView helpers each leave exactly one of
	 * dataView, errorView and emptyView visible.
	 */
	View errorView, dataView;
	/** 报价列表 */
	NoScrollListView listView;
	QuoteAdapter quoteAdapter;

	/**
	 * 数据记录
	 */
	HistoryDatabase dataManager;
	/**
	 * Opened on the "order_message" store. onCreate uses it only to raise the
	 * "history_scroll_to_top" flag.
	 */
	private SharedPreferences preferences;

	View emptyView;
	private TextView emptyTipView;
	/** 是否隐藏关闭按钮 */
	private boolean hideCloseButton;
	/**
	 * 价格走势图
	 */
	PriceChartViewI priceChartView;
	/** 是否显示价格走势图 */
	boolean showChart;
	/**
	 * Only showPriceChart makes this visible, and only when showChart is set and the detail
	 * carries at least one price point.
	 */
	View priceChartLayout;// 价格走势图

	private View closeView;
	private TitleNavBar3View titleNavBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_car_style_detail_bj);

		preferences = getSharedPreferences("order_message",
				Context.MODE_PRIVATE);
		carModelDetail = (CarModelDetail) getSerializableExtra2("carModelDetail");
		showChart = getIntent().getBooleanExtra("isShowChart", false);
		// Chart mode always hides the close button, whatever "isHideX" says.
		hideCloseButton = getIntent().getBooleanExtra("isHideX", false) || showChart;
		// Optional screen position. When it is non-null, onWindowFocusChanged builds the floating
		// title animation; when it is null, the in-layout name is simply shown.
		pointJ = (PointJ) getSerializableExtra2("pointJ");

		dataManager = HistoryDatabase.create(context);

		picCountView = (TextView) findViewById(R.id.pic_count);
		carStyleNameView = (TextView) findViewById(R.id.car_style_name);
		guidePriceView = (TextView) findViewById(R.id.car_style_guide_price);
		carModelImage = (ImageView) this.findViewById(R.id.car_model_image);

		priceChartView = (PriceChartViewI) findViewById(R.id.price_chart_view);
		priceChartLayout = findViewById(R.id.price_chart_layout);

		closeView = findViewById(R.id.close);

		// 报价为空
		emptyView = findViewById(R.id.emptyView);
		emptyTipView = (TextView) findViewById(R.id.empty_tip);
		emptyTipView.setText("本车款暂无经销商，敬请期待！");
		// 请求错误页面
		errorView = findViewById(R.id.errorView);

		dataView = findViewById(R.id.dataView);
		listView = (NoScrollListView) findViewById(R.id.listView);
		// The adapter starts from the quote list carried in the passed detail; a null list is not
		// checked here.
		quoteAdapter = new QuoteAdapter(context, carModelDetail.quotes);
		listView.setAdapter(quoteAdapter);

		carStyleNameView.setText(carModelDetail.tname);
		guidePriceView.getPaint().setFakeBoldText(true);

		// Only the "万" unit is stripped, so "12.98万" is shown as "12.98". A null refPrice would
		// throw here.
		guidePriceView.setText(carModelDetail.refPrice.replace("万", ""));

		try {
			app.getImageLoader().displayImage(carModelImage, carModelDetail.logo, "Maps");
		} catch (Exception e) {
			// An image loader failure is rethrown unchecked, so it aborts onCreate instead of
			// being ignored.
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}

		closeView.setVisibility(this.hideCloseButton ? View.GONE : View.VISIBLE);

		errorView.setOnClickListener(new CarStyleDetailBJRetryAction(this));

		carModelImage.setOnClickListener(new CarStyleDetailBJPicsAction(this));

		closeView.setOnClickListener(new CarStyleDetailBJExitAction(this));

		listView.setOnItemClickListener(new CarStyleDetailBJQuoteClickListener(this));

		titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);

		titleNavBar.setLeftButton(
				"",
				R.drawable.title_back_xml,
				new CarStyleDetailBJCloseAction(this));

		titleNavBar.setTitle(carModelDetail.carModelName, -1);

		// Three loads start in this order: quotes, picture types on the first-time path, then the
		// background thread. The preference write between them uses commit, which is synchronous.
		this.loadCarStyleDetail();

		this.loadPicTypes(true);
		preferences.edit().putBoolean("history_scroll_to_top", true)
				.commit();
		new CarStyleDetailBJLoadThread(this).start();

	}

	PointJ pointJ;
	WindowManager windowManager;
	WindowManager.LayoutParams floatingLayoutParams;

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

		// A null titleRect makes this branch run once: the first focus gain with a pointJ builds
		// the floating title. Every later focus change, or any focus change without a pointJ,
		// takes the else branch and just shows the name view.
		if (titleRect == null && pointJ != null) {
			titleRect = new Rect();
			// Records where the in-layout name sits on screen, after layout has given it a
			// position.
			carStyleNameView.getGlobalVisibleRect(titleRect);

			floatingTitleView = new TextView(context);
			floatingTitleView.setTextSize(18);
			floatingTitleView.setTextColor(carStyleNameView.getTextColors());
			floatingTitleView.setBackgroundResource(R.color.white);
			floatingTitleView.setText(carModelDetail.tname);

			windowManager = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			floatingLayoutParams = new WindowManager.LayoutParams();
			// A TYPE_SYSTEM_ALERT overlay, which the platform only allows with the
			// system-alert-window permission.
			floatingLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			floatingLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			floatingLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// With LEFT|TOP gravity, x and y are absolute offsets from the top-left corner. The
			// view is raised 25dp above pointJ: with pointJ.y = 400 px on a 2x density screen, y =
			// 400 - 50 = 350.
			floatingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			floatingLayoutParams.x = pointJ.x;
			floatingLayoutParams.y = pointJ.y
					- ToastUtil.dipToPx(context, 25);
			windowManager.addView(floatingTitleView, floatingLayoutParams);

			// The animation loop runs off the UI thread; it gets the activity to reach the
			// floating view and titleRect.
			new Thread(new CarStyleDetailBJAnimRunnable(this)).start();
		} else {
			carStyleNameView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * floatingTitleView and titleRect stay null until the first focus gain that has a pointJ.
	 */
	int picTotalCount = 0;
	TextView floatingTitleView;
	Rect titleRect;

	/**
	 * Always fetches page 1 and resets pageIndex to match. The last argument is "1" in chart mode
	 * and "" otherwise.
	 */
	final void loadCarStyleDetail() {
		pageIndex = 1;

		RequestManager.getInstance().submit(
				new CarStyleRequest(carModelDetail.tid, "", pageIndex,
						app.getBoundUserId(), app.cityCode, showChart ? "1" : ""),
				new CarStyleDetailBJQuotesCallback(this),
				new CarStyleDetailBJErrorCallback(this));
	}

	/**
	 * 获取车型图片类型
	 * 
	 * @param isFirstTime
	 *            是否第一次加载
	 */
	private void loadPicTypes(boolean isFirstTime) {
		// 加载图片类型
		CarStyleDetailBJPicsResponse picTypesResponse = new CarStyleDetailBJPicsResponse(this, isFirstTime);
		// Both paths deliver to the same response object, which is told by isFirstTime which case
		// it serves. Only the first load passes the two extra null arguments to submit.
		if (isFirstTime) {
			RequestManager.getInstance().submit(
					new PicTypeRequest(carModelDetail.carModelId),
					picTypesResponse, null, null);
		} else {
			RequestManager.getInstance().submit(
					new PicTypeRequest(carModelDetail.carModelId),
					picTypesResponse);
		}
	}

	/** 图片类型 */
	ArrayList<PicClass> picClasses = new ArrayList<PicClass>();

	/**
	 * 显示价格走势图，横轴只保留月份
	 */
	static void showPriceChart(SelectCarStyleDetailBJActivity activity) {
		// Each x label of the form "<a> <b>" becomes "<b>月", so "2014 05" turns into "05月". Labels
		// with no space, or with more than one space, are left as they are. The points are changed
		// in place, and a second call leaves "05月" untouched because it has no space.
		if (activity.showChart && activity.carModelDetail.pricePointList != null
				&& activity.carModelDetail.pricePointList.size() != 0) {
			for (PricePoint point : activity.carModelDetail.pricePointList) {
				if (!TextUtils.isEmpty(point.valuex)) {
					String[] parts = point.valuex.split(" ");
					if (parts.length == 2) {
						point.valuex = parts[1] + "月";
					}
				}
			}
			activity.priceChartView.setPricePoints(activity.carModelDetail.pricePointList);
			activity.priceChartLayout.setVisibility(View.VISIBLE);
			return;
		}
		activity.priceChartLayout.setVisibility(View.GONE);
	}

	static void showMessage(SelectCarStyleDetailBJActivity activity, String message) {
		ToastUtil.showToast(activity.context, message);
	}

	/** 显示空页面 */
	static void showEmptyView(SelectCarStyleDetailBJActivity activity) {
		activity.dataView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/** 显示数据页面 */
	static void showDataView(SelectCarStyleDetailBJActivity activity) {
		activity.dataView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/** 显示错误页面 */
	static void showErrorView(SelectCarStyleDetailBJActivity activity) {
		activity.dataView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * 加载第一个图片类型下的图片
	 */
	static void loadPictures(SelectCarStyleDetailBJActivity activity) {
		// The CarModel carries only id and name, for the callback's use.
		CarModel model = new CarModel();
		model.id = activity.carModelDetail.carModelId;
		model.name = activity.carModelDetail.carModelName;
		// Requests the pictures of the first picture class with 0 as the last argument. It throws
		// if picClasses is still empty, so it must run after the types have loaded.
		PicListRequest request = new PicListRequest(activity.carModelDetail.carModelId,
				String.valueOf(activity.picClasses.get(0).id), 0);
		CarStyleDetailBJPicInfoCallback listener = new CarStyleDetailBJPicInfoCallback(activity, model);
		RequestManager.getInstance().submit(request, listener);
	}

	static void reloadPicTypes(SelectCarStyleDetailBJActivity activity) {
		// Retries take the non-first-time submit path.
		activity.loadPicTypes(false);
	}

	private final int REQUEST_CODE = 10;
	private int pageIndex = 1;

	/**
	 * Created during construction on the main thread, so CarStyleDetailBJHandler receives messages
	 * on the UI looper even when they are posted from the load thread.
	 */
	Handler handler = new Handler(new CarStyleDetailBJHandler(this));

}
