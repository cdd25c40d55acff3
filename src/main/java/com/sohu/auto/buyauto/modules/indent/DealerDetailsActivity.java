/*
 * Shows one dealer from the "Dealer" extra: its name, address, phone numbers, seller, a type badge
 * and a map marker. The "CertificateDetail" extra is used only for the order id in the call record
 * that sendCallRecord submits. onCreate fills the text views directly and queues handler message
 * 1. showDealerLocation and addMarker both finish by recentering mapView through setMapCenter.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetix.mapapi.MapView;
import com.fentetix.mapapi.GeoPoint;
import com.fentetix.mapapi.MarkerOverlay;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.DealerDbHelper;
import com.sohu.auto.buyauto.entitys.CertificateDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.map.MapUtil;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class DealerDetailsActivity extends BaseActivity {

	MapView mapView;// 地图对象

	private TextView nameView;// 经销商名称
	private LinearLayout layout4S;// 包含4s点和经销商性质
	private TextView addressView;// 经销商地址
	private TextView landlineView;// 座机号
	private TextView sellerNameView;// 销售顾问
	private TextView phoneView;// 销售顾问手机号
	private Button mapFillButton;// 填充地图按钮

	private String pointIconUrl;// 地图标点图片地址

	Dealer dealer;// 经销商对象
	CertificateDetail certificateDetail;// 证书对象

	Handler handler;

	private DealerDbHelper dealerStore;

	public DealerDetailsActivity() {
		// Built in the constructor, so it exists before onCreate queues message 1.
		handler = new Handler(new DealerMessageHandler(this));
	}

	/**
	 * Reads "point_x" and "point_y"; a missing key reads as 0.0. The map is centered on that point
	 * after the address is shown on its marker.
	 */
	void showDealerLocation(Bundle bundle) {
		GeoPoint point = new GeoPoint(bundle.getDouble("point_x"), bundle.getDouble("point_y"));
		MapUtil.showAddress(context, mapView, dealer.address);
		setMapCenter(point);
	}

	/**
	 * Attaches a DealerLocationTask bound to the same point, adds the marker to mapView.getOverlays() and
	 * recenters on the point.
	 */
	void addMarker(GeoPoint point) {
		MarkerOverlay marker = new MarkerOverlay();
		marker.addItem(new DealerLocationTask(this, point));
		marker.setPosition(point);
		mapView.getOverlays().add(marker);
		setMapCenter(point);
	}

	/**
	 * Submits a QuoteRequest with the dealer id, the bound user id, the dealer phone, the
	 * appSecret as the device id, three empty strings, the order id and "3", with no callbacks.
	 * certificateDetail must have been passed in.
	 */
	void sendCallRecord() {
		String userId = app.getBoundUserId();
		String deviceId = RequestManager.getInstance().appSecret;
		RequestManager.getInstance().submit(new QuoteRequest(dealer.dealerId, userId, dealer.phone, deviceId,
				"", "", "", certificateDetail.orderId, "3"), null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dealer_details);
		// dealer must be present, because its fields are read below without checks.
		dealer = (Dealer) this.getSerializableExtra2("Dealer");
		certificateDetail = (CertificateDetail) this.getSerializableExtra2("CertificateDetail");

		dealerStore = DealerDbHelper.create(context);

		mapFillButton = (Button) findViewById(R.id.mapFillButton);

		// 经销商名称
		nameView = (TextView) findViewById(R.id.dealerNameTextView);
		nameView.setText(dealer.dealerName);

		layout4S = (LinearLayout) findViewById(R.id.layout4S);

		// 经销商地址
		addressView = (TextView) findViewById(R.id.addressTextView);
		if (dealer.address == null || dealer.address.equals("")) {
			addressView.setText("--");
		} else {
			addressView.setText(dealer.address);
		}

		// 座机号
		landlineView = (TextView) findViewById(R.id.landlineTextView);
		// This text is provisional: landlineView is overwritten below with the value derived from
		// dealer.tel.
		if (dealer.phone == null || dealer.phone.equals("")) {
			landlineView.setText("--");
		} else {
			landlineView.setText(dealer.phone);
		}

		// 销售顾问
		sellerNameView = (TextView) findViewById(R.id.nameTextView);
		// Only null or the literal text "null" shows "--"; an empty name is shown as blank.
		if (dealer.sellerName == null || dealer.sellerName.equals("null")) {
			sellerNameView.setText("--");
		} else {
			sellerNameView.setText(dealer.sellerName);
		}

		// 销售顾问手机号
		phoneView = (TextView) findViewById(R.id.phoneTextView);
		if (dealer.phone == null || dealer.phone.equals("")) {
			phoneView.setText("--");
		} else {
			phoneView.setText(dealer.phone);
		}

		String landline = null;
		// Keeps the text before the first ':' and turns each ',' into 转 (extension). For example,
		// "010-1234,567:010-999" becomes "010-1234转567". dealer.tel must not be null.
		if (dealer.tel.contains(":")) {
			String[] tels = dealer.tel.split(":");
			if (tels.length > 1) {
				landline = tels[0].replace(",", "转");
			} else {
				landline = tels[0].replace(",", "转");
			}
		} else {
			landline = dealer.tel.replace(",", "转");
		}
		// An empty result, for example from a tel starting with ':', shows "--".
		landlineView.setText(landline.equals("") ? "--" : landline);

		// 经销商类型
		TextView flagXiangKouTV = (TextView) findViewById(R.id.flagXiangKouTextView);
		TextView flagZongHeTV = (TextView) findViewById(R.id.flagZongHeTextView);// 综合店
		TextView flag4STV = (TextView) findViewById(R.id.flag4STextView);// 4s店
		TextView flagAuthTV = (TextView) findViewById(R.id.flagAuthTextView);// 品牌授权
		// "0" shows the brand-authorised and 4S badges, "1" and "2" each show one other badge, and
		// anything else shows none. In that last case the 4S badge is INVISIBLE rather than GONE,
		// so it still takes up layout space.
		if (dealer.dealerType != null && dealer.dealerType.equals("0")) {
			flagAuthTV.setVisibility(View.VISIBLE);
			flag4STV.setVisibility(View.VISIBLE);
			flagXiangKouTV.setVisibility(View.GONE);
			flagZongHeTV.setVisibility(View.GONE);
		} else if (dealer.dealerType != null && dealer.dealerType.equals("1")) {
			flag4STV.setVisibility(View.GONE);
			flagAuthTV.setVisibility(View.GONE);
			flagXiangKouTV.setVisibility(View.VISIBLE);
			flagZongHeTV.setVisibility(View.GONE);
		} else if (dealer.dealerType != null && dealer.dealerType.equals("2")) {
			flag4STV.setVisibility(View.GONE);
			flagAuthTV.setVisibility(View.GONE);
			flagXiangKouTV.setVisibility(View.GONE);
			flagZongHeTV.setVisibility(View.VISIBLE);
		} else {
			flag4STV.setVisibility(View.INVISIBLE);
			flagAuthTV.setVisibility(View.GONE);
			flagXiangKouTV.setVisibility(View.GONE);
			flagZongHeTV.setVisibility(View.GONE);
		}
		
		// 				Get point icon url.
				if(320 == context.getResources().getDisplayMetrics().widthPixels
							|| 240 == context.getResources().getDisplayMetrics().widthPixels)
				{
					// Only screens exactly 320 or 240 pixels wide get point_320.png; every other
					// width gets point_480.png.
					pointIconUrl = "file:///android_asset/point_320.png";
				}
				else
				{
					pointIconUrl = "file:///android_asset/point_480.png";
				}
				// Queued after pointIconUrl is chosen and handled only once onCreate returns, so
				// every view set up in onCreate is assigned by then.
				handler.sendEmptyMessage(1);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showTitleWithListener("联系销售顾问", R.drawable.phone_bottombar, new DealerCallListener(this), 2);
		bottomNavBar.showCancelButton("", new DealerDetailsBackListener(this));
		bottomNavBar.showNavigator();

		mapFillButton.setOnClickListener(new MapOpenClickListener(this));
	}

	/**
	 * 设置地图中心点
	 * @param point
	 */
	private void setMapCenter(GeoPoint point) {
		// Every recentering in the class goes through this method.
		mapView.getController().setCenter2(point);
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
}
