/*
 * Loads and displays the purchase certificate for one order, with rows for dealer, prices, taxes,
 * insurance, extras and the sales contact. With an Order extra, onCreate submits a
 * DealerDetailRequest whose callbacks each receive the activity. Without one, the certificate and
 * dealer are read from extras and handler message 2 is queued. showCertificateDetail and
 * initTitleNavBar read the fields certificateDetail, dealer and carName and dereference the first
 * two, so neither may run before those two are set. The listeners built in onCreate each hold the
 * activity. Back either reloads the order list or closes, depending on the "isRefresh" flag in the
 * "order_message" preferences.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CertificateDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.view.CustomLL;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.order2.DealerDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Shows the purchase certificate for the Order passed as the "Order" extra, or for the
 * "CertificateDetail" and "Dealer" extras when no order is passed. The dealer detail request is
 * sent from onCreate, and the fields are filled once the certificate, dealer and car name are
 * loaded.
 */
public class CertificateDetailsActivity extends BaseActivity {

	/**
	 * Made visible in onCreate before either loading path starts, and hidden again only through
	 * hideLoadingView.
	 */
	View loadingView;

	private TextView licenseTextView;
	TextView licenseNumberView;

	TextView carNameView;// 车型名称
	TextView carIsExistView;// 车辆状态
	TextView carReserveView;
	private RelativeLayout agencyerLayout;
	TextView ownAgencyerView;// 经销商名称

	TextView privilegeMessView;// 优惠信息

	TextView carPriceView;// 车型价格
	TextView allPriceView;// 落地价
	TextView invoicePriceView;// 发票价
	TextView buyDutyView;// 购置税
	TextView valuableTimeView;// 有效期
	TextView boardDutyView;// 上牌费用
	TextView carDutyView;// 车船使用税
	TextView trafficPriceView;// 交强险
	TextView businessDutyView;// 商業險
	TextView insureCompanyView;// 保险公司
	TextView addInsideView;// 装饰费用

	private RelativeLayout oilCardLayout;
	private RelativeLayout maintainHourLayout;
	private RelativeLayout maintainTimeLayout;
	private RelativeLayout otherLayout;
	TextView oilCardView;
	TextView maintainHourView;
	TextView maintainTimeView;
	TextView otherView;

	TextView certificateNoteView;// 購車備注
	TextView buyerView;// 销售顾问
	TextView phoneView;// 手机号

	private Button complainButton;// 投诉
	ImageView scrollButton;// 详细信息滚动按钮
	private View scrollButtonLayout;
	private View scrollViewLayout;
	private View scrollView;
	LinearLayout scrollHeightLayout;
	CustomLL scrollLayout;

	SharedPreferences sharedPreferences;

	private Order order;// 订单对象
	CertificateDetail certificateDetail;// 证书详情对象
	Dealer dealer;// 经销商详情对象
	String carName;// 车型名称
	ArrayList<Order> orders;// 订单列表

