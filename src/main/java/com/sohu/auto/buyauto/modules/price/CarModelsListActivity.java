/*
 * Shows a car model's trim list and a shopping-guide page in a swipeable two-page ViewFlow, under
 * a header with the name, price range and picture that the user can drag out of view. onCreate
 * reads the required CarModel extra, shows the loading view and submits a ModelDetailRequest.
 * showCarModelInfo later fills the header, shows a one-time guide layer and builds both pages from
 * carModel and modelYears. dispatchTouchEvent takes vertical drags to scroll mainLayout between
 * expanded and collapsed, comparing carInfoRect, which updateRects refreshes, with savedRect,
 * captured on the first window focus. A bottom bar shows the compare-list count from
 * CarInfoDatabase and is rebuilt whenever that count may change.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.data.CarModelDbHelper;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewFlow;
import com.sohu.auto.buyauto.modules.price.adapter.ViewArrayAdapter;
import com.sohu.auto.buyauto.modules.price.view.CarEvaluationQuotationShopGuideView;
import com.sohu.auto.buyauto.modules.price.view.CarModelView;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.buyauto.protocol.pic.PicTypeRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class CarModelsListActivity extends BaseActivity {
	ScheduledFuture<?> scheduledTask;
	/**
	 * Not used by the shown methods, but onDestroy still shuts it down with shutdownNow.
	 */
	ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	View[] pageViews = new View[2];
	RadioButton[] tabButtons = new RadioButton[2];
	int currentTab = 0;
	boolean[] pageLoaded = new boolean[2];
	/**
	 * Screen-coordinate bounds of the header and of the resizable area below it, refreshed by
	 * updateRects after every drag scroll and on focus changes.
	 */
	Rect carInfoRect = new Rect();
	Rect sizeChangedRect = new Rect();

	/**
	 * Must be set before showCarModelInfo runs, which passes it to CarModelView.
	 */
	ArrayList<CarModelYear> modelYears;
	public CarModel carModel;
	private CarDetail carDetail;
	private CarModelDetail carModelDetail;

	ViewFlow viewFlow;

	TextView childNameView;
	TextView childPriceView;

	ImageView carPicView;

	View loadingView;

	private View mainLayout;
	private View carInfoLayout;
	View iknowLayout;
	private RadioButton carModelRadioButton;
	private RadioButton shoppingGuideRadioButton;
	private View sizeChangedLayout;

	/**
	 * The header's bounds in its expanded position, captured on the first focus. Its top is the
	 * collapse limit and its bottom is the expand limit used by dispatchTouchEvent.
	 */
	Rect savedRect;

	/**
	 * Each instance has its own state; onCreate sets it to 0. State 0 means the
	 * header is fully shown, 1 partly collapsed, 2 collapsed to savedRect.top.
	 */
	private int touchState;

	/**
	 * touchY is the last Y the drag logic has consumed, touchStartY is the Y at ACTION_DOWN, and
	 * touchStartState is the state at ACTION_DOWN, compared at ACTION_UP.
	 */
	private float touchY;
	private float touchStartY;
	private int touchStartState;

	private int touchSlop;

	private View compareBar;

	Handler handler = new Handler(new CarModelsListHandler(this));

	private CarInfoDatabase compareManager;
	private CarModelDbHelper dataManager;
	/**
	 * Cached as a string for the bar's label; it starts at "0" until refreshCompareBar or
	 * refreshCompareCount reads the database.
	 */
	private String compareCount = "0";

	SharedPreferences orderPrefs;

	static void showCarModelInfo(CarModelsListActivity activity) {
		// Needs carModel with a non-null priceRange and modelYears already set.
		activity.childNameView.setText(activity.carModel.name);
		// Appends the unit only when it is missing: "10-15" becomes "10-15万", while "10-15万" is
		// shown unchanged.
		if (activity.carModel.priceRange.contains("万")) {
			activity.childPriceView.setText(activity.carModel.priceRange);
		} else {
			activity.childPriceView.setText(activity.carModel.priceRange + "万");
		}
		try {
			activity.app.getImageLoader().displayImage(activity.carPicView,
					activity.carModel.img, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}
		// 首次进入时显示引导层
		if (activity.orderPrefs.getBoolean("first_come_to_car_model_since_2.4", true)) {
			activity.iknowLayout.setVisibility(View.VISIBLE);
			activity.iknowLayout.setOnClickListener(new CarModelsListHideClickListener(
					activity));
			SharedPreferences.Editor editor = activity.orderPrefs.edit();
			editor.putBoolean("first_come_to_car_model_since_2.4", false);
			editor.commit();
		}
		// Every call builds new page views and replaces the ViewFlow adapter.
		CarModelView carModelView = new CarModelView(activity);
		carModelView.setData(activity.carModel, activity.modelYears);
		activity.pageViews[0] = carModelView;
		CarEvaluationQuotationShopGuideView shopGuideView = new CarEvaluationQuotationShopGuideView(
				activity, activity.viewFlow, activity.carModel.id);
		activity.pageViews[1] = shopGuideView;
		ViewArrayAdapter adapter = new ViewArrayAdapter(activity.context,
				activity.pageViews);
		activity.viewFlow.setAdapter(adapter);
		MobclickAgent.onEvent(activity.context, "B_StyleList", "button");
	}

	static void requestPicList(CarModelsListActivity activity, String filter, ArrayList list) {
		// The request is keyed by the model id and the given filter; CarModelsListPicsCallback
		// receives the results together with the caller's list.
		PicListRequest request = new PicListRequest(activity.carModel.id,
				filter, 0);
		CarModelsListPicsCallback callback = new CarModelsListPicsCallback(activity, list);
		RequestManager.getInstance().submit(request, callback);
	}

	final void refreshCompareBar() {
		// Each call inflates a new bar and sets it as the bottom nav title view, replacing the
		// previous one along with its listeners.
		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);

		int compareCount = compareManager.getAllCarInfo().size();
		compareBar = LayoutInflater.from(this).inflate(
				R.layout.view_bottombar_compare, null);
		TextView compareView = (TextView) compareBar
				.findViewById(R.id.view_bottombar_compare_text2);
		// The bar is visible only when the compare list is not empty and the trim tab is current;
		// INVISIBLE keeps its space in the layout.
		if (compareCount > 0 && currentTab == 0) {
			compareBar.setVisibility(View.VISIBLE);
			this.compareCount = String.valueOf(compareManager.getAllCarInfo().size());
			compareView.setText(this.compareCount);
		} else {
			compareBar.setVisibility(View.INVISIBLE);
		}
		compareBar.setOnClickListener(new CarModelsListCompareButtonListener(
				this));
		bottomNavBarView.setTitleView(compareBar);
		bottomNavBarView.showCancelButton("", new CarModelsListCloseListener(this));
		bottomNavBarView.showNavigator();
	}

	static void hideLoading(CarModelsListActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
	}

	private void updateRects() {
		// Both rects are in global screen coordinates, so they shift as mainLayout scrolls;
		// callers refresh them after each scrollBy.
		carInfoLayout.getGlobalVisibleRect(carInfoRect);
		sizeChangedLayout.getGlobalVisibleRect(sizeChangedRect);
	}

	static void loadShopGuideIfNeeded(CarModelsListActivity activity) {
		CarEvaluationQuotationShopGuideView shopGuideView = (CarEvaluationQuotationShopGuideView) activity.pageViews[1];
		// Requests the guide only if its data has not arrived yet, so switching tabs again does
		// not refetch.
		if (shopGuideView.shopGuideData == null) {
			shopGuideView.requestShopGuide(activity.carModel.id, "-1");
		}
	}

	static void requestPicClasses(CarModelsListActivity activity) {
		// Fetches picture categories for the model; errors go to CarModelsListErrorCallback.
		RequestManager.getInstance().submit(
				new PicTypeRequest(activity.carModel.id),
				new CarModelsListClassCallback(activity), new CarModelsListErrorCallback(activity));
	}

	public final void refreshCompareCount() {
		// Updates the cached count, then rebuilds the whole bar.
		compareCount = String.valueOf(compareManager.getAllCarInfo().size());
		refreshCompareBar();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes only the back key's ACTION_DOWN: the first press closes the guide layer if it
		// is showing, otherwise the activity finishes.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (iknowLayout.getVisibility() == View.VISIBLE) {
				iknowLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				// Records where the gesture starts and lets children get the down event, so taps
				// still work.
				touchY = ev.getY();
				touchStartY = ev.getY();
				touchStartState = touchState;
				return super.dispatchTouchEvent(ev);
			}
				
			case MotionEvent.ACTION_MOVE : {
				// Measured from the last consumed Y, not from the start; a negative value means
				// the finger moved up.
				float deltaY = ev.getY() - touchY;
				if (touchState == 0) {
					// In state 0, an upward drag scrolls the content up and enters state 1;
					// downward drags fall through to the children. Example: touchY 500 and Y 480
					// give deltaY -20, so scrollBy(0, 20) and touchY becomes 480.
					if (deltaY < 0) {
						mainLayout.scrollBy(0, -(int) deltaY);
						touchState = 1;
						touchY += deltaY;
						updateRects();
						return true;
					}
				} else if (touchState == 1) {
					if (deltaY < 0) {
						// Scrolls freely while the header bottom stays below savedRect.top;
						// otherwise it scrolls only the remaining gap and enters state 2. Example:
						// bottom 210, top 200 and deltaY -15 give 195, which is not above 200, so
						// scrollBy(0, 10).
						if ((carInfoRect.bottom + deltaY) > savedRect.top) {
							mainLayout.scrollBy(0, -(int) deltaY);
						} else {
							mainLayout.scrollBy(0, carInfoRect.bottom
									- savedRect.top);
							touchState = 2;
						}
						touchY += deltaY;
						updateRects();
						return true;
					} else if (deltaY > 0) {
						// Moving down, it scrolls until the header bottom reaches
						// savedRect.bottom, then snaps there and returns to state 0. Example:
						// bottom 290, savedRect.bottom 300 and deltaY 20 give scrollBy(0, -10).
						if ((carInfoRect.bottom + deltaY) < savedRect.bottom) {
							mainLayout.scrollBy(0, -(int) deltaY);
						} else {
							mainLayout.scrollBy(0, carInfoRect.bottom
									- savedRect.bottom);
							touchState = 0;
						}
						touchY += deltaY;
						updateRects();
						return true;
					}
				} else if (touchState == 2) {
					// The child at currentTab must be a Checkable. Only when it
					// reports isChecked and the drag is downward does the header reopen by
					// touchSlop into state 1.
					Checkable parameterView = (Checkable) viewFlow
							.getChildAt(currentTab);
					if (parameterView.isChecked() && deltaY > 0) {
						mainLayout.scrollBy(0, -touchSlop);
						touchState = 1;
						touchY += deltaY;
						updateRects();
						return true;
					}
				}
				// Moves the header logic does not consume reach the children unchanged.
				break;
			}
			case MotionEvent.ACTION_UP : {
				// Swallows the up event after a drag of more than touchSlop in state 1, or when
				// this gesture ended by collapsing, so children do not treat the drag as a click.
				if ((touchState == 1) && (Math.abs(ev.getY() - touchStartY)) > touchSlop) {
					return true;
				} else if (touchStartState != touchState && touchState == 2) {
					return true;
				}
				break;
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 3 and 2 behave the same: they store the chosen city code and name on app, then
		// reload the shopping guide for that city.
		switch (requestCode) {
			case 3 : {
				switch (resultCode) {
					case RESULT_OK : {
						String cityCode = data.getExtras().getString("code");
						String cityName = data.getExtras().getString("name");
						System.out.println("cityCode : " + cityCode);
						app.cityName = cityName;
						app.cityCode = cityCode;
						CarEvaluationQuotationShopGuideView shopGuideView = (CarEvaluationQuotationShopGuideView) pageViews[1];
						shopGuideView.requestShopGuide(
								carModel.id, "-1");
						break;
					}
				}
				break;
			}
			case 2 : {
				switch (resultCode) {
					case RESULT_OK : {
						String cityCode = data.getExtras().getString("code");
						String cityName = data.getExtras().getString("name");
						System.out.println("cityCode : " + cityCode);
						app.cityName = cityName;
						app.cityCode = cityCode;
						CarEvaluationQuotationShopGuideView shopGuideView = (CarEvaluationQuotationShopGuideView) pageViews[1];
						shopGuideView.requestShopGuide(
								carModel.id, "-1");
						break;
					}
				}
				break;
			}
			case 1 : {
				switch (resultCode) {
					case RESULT_OK : {
						// Forwards the carModelDetail and carDetail fields to CarBidOrderActivity.
						Intent intent = new Intent(this,
								CarBidOrderActivity.class);
						intent.putExtra("CarModelDetail", carModelDetail);
						intent.putExtra("CarDetail", carDetail);
						startActivity(intent);
						break;
					}
				}
				break;
			}
			case 95 : {
				switch (resultCode) {
					// Refreshes the trim page only on RESULT_OK.
					case RESULT_OK : {
						((CarModelView) pageViews[0]).refresh();
						break;
					}
				}
				break;
			}
			case 97 : {
				((CarModelView) pageViews[0]).refresh();
				refreshCompareBar();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_models_list);

		// Required: carModel.id is read unconditionally by the request below.
		carModel = (CarModel) getSerializableExtra2("CarModel");

		dataManager = CarModelDbHelper.create(context);
		compareManager = CarInfoDatabase.create(context);

		// The platform's scaled touch slop, used as the drag threshold and as the reopen step from
		// state 2.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		// Every new screen starts with the header expanded.
		touchState = 0;

		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);

		// load data from server
		RequestManager.getInstance().submit(
				new ModelDetailRequest(carModel.id, app.cityCode),
				new CarModelsListDataCallback(this), new CarModelsListRetryCallback(this),null);

		iknowLayout = findViewById(R.id.iknow);
		mainLayout = findViewById(R.id.mainLayout);
		carInfoLayout = findViewById(R.id.carInfoLayout);
		sizeChangedLayout = findViewById(R.id.sizeChangedLayout);
		carModelRadioButton = (RadioButton) findViewById(R.id.carModelRadioButton);
		shoppingGuideRadioButton = (RadioButton) findViewById(R.id.carShoppingGuideRadioButton);

		tabButtons[0] = carModelRadioButton;
		tabButtons[1] = shoppingGuideRadioButton;

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setScrollEnabled(true);
		childNameView = (TextView) findViewById(R.id.childNameTextView);
		childPriceView = (TextView) findViewById(R.id.childPriceTextView);
		carPicView = (ImageView) findViewById(R.id.carPicImageView);
		iknowLayout.setOnTouchListener(new CarModelsListHideTouchListener(this));
		carPicView.setOnClickListener(new CarModelsListPicButtonListener(this));
		viewFlow.setOnViewSwitchListener(new CarModelsListViewFlowListener(this));

		carModelRadioButton
				.setOnTouchListener(new CarModelsListNoopTouchListener(this));
		carModelRadioButton
				.setOnCheckedChangeListener(new CarModelsListStyleCheckListener(
						this));
		shoppingGuideRadioButton
				.setOnTouchListener(new CarModelsListPassTouchListener(this));
		shoppingGuideRadioButton
				.setOnCheckedChangeListener(new CarModelsListGuideCheckListener(
						this));

		// Builds the first bar while currentTab is still 0.
		refreshCompareBar();

		// 车型
		MobclickAgent.onEvent(context, "B_Type_StyleList", "button");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so Umeng analytics records the page session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the unused scheduler's thread when the activity goes away.
		scheduler.shutdownNow();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// On focus the layout has been measured, so the rects hold real screen positions.
		updateRects();

		// Runs only once per instance, so later focus changes keep the expanded-position
		// reference.
		if (savedRect == null) {
			savedRect = new Rect(carInfoRect);

			// Header height plus the area's own height. Example: a 120 px header and a 600 px area
			// give 720 px, enough to fill the space the header leaves when it is scrolled away.
			int savedSizeChangedViewHeight = carInfoRect.bottom
					- carInfoRect.top + sizeChangedRect.bottom
					- sizeChangedRect.top;

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					savedSizeChangedViewHeight);
			sizeChangedLayout.setLayoutParams(layoutParams);
		}
	}
}
