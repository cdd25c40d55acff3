/*
 * Shows one dealer's quote for a car and lets the user pick that dealer. onCreate reads the title,
 * the car name and a DealerVO from the intent. It then fills each price, tax, fee, insurance and
 * gift view from the dealer's string fields, showing "--" for absent values and "0.0" for
 * non-positive numbers. All of this setup runs in one try block, so any failure, such as a
 * non-numeric price, shows an error toast and closes the screen. Two static helpers submit
 * dealer-detail and voucher-apply requests, and their responses go to callbacks that hold the
 * activity; the button listeners and the Handler are also given the activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.DealerVO;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.order2.DealerDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.VoucherApplyRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class DealerSelectActivity extends BaseActivity {

	String title;
	private TextView carNameTextView;  /* 经销商车型 */
	private TextView carIsExistTextView;
	private TextView carReserveTextView;
	private TextView agencyNumberTextView;
	private TextView allPriceTextView; /* 总价 */
	private TextView moneyTextView;
	private TextView invoicePriceTextView; /* 发票价*/
	private TextView paymentTimeTextView; /* 付款时间 */
	private TextView purchaseTaxTextView; /* 购置税 */
	private TextView travelTaxTextView; /* 车船税 */
	private TextView licenseFeesTextView; /* 上牌费 */
	private TextView insuranceTextView; /* 交强险 */
	private TextView businessDutyTextView; /* 商业保险 */
	private TextView giftTextView; /* 赠送 */
	SharedPreferences orderPrefs;
	
	/**
	 * Messages are processed by DealerSelectHandler, which receives this activity. The Handler is
	 * created with the instance, so it uses the looper of the thread that constructs the activity.
	 */
	Handler handler = new Handler(new DealerSelectHandler(this));
	/**
	 * Comes only from the intent extra "DealerVO". Every field below is read from it, so a null
	 * here is caught by the surrounding try and the screen closes.
	 */
	DealerVO dealer;
	private String carName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dealer_select);
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		title = getIntent().getStringExtra("title");
		carName = getIntent().getStringExtra("carName");
		dealer = (DealerVO) getSerializableExtra2("DealerVO");
		
		try {
			carNameTextView = (TextView) findViewById(R.id.car_name);
			setTextOrDefault(carNameTextView, carName);
			carIsExistTextView =  (TextView) findViewById(R.id.car_isexist);
			carReserveTextView =  (TextView) findViewById(R.id.car_reserve);
			// Only the exact value "1" shows the in-stock label. Any other value, including empty
			// or null, shows the reserve label, so exactly one of the two is visible.
			if(!TextUtils.isEmpty(dealer.distillCarType) && dealer.distillCarType.equals("1")) {
				carIsExistTextView.setVisibility(View.VISIBLE);
				carReserveTextView.setVisibility(View.GONE);
			} else {
				carIsExistTextView.setVisibility(View.GONE);
				carReserveTextView.setVisibility(View.VISIBLE);
			}
			agencyNumberTextView = (TextView) findViewById(R.id.agencyer_number);
			setTextOrDefault(agencyNumberTextView, title);
			moneyTextView = (TextView) findViewById(R.id.moneyTextView);
			// This is the same three-way rule used for the other numeric fields. An empty value
			// gives "--", a value that parses to zero or below gives "0.0", and a positive value
			// is shown as the original string without reformatting, so "12.50" stays "12.50".
			if (!TextUtils.isEmpty(dealer.dicker)) {
				if (Float.parseFloat(dealer.dicker) <= 0) {
					moneyTextView.setText("0.0");
				} else {
					moneyTextView.setText(dealer.dicker);
				}
			} else {
				moneyTextView.setText("--");
			}

			invoicePriceTextView = (TextView) findViewById(R.id.invoice_price);
			if (!TextUtils.isEmpty(dealer.priceInvoice)) {
				if (Float.parseFloat(dealer.priceInvoice) <= 0) {
					invoicePriceTextView.setText("0.0");
				} else {
					invoicePriceTextView.setText(dealer.priceInvoice);
				}
			} else {
				invoicePriceTextView.setText("--");
			}

			allPriceTextView = (TextView) findViewById(R.id.all_price);
			// This nested try means a bad or missing price only blanks the total instead of
			// closing the screen. minPrice is divided by 10000 before adding: priceInvoice "15.0"
			// and minPrice "5000" give 15.0 + 0.5 = 15.5, which the one-decimal pattern shows as
			// "15.5". A null or non-numeric field throws and shows "--".
			try {
				DecimalFormat df = new DecimalFormat("0.0");
				float allPrice = Float.parseFloat(dealer.priceInvoice) + (Float.parseFloat(dealer.minPrice) / 10000);
				// A total of zero or below is shown as "--", unlike the single fields, which show
				// "0.0" in that case.
				if (allPrice <= 0) {
					allPriceTextView.setText("--");
				} else {
					allPriceTextView.setText(df.format(allPrice));
				}
			} catch (Exception ex) {
				allPriceTextView.setText("--");
				ex.printStackTrace();
			}

			paymentTimeTextView = (TextView) findViewById(R.id.paymentTimeTextView);
			setTextOrDefault(paymentTimeTextView, dealer.abateTime);
			purchaseTaxTextView = (TextView) findViewById(R.id.purchaseTaxTextView);
			if (!TextUtils.isEmpty(dealer.acquisitionTax)) {
				if (Float.parseFloat(dealer.acquisitionTax) <= 0) {
					purchaseTaxTextView.setText("0.0");
				} else {
					purchaseTaxTextView.setText(dealer.acquisitionTax);
				}
			} else {
				purchaseTaxTextView.setText("--");
			}

			travelTaxTextView = (TextView) findViewById(R.id.travelTaxTextView);
			if (!TextUtils.isEmpty(dealer.tax)) {
				if (Float.parseFloat(dealer.tax) <= 0) {
					travelTaxTextView.setText("0.0");
				} else {
					travelTaxTextView.setText(dealer.tax);
				}
			} else {
				travelTaxTextView.setText("--");
			}

			licenseFeesTextView = (TextView) findViewById(R.id.licenseFeesTextView);
			if (TextUtils.isEmpty(dealer.cartellinoExp)) {
				licenseFeesTextView.setText("--");
			} else if (Float.parseFloat(dealer.cartellinoExp) <= 0) {
				licenseFeesTextView.setText("0.0");
			} else {
				licenseFeesTextView.setText(dealer.cartellinoExp);
			}

			insuranceTextView = (TextView) findViewById(R.id.insuranceTextView);
			if (TextUtils.isEmpty(dealer.compulsoryInsurance)) {
				insuranceTextView.setText("--");
			} else if (Float.parseFloat(dealer.compulsoryInsurance) <= 0) {
				insuranceTextView.setText("0.0");
			} else {
				insuranceTextView.setText(dealer.compulsoryInsurance);
			}

			businessDutyTextView = (TextView) findViewById(R.id.business_duty);
			// Each call overwrites the text only when its value is acceptable, so the last
			// acceptable value among the four fields wins. If none is acceptable and the view's
			// text is still empty, the check below shows "--".
			setTextIfValid(businessDutyTextView, dealer.lifeInsuranceExp);
			setTextIfValid(businessDutyTextView, dealer.pingAnExp);
			setTextIfValid(businessDutyTextView, dealer.pacificInsuranceExp);
			setTextIfValid(businessDutyTextView, dealer.otherExp);
			if (TextUtils.isEmpty(businessDutyTextView.getText().toString())) {
				businessDutyTextView.setText("--");
			}

			TextView decorateExpTextView = (TextView) findViewById(R.id.decorateExpTextView);
			if (TextUtils.isEmpty(dealer.decorateExp)) {
				decorateExpTextView.setText("--");
			} else if (Float.parseFloat(dealer.decorateExp) <= 0) {
				decorateExpTextView.setText("0.0");
			} else {
				decorateExpTextView.setText(dealer.decorateExp);
			}

			giftTextView = (TextView) findViewById(R.id.giftTextView);
			// The literal string "null", an empty string and "0" are all treated as a missing
			// value and show the none text.
			if (dealer.other == null || "null".equals(dealer.other) || "".equals(dealer.other) || "0".equals(dealer.other)) {
				giftTextView.setText("无"); 
			} else {
				giftTextView.setText(dealer.other); /* 赠送*/
			}

			TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
			titleNavBarView.showMessage(title);
			titleNavBarView.setCancelButton("", new DealerSelectCloseListener(this));
			titleNavBarView.setOkVisibility(View.GONE);

			BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
			bottomNavBarView.showCancelButton("", new DealerSelectBackListener(this));
			bottomNavBarView.showOkButton("选择此经销商", R.drawable.bottom_btn_blue_xml, new DealerChooseClickListener(this));
			bottomNavBarView.showNavigator();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "服务器返回了错误的信息");
			finish();
		}
	}

	/**
	 * Shows "--" for null or empty text, and otherwise shows the text unchanged.
	 */
	private static void setTextOrDefault(TextView tv, String text) {
		if (TextUtils.isEmpty(text)) {
			tv.setText("--");
		} else {
			tv.setText(text);
		}
	}

	/**
	 * Sets the text only when it is non-empty and not "0", "0.0" or "null". Otherwise the view
	 * keeps its current text, so an earlier accepted value survives.
	 */
	private static void setTextIfValid(TextView tv, String text) {
		if (text != null && text.length() != 0 && !text.equals("0") && !text.equals("0.0")
				&& !text.equals("null")) {
			tv.setText(text);
		}
	}

	/**
	 * The response goes to a CertificateResultCallback that holds the given activity.
	 */
	static void requestOrderInfo(DealerSelectActivity activity, String orderId) {
		RequestManager.getInstance().submit(new DealerDetailRequest(orderId), new CertificateResultCallback(activity));
	}

	/**
	 * The fifth request argument is always null, and the response goes to a
	 * DealerSelectResultCallback holding the activity.
	 */
	static void requestSelectDealer(DealerSelectActivity activity, String userId, String mobilePhone, String offerId,
			String rid) {
		RequestManager.getInstance().submit(new VoucherApplyRequest(userId, mobilePhone, offerId, rid, null),
				new DealerSelectResultCallback(activity));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//统计时长
	}

	@Override
	protected void onResume() {
		// Pairs with the onPause call so the analytics library can time the visit.
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
