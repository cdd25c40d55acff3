/*
 * Collects a price bid for one car trim and forwards it as an order. onCreate requests the trim
 * detail for the current city, and helper callback objects handle the reply. The package-private
 * show, load and mark methods are not called from inside this class, and UI steps go through a
 * Handler built on CarBidOrderMessageHandler. The user picks body and interior colours (request
 * codes 10 and 11), can open a dealer popup, and types a price. submitOrder checks that price,
 * builds an Order mostly from the "order_message" preferences and starts
 * ContactInformationActivity. A city result (request code 2) reloads the dealers and the price
 * range.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BidPrice;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.LinearLayoutForListView;
import com.sohu.auto.buyauto.modules.price.adapter.DealerDetailAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.protocol.order2.BidPriceRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CarBidOrderActivity extends BaseActivity implements OnClickListener {

	/**
	 * 汽车名称
	 */
	TextView carNameTextView;
	/**
	 * 车款参考价
	 */
	TextView guidePriceTextView;
	/**
	 * 城市
	 */
	TextView tipTextView;

	private RelativeLayout bodyColorLayout;
	private RelativeLayout insideColorLayout;

	/**
	 * 车身颜色
	 */
	TextView bodyColorText;
	/**
	 * 内饰颜色
	 */
	TextView insideColorText;
	/**
	 * 提交按钮
	 */
	private Button orderButton;
	/**
	 * 我的出价
	 */
	EditText expectedPriceEdit;
	/**
	 * 经销商查看
	 */
	RelativeLayout agencyCheckLayout;

	/**
	 * 车款图片
	 */
	ImageView carPicImage;

	/**
	 * 经销商列表
	 */
	LinearLayoutForListView dealerListView;

	private RelativeLayout detailInnerLayout;
	private PopupWindow agencyPopup;
	private RelativeLayout detailLayout;

	/**
	 * Read by the colour pickers, loadPrice, loadDealers, showCarDetail and submitOrder, but not
	 * assigned in this class, so each of those needs it set first.
	 */
	CarDetail carDetail;

	private SharedPreferences orderPreferences;

	ImageView agencyCheckBackground;
	DealerDetailAdapter dealerAdapter;

	RelativeLayout noInfoLayout;
	TextView agencyCheckCount;
	ViewGroup waitLayout;

	/**
	 * Dealers for the trim and city; null or empty makes the popup header say no dealer info is
	 * available.
	 */
	ArrayList<Dealer> dealers;
	/**
	 * Cleared by loadDealers before each request and set by markDealersLoaded; updateDealerList
	 * uses it to choose handler message 1 or 8.
	 */
	boolean dealersLoaded;
	/**
	 * Price range for the current city; while it is null the submit button fetches it instead of
	 * submitting.
	 */
	BidPrice bidPrice;
	View loadingView;
	Handler handler = new Handler(new CarBidOrderMessageHandler(this));
	private CarModelDetail carModelDetail;

	/**
	 * Dispatches clicks for the submit button, the detail area, both colour rows and the dealer
	 * row; the back row has its own listener.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.car_models_order_ok:
			MobclickAgent.onEvent(context, "B_Release1", "button");
			// Checks in order: network, then a fetched bid price, then a bound user. Without
			// network, message 9 carries the error text to the handler.
			if (app.isNetworkAvailable()) {
				if (bidPrice != null) {
					if (app.getBoundUser() == null) { // 用户未登录
						// With no bound user, submission is handed to the handler as message 2
						// rather than going ahead.
						handler.sendEmptyMessage(2);
					} else { // 手机已登录
						submitOrder();
					}
				} else {
					// notify is true here, unlike the silent reloads after a city change.
					loadPrice(app.cityCode, true);
				}
			} else {
				handler.sendMessage(handler.obtainMessage(9, getStringRes(R.string.err_net)));
			}
			break;
		case R.id.car_models_detail_inner:
			// Tapping the detail area only hides the soft keyboard opened by the price field.
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(detailLayout.getWindowToken(), 0);
			break;
		case R.id.car_models_body_color:
			// The trim's colour list goes to the picker, and the chosen name comes back under
			// "key" for request code 10; 11 is used for the interior colour below.
			intent = new Intent(this, ColorBuyTimeListActivity.class);
			intent.putExtra("title", "您想要的车身颜色？");
			intent.putExtra("Colors", carDetail.facadeColor);
			startActivityForResult(intent, 10);
			break;
		case R.id.car_models_inside_color:
			intent = new Intent(this, ColorBuyTimeListActivity.class);
			intent.putExtra("title", "您想要的内饰颜色？");
			intent.putExtra("Colors", carDetail.interiorColor);
			startActivityForResult(intent, 11);
			break;
		case R.id.car_models_agency_check:
			/* 显示经销商列表 */
			View view = View.inflate(this, R.layout.popup_agency_check, null);
			// This local view belongs to the popup and hides the field with the same name found in
			// onCreate.
			TextView agencyCheckCount = (TextView) view.findViewById(R.id.agency_check_count);
			if (dealers == null || dealers.size() == 0) {
				agencyCheckCount.setText("暂无该车款的经销商信息");
			} else {
				agencyCheckCount.setText(dealers.size() + "家经销商正在为您服务");
			}
			// These fields are repointed at the new popup's views on every open, so showDealerList
			// fills whichever popup is open most recently.
			dealerListView = (LinearLayoutForListView) view.findViewById(R.id.listView);
			noInfoLayout = (RelativeLayout) view.findViewById(R.id.noInfoLayout);
			waitLayout = (ViewGroup) view.findViewById(R.id.waitLayout);

			// The popup starts with only its wait layout visible until the handler reacts to
			// updateDealerList.
			noInfoLayout.setVisibility(View.GONE);
			dealerListView.setVisibility(View.GONE);
			waitLayout.setVisibility(View.VISIBLE);

			updateDealerList();

			Display display = getWindowManager().getDefaultDisplay();
			int height = display.getHeight();
			// The popup is 71% of the screen height, cut to an int: a 1920-pixel screen gives
			// (int) 1363.2 = 1363.
			agencyPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, (int) (height * 0.71), true);
			agencyPopup.setOnDismissListener(new BidPopupDismissListener(this));
			agencyPopup.setTouchable(true);
			// A non-null background is set here together with focusable true in the constructor.
			agencyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			agencyPopup.setAnimationStyle(R.style.popup_anim);
			agencyPopup.update();
			agencyPopup.showAtLocation(detailLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			// The dimming view is shown with the popup; BidPopupDismissListener gets this activity
			// when the popup closes.
			agencyCheckBackground.setVisibility(View.VISIBLE);

			break;
		default:
			break;
		}
	}

	/**
	 * Sends message 1 only when dealers is non-empty and not yet marked loaded. With 3 dealers and
	 * dealersLoaded false the result is 1. With dealersLoaded true, or dealers null or empty, the
	 * result is 8.
	 */
	private void updateDealerList() {
		if (!dealersLoaded && dealers != null && dealers.size() != 0) {
			if (dealers.size() != 0) {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.sendEmptyMessage(8);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_bid_order);
		orderPreferences = getSharedPreferences("order_message", MODE_PRIVATE);
		// CarModelDetail must be in the intent, because its tid is read right away to request the
		// trim detail.
		carModelDetail = (CarModelDetail) getSerializableExtra2("CarModelDetail");
		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);
		String tid = carModelDetail.tid;
		RequestManager.getInstance().submit(new TrimDetailRequest(tid, app.cityCode), new BidOrderPaymentCallback(this),
				new BidOrderErrorCallback(this), null);
		// City name falls back to the stored default when the preference is absent; submitOrder
		// reads the same key.
		app.cityName = orderPreferences.getString("mCityName", "北京");

		detailInnerLayout = (RelativeLayout) this.findViewById(R.id.car_models_detail_inner);
		detailInnerLayout.setOnClickListener(this);
		tipTextView = (TextView) this.findViewById(R.id.tipTextView);
		tipTextView.setText(app.cityName + "地区平均行情价格区间，供参考");
		bodyColorLayout = (RelativeLayout) this.findViewById(R.id.car_models_body_color);
		insideColorLayout = (RelativeLayout) this.findViewById(R.id.car_models_inside_color);
		bodyColorLayout.setOnClickListener(this);
		insideColorLayout.setOnClickListener(this);
		bodyColorText = (TextView) this.findViewById(R.id.car_models_body_tv);
		insideColorText = (TextView) this.findViewById(R.id.car_models_inside_tv);
		expectedPriceEdit = (EditText) this.findViewById(R.id.car_models_price_expected);
		carNameTextView = (TextView) this.findViewById(R.id.nameTextView);
		guidePriceTextView = (TextView) this.findViewById(R.id.guidePricetextView);
		orderButton = (Button) this.findViewById(R.id.car_models_order_ok);
		orderButton.setOnClickListener(this);
		agencyCheckLayout = (RelativeLayout) this.findViewById(R.id.car_models_agency_check);
		agencyCheckLayout.setOnClickListener(this);
		carPicImage = (ImageView) this.findViewById(R.id.carPicImageView);
		/* 出价单有经销商查看按钮 */
		detailLayout = (RelativeLayout) this.findViewById(R.id.car_models_detail);
		agencyCheckBackground = (ImageView) this.findViewById(R.id.agency_check_background);
		agencyCheckBackground.setOnClickListener(this);
		agencyCheckCount = (TextView) this.findViewById(R.id.agency_check_count);
		// The dealer row starts non-clickable; nothing in this class turns it back on.
		agencyCheckLayout.setClickable(false);
		initBackButton();
	}

	/**
	 * Asks for the price range of carDetail's trim in the given city; notify is passed on to
	 * BidOrderDetailCallback.
	 */
	final void loadPrice(String provincial, boolean notify) {
		BidPriceRequest bidPriceRequest = new BidPriceRequest(provincial, carDetail.carTypeId);
		RequestManager.getInstance().submit(bidPriceRequest, new BidOrderDetailCallback(this, notify), null, null);
	}

	/**
	 * Uses the Double(String) constructor as a parse test, so anything Double parsing accepts
	 * counts as numeric.
	 */
	private static boolean isNumeric(String str) {
		try {
			new Double(str);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Resets dealersLoaded before sending, so updateDealerList treats any old list as unloaded
	 * until markDealersLoaded runs.
	 */
	final void loadDealers() {
		dealersLoaded = false;
		String carTypeId = carDetail.carTypeId;
		RequestManager.getInstance().submit(new DealerListRequest(carTypeId, app.cityCode), new BidOrderBargainCallback(this), new BidOrderRetryCallback(this), null);
	}

	/**
	 * Wires the back row to finish and highlight on touch. The submit button is shown only if
	 * carDetail is already set when this runs, which in onCreate is after the trim request is
	 * sent.
	 */
	final void initBackButton() {
		View layoutBack = findViewById(R.id.backRelativeLayout);
		TextView tvBackImage = (TextView) findViewById(R.id.backImage);
		layoutBack.setOnClickListener(new FinishClickListener(this));
		layoutBack.setOnTouchListener(new PressHighlightTouchListener(this, tvBackImage, layoutBack));
		if (carDetail == null) {
			orderButton.setVisibility(View.GONE);
		} else {
			orderButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示当前城市的行情价格区间
	 */
	void showBidPrice() {
		// p2 is shown as the low end and p4 as the high end. The tip text is refreshed because a
		// city result can change app.cityName.
		TextView minPriceText = (TextView) findViewById(R.id.textView2);
		TextView maxPriceText = (TextView) findViewById(R.id.textView4);
		minPriceText.setText(String.valueOf(bidPrice.p2));
		maxPriceText.setText(String.valueOf(bidPrice.p4));
		tipTextView.setText(app.cityName + "地区平均行情价格区间，供参考");
	}

	/**
	 * Silent reload with notify false, for a new city code.
	 */
	void reloadPrice(String cityCode) {
		loadPrice(cityCode, false);
	}

	/**
	 * Builds a fresh adapter over the current dealers list for the popup's list view; the popup
	 * must have been opened first so that dealerListView is set.
	 */
	void showDealerList() {
		dealerAdapter = new DealerDetailAdapter(context, dealers);
		dealerListView.setAdapter(dealerAdapter);
	}

	void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 显示车款信息、默认颜色和图片
	 */
	void showCarDetail() {
		// The first colour in each list is the default choice, skipped if the list is empty or its
		// first entry is null; a picker result can overwrite it.
		if (!carDetail.facadeColor.isEmpty() && carDetail.facadeColor.get(0) != null) {
			bodyColorText.setText(carDetail.facadeColor.get(0).name);
		}
		if (!carDetail.interiorColor.isEmpty() && carDetail.interiorColor.get(0) != null) {
			insideColorText.setText(carDetail.interiorColor.get(0).name);
		}
		// Name reads model, year and trim name separated by spaces; the price carries the 万 unit.
		carNameTextView.setText(carDetail.modelName + " " + carDetail.year + " " + carDetail.carTypeName);
		guidePriceTextView.setText(carDetail.carPrice + "万");
		try {
			app.getImageLoader().displayImage(carPicImage, carDetail.logoUrl, "Maps");
		} catch (Exception e) {
			// Any loader failure is rethrown unchecked, so it propagates to whoever called
			// showCarDetail.
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}
	}

	void markDealersLoaded() {
		dealersLoaded = true;
	}

	/**
	 * Validates the price text and shows problems through handler message 4. Only when every check
	 * passes does it build the Order and start ContactInformationActivity.
	 */
	final void submitOrder() {
		String strBidPrice = expectedPriceEdit.getEditableText().toString();
		if (strBidPrice == null || strBidPrice.equals("")) {
			handler.sendMessage(handler.obtainMessage(4,
					"请输入您期望的购车价格。"));
		} else {
			if (!isNumeric(strBidPrice)) {
				handler.sendMessage(handler.obtainMessage(4,
						"请正确输入购车价格。"));
			} else {
				// A trailing dot is added when there is none, so the fraction test below always
				// has a dot to split on. "12" becomes "12." with an empty fraction and passes, and
				// parses to 12.0. "12.345" has a 3-digit fraction and is rejected.
				if (strBidPrice.indexOf(".") == -1) {
					strBidPrice += ".";
				}
				if (strBidPrice.substring(strBidPrice.indexOf(".") + 1, strBidPrice.length()).length() > 2) {
					handler.sendMessage(handler.obtainMessage(4,
							"我的出价请精确小数点2位！"));
				} else {
					double bid = Double.parseDouble(strBidPrice);
					// Negative input such as "-1" passes the numeric test, so it is rejected here;
					// zero is accepted.
					if (bid < 0) {
						handler.sendMessage(handler.obtainMessage(4,
								"您的出价过低"));
					} else {
						Order order = new Order();
						order.brandId = carDetail.brandId;
						order.brandName = carDetail.brandName;
						order.carTypeName = carDetail.modelName;
						order.carTypeId = carDetail.modelId;
						order.carStyleId = carDetail.carTypeId;
						order.carStyleName = carDetail.carTypeName;
						// Purchase time, cities, province and preference flags come from
						// "order_message", each with a fixed default when missing.
						order.distillCar = orderPreferences.getString("mCarTimeValue", "1"); // 购车时间
						order.cityCode = orderPreferences.getString("mCityCode", "110000");
						order.city = orderPreferences.getString("mCityName", "北京");
						order.provincialCode = orderPreferences.getString("mProvinceCode", "010");
						order.provincial = orderPreferences.getString("mProvinceName", "北京");
						order.inceptType = "2";
						order.facadeColor = bodyColorText.getText().toString();
						order.interiorColor = insideColorText.getText().toString();
						// Stores the text as typed, not the dotted string parsed above: "12" stays
						// "12".
						order.usrFirstPrice = expectedPriceEdit.getEditableText().toString();
						order.usrId = app.getBoundUserId();

						order.usrMail = RequestManager.getInstance().getUserId();
						// A user id without "@" gets "@sohu.com" appended to form the mail field.
						if (!order.usrMail.contains("@")) {
							order.usrMail = order.usrMail + "@sohu.com";
						}
						order.buyCarType = orderPreferences.getString("buyCarType", "0");
						order.only4s = orderPreferences.getString("only4S", "1");
						order.testDrive = orderPreferences.getString("testDrive", "1");
						order.pullDownCity = orderPreferences.getString("mCarName", "北京");
						order.pullDownCid = orderPreferences.getString("mCarCode", "110000");
						// Province fields for the licence city are filled only when findCityByCode
						// finds it; otherwise they keep their Order defaults.
						City city = app.findCityByCode(order.pullDownCid);
						if (city != null) {
							order.pullDownPid = city.code;
							order.pullDownProvincial = city.name;
						}
						order.cityId = order.cityCode;
						Intent intent = new Intent(this, ContactInformationActivity.class);
						intent.putExtra("buyCarCity", order.city);
						// only4s goes out as a boolean true only for "1". buyCarType "0" is shown
						// as 新车, and any other value as 置换.
						intent.putExtra("only4s", "1".equals(order.only4s));
						intent.putExtra("testDrive", order.testDrive);
						intent.putExtra("bodyColor", bodyColorText.getText().toString());
						intent.putExtra("interiorColor", insideColorText.getText().toString());
						intent.putExtra("licenseCity", order.pullDownCity);
						intent.putExtra("newOrReplacement", order.buyCarType.equals("0") ? "新车" : "置换");
						intent.putExtra("carTime", order.distillCar);
						intent.putExtra("CarDetail", carDetail);
						intent.putExtra("Order", order);
						startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches by request code: 1 retries submission, 2 applies a new city, and 10 and 11
		// apply picked colours. Results other than RESULT_OK are ignored.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				submitOrder();
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (resultCode) {
			case RESULT_OK:
				// The city result carries "code" and "name", and both overwrite the shared app
				// values before reloading.
				Bundle extras = data.getExtras();
				String cityCode = extras.getString("code");
				String cityName = extras.getString("name");
				System.out.println("cityCode : " + cityCode);
				app.cityName = cityName;
				app.cityCode = cityCode;
				// loadDealers clears dealersLoaded first, so updateDealerList then sends message 1
				// if an old non-empty list is still held.
				loadDealers();
				updateDealerList();
				loadPrice(app.cityCode, false);
				break;
			default:
				break;
			}
			break;
		case 10:
			switch (resultCode) {
			case RESULT_OK:
				Bundle bundle = data.getExtras();
				String res = bundle.getString("key");
				bodyColorText.setText(res);
				break;
			default:
				break;
			}
			break;
		case 11:
			switch (resultCode) {
			case RESULT_OK:
				Bundle bundle = data.getExtras();
				String res = bundle.getString("key");
				insideColorText.setText(res);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking is ended on pause and started again in onResume under the same
		// page name.
		MobclickAgent.onPageEnd("CarBidOrderActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CarBidOrderActivity");
		MobclickAgent.onResume(this);
	}
}