	int counter = 0;
	/**
	 * Created when the activity object is constructed, so the handler already exists when onCreate
	 * queues message 2 and is bound to the thread that built the activity.
	 */
	Handler handler = new Handler(new CertificateDetailsHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_certificate_license_new);
		// Private preferences file whose "isRefresh" flag onKeyDown reads and clears.
		sharedPreferences = getSharedPreferences("order_message", MODE_PRIVATE);
		// With an "Order" extra the detail is requested by its offerId. The launchers that have
		// already loaded the detail pass "CertificateDetail" and "Dealer" instead, and those are
		// shown as given (the car name is then unknown).
		order = (Order) getSerializableExtra2("Order");
		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);
		if (order != null) {
			// The fourth argument is null. Both callbacks receive the activity, and
			// ModelInfoCallback also receives the order.
			RequestManager.getInstance().submit(
					new DealerDetailRequest(order.offerId),
					new ModelInfoCallback(this, order), new QuoteCallback(this),
					null);
		} else {
			certificateDetail = (CertificateDetail) getSerializableExtra2("CertificateDetail");
			dealer = (Dealer) getSerializableExtra2("Dealer");
			// The message is only queued here and is handled after onCreate returns, so every view
			// looked up below is already assigned when the handler runs.
			handler.sendEmptyMessage(2);
		}

		licenseTextView = (TextView) findViewById(R.id.license_tv);
		licenseNumberView = (TextView) findViewById(R.id.license_number);
		carNameView = (TextView) findViewById(R.id.car_name);
		carIsExistView = (TextView) findViewById(R.id.car_isexist);
		carReserveView = (TextView) findViewById(R.id.car_reserve);
		privilegeMessView = (TextView) findViewById(R.id.privilege_mess);
		carPriceView = (TextView) findViewById(R.id.car_price);
		allPriceView = (TextView) findViewById(R.id.all_price);
		invoicePriceView = (TextView) findViewById(R.id.invoice_price);
		buyDutyView = (TextView) findViewById(R.id.buy_duty);
		valuableTimeView = (TextView) findViewById(R.id.valuable_time);
		boardDutyView = (TextView) findViewById(R.id.board_duty);
		carDutyView = (TextView) findViewById(R.id.car_duty);
		trafficPriceView = (TextView) findViewById(R.id.traffic_price);
		businessDutyView = (TextView) findViewById(R.id.business_duty);
		insureCompanyView = (TextView) findViewById(R.id.insure_company);
		addInsideView = (TextView) findViewById(R.id.add_inside);

		oilCardLayout = (RelativeLayout) findViewById(R.id.oil_card_ll);
		maintainHourLayout = (RelativeLayout) findViewById(R.id.maintain_hour_ll);
		maintainTimeLayout = (RelativeLayout) findViewById(R.id.maintain_time_ll);
		otherLayout = (RelativeLayout) findViewById(R.id.other_ll);
		oilCardView = (TextView) findViewById(R.id.oil_card);
		maintainHourView = (TextView) findViewById(R.id.maintain_hour);
		maintainTimeView = (TextView) findViewById(R.id.maintain_time);
		otherView = (TextView) findViewById(R.id.other);

		certificateNoteView = (TextView) findViewById(R.id.certificate_note);
		buyerView = (TextView) findViewById(R.id.buyer);
		phoneView = (TextView) findViewById(R.id.phone);

		complainButton = (Button) findViewById(R.id.complainBtn);
		// setFlags replaces the paint's whole flag set, so the button text ends up carrying only
		// the underline flag.
		complainButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		ownAgencyerView = (TextView) findViewById(R.id.own_agencyer);
		agencyerLayout = (RelativeLayout) findViewById(R.id.agencyer_rl);

		scrollLayout = (CustomLL) findViewById(R.id.scroll_ll);
		scrollHeightLayout = (LinearLayout) findViewById(R.id.scroll_height_ll);
		scrollButton = (ImageView) findViewById(R.id.scroll_bt);
		scrollButtonLayout = findViewById(R.id.scroll_bt_ll);
		scrollView = findViewById(R.id.sv);
		scrollViewLayout = findViewById(R.id.sv_rl);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		// The back button on the bottom bar uses RefreshOrFinishListener, and the title bar's
		// cancel button uses BackOrRefreshListener, set in initTitleNavBar.
		bottomNavBar.showCancelButton("",
				new RefreshOrFinishListener(this));
		bottomNavBar.showTitleWithListener("联系销售顾问",
				R.drawable.phone_bottombar,
				new CallDealerListener(this),
				2);
		bottomNavBar.showNavigator();

		complainButton.setOnClickListener(new ComplainClickListener(this));
		agencyerLayout.setOnClickListener(new DealerMapClickListener(this));
		scrollButtonLayout.setOnClickListener(new PanelToggleListener(this));
	}

	/**
	 * Null or empty input shows "--"; anything else is trimmed first. A value of only spaces is
	 * not empty, so it shows as blank text rather than "--".
	 */
	static void setTextOrDash(TextView targetTextView, String valueCandidate) {
		if (TextUtils.isEmpty(valueCandidate))
			targetTextView.setText("--");
		else
			targetTextView.setText(valueCandidate.trim());
	}

	/**
	 * Requests the bound user's order list filtered by the given state code and hands the reply to
	 * DetailLoadCallback. onKeyDown calls it with "7".
	 */
	void sendRequest(String orderState) {
		RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId(), orderState),
				new DetailLoadCallback(this));
	}

	/**
	 * Fills every certificate row from certificateDetail and dealer. A null carName just shows
	 * "--".
	 */
	void showCertificateDetail() {
		setTextOrDash(ownAgencyerView, dealer.dealerName);
		setTextOrDash(licenseNumberView, certificateDetail.buyCarVoucher);
		setTextOrDash(carNameView, carName);
		setTextOrDash(privilegeMessView, certificateDetail.promotionTitle);
		setTextOrDash(carPriceView, certificateDetail.buyPrice);
		try {
			DecimalFormat format = new DecimalFormat("0.00");
			// Divides minPrice by 10000 and adds priceInvoice. For example, minPrice "50000" and
			// priceInvoice "12.5" give 5.0 + 12.5 = 17.5, shown as "17.50". A null or non-numeric
			// field throws here and the catch below shows "--".
			float allPrice = Float.parseFloat(certificateDetail.minPrice) / 10000.0F
					+ Float.parseFloat(certificateDetail.priceInvoice);
			// A sum of zero or below is treated as missing and shows "--".
			if (allPrice <= 0.0F) {
				allPriceView.setText("--");
			} else {
				allPriceView.setText(format.format(allPrice));
			}
		} catch (Exception e) {
			allPriceView.setText("--");
			e.printStackTrace();
		}
		setTextOrDash(invoicePriceView, certificateDetail.priceInvoice);
		setTextOrDash(buyDutyView, certificateDetail.acquisitionTax);
		setTextOrDash(valuableTimeView, certificateDetail.abateTime);
		setTextOrDash(boardDutyView, certificateDetail.cartellinoExp);
		setTextOrDash(carDutyView, certificateDetail.tax);
		setTextOrDash(trafficPriceView, certificateDetail.compulsoryInsurance);
		// 依次尝试各保险公司的商业险费用，显示第一个有效值
		setTextOrDash(businessDutyView, certificateDetail.lifeInsuranceExp);
		// A value counts unless it is "--" or exactly "0.0"; "0" or "0.00" would be accepted. Each
		// fallback below overwrites businessDutyView before testing it again, and the insurer
		// label follows whichever value was kept.
		if (!"--".equals(businessDutyView.getText().toString())
				&& !"0.0".equals(businessDutyView.getText().toString())) {
			insureCompanyView.setText("（人保财险）");
		} else {
			setTextOrDash(businessDutyView, certificateDetail.pingAnExp);
			if (!"--".equals(businessDutyView.getText().toString())
					&& !"0.0".equals(businessDutyView.getText().toString())) {
				insureCompanyView.setText("（平安保险）");
			} else {
				setTextOrDash(businessDutyView, certificateDetail.pacificInsuranceExp);
				if (!"--".equals(businessDutyView.getText().toString())
						&& !"0.0".equals(businessDutyView.getText().toString())) {
					insureCompanyView.setText("（太平洋保险）");
				} else {
					setTextOrDash(businessDutyView, certificateDetail.otherExp);
					if (!"--".equals(businessDutyView.getText().toString())
							&& !"0.0".equals(businessDutyView.getText().toString())) {
						insureCompanyView.setText("（其他保险）");
					} else {
						// Reached when all four fees are "--" or "0.0". This resets the text to
						// "--" so a stale "0.0" is not left showing, and it clears the insurer
						// label.
						businessDutyView.setText("--");
						insureCompanyView.setText("");
					}
				}
			}
		}
		setTextOrDash(certificateNoteView, certificateDetail.otherPresent);
		setTextOrDash(addInsideView, certificateDetail.decorateExp);
		setTextOrDash(oilCardView, certificateDetail.benzineCard);
		setTextOrDash(maintainHourView, certificateDetail.maintainHour);
		setTextOrDash(maintainTimeView, certificateDetail.maintainTime);
		setTextOrDash(otherView, certificateDetail.other);
		setTextOrDash(buyerView, dealer.sellerName);
		setTextOrDash(phoneView, dealer.phone);
		// "1" shows only carIsExistView, any other non-empty value shows only carReserveView, and
		// a null or empty type hides both.
		if (!TextUtils.isEmpty(certificateDetail.distillCarType)) {
			if (certificateDetail.distillCarType.equals("1")) {
				carIsExistView.setVisibility(View.VISIBLE);
				carReserveView.setVisibility(View.GONE);
			} else {
				carIsExistView.setVisibility(View.GONE);
				carReserveView.setVisibility(View.VISIBLE);
			}
		} else {
			carIsExistView.setVisibility(View.GONE);
			carReserveView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads certificateDetail.orderId for the title, so certificateDetail must already be set. A
	 * null orderId is concatenated as "null".
	 */
	void initTitleNavBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("订单" + certificateDetail.orderId);
		titleNavBarView.setCancelButton("", new BackOrRefreshListener(this));
		titleNavBarView.setOkButton("经销商信息", -1, new RelatedDealerListener(this));
	}

	void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * java.util.Timer runs CountdownTask on its own background thread after 50 ms, not on the UI
	 * thread. Each call creates a new Timer.
	 */
	void scheduleMeasure() {
		new Timer().schedule(new CountdownTask(this), 50L);
	}

	/**
	 * Submits a QuoteRequest with the dealer id, the bound user id, the dealer phone, the
	 * RequestManager appSecret as the device id, three empty strings, the order id and "3". Both
	 * callbacks are null, so the reply is not handled here.
	 */
	void sendCallRecord() {
		String userId = app.getBoundUserId();
		String deviceId = RequestManager.getInstance().appSecret;
		RequestManager.getInstance().submit(new QuoteRequest(dealer.dealerId, userId, dealer.phone, deviceId,
				"", "", "", certificateDetail.orderId, "3"), null, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is always consumed. If "isRefresh" is set, the list is
		// reloaded and the activity stays open; otherwise it finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sharedPreferences.getBoolean("isRefresh", false)) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isRefresh", false);
				// The flag is cleared before the reload, so the next Back press finishes the
				// activity unless the flag is set again.
				editor.commit();

				sendRequest("7");
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so Umeng can pair the start and end
		// of this screen.
		MobclickAgent.onPageEnd("CertificateDetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CertificateDetailsActivity"); //统计页面
		MobclickAgent.onResume(this);
	}
}
