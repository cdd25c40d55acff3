/*
 * Shows a closed order from the "Order" and "CarDetail" extras: the buyer, the car image and name,
 * the first price, colours, cities, buying mode and pickup time. One button asks for a new bid
 * through BidPriceRequest. Both extras are dereferenced in onCreate without checks, so both must
 * be supplied.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.order2.BidPriceRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class CloseIndentActivity extends BaseActivity {
	private TextView nameView;
	private TextView phoneView;
	private ImageView carPicView;
	private TextView carNameView;
	private TextView priceView;
	private TextView bodyColorView;
	private TextView interiorColorView;
	private TextView buyCarCityView;
	private TextView licenseCityView;
	private TextView buyModeView;
	private TextView timeView;
	private Button againPriceButton;

	Order order;
	CarDetail carDetail;

	/**
	 * Pairs the given id with carDetail.carTypeId and passes the result to BidPriceCallback.
	 * carDetail must be set, which onCreate does.
	 */
	void requestAgainPrice(String id) {
		RequestManager.getInstance().submit(new BidPriceRequest(id, carDetail.carTypeId),
				new BidPriceCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_close_indent);
		order = (Order) this.getSerializableExtra2("Order");
		carDetail = (CarDetail) this.getSerializableExtra2("CarDetail");

		nameView = (TextView) findViewById(R.id.nameTextView);
		nameView.setText(order.usrName);

		phoneView = (TextView) findViewById(R.id.phoneTextView);
		phoneView.setText(order.mobilePhone);

		carPicView = (ImageView) findViewById(R.id.carPicImageView);
		try {
			app.getImageLoader().displayImage(carPicView, carDetail.logoUrl, "Maps");
		}
		catch(Exception ex) {
			// Any failure from the image loader is rethrown as a RuntimeException, so it escapes
			// onCreate instead of being ignored.
			throw new RuntimeException("Caught exception retrieving image: ", ex);
		}

		carNameView = (TextView) findViewById(R.id.carNameTextView);
		carNameView.setText(order.modelname);
		priceView = (TextView) findViewById(R.id.carPriceTextView);
		// Appends the unit 万 (ten thousand), so "15.8" displays as "15.8万".
		priceView.setText(order.usrFirstPrice + "万");

		bodyColorView = (TextView) findViewById(R.id.carBodyColorTextView);
		bodyColorView.setText(order.facadeColor);

		interiorColorView = (TextView) findViewById(R.id.carInteriorColorTextView);
		interiorColorView.setText(order.interiorColor);

		buyCarCityView = (TextView) findViewById(R.id.buyCarCityTextView);
		buyCarCityView.setText(order.city);

		licenseCityView = (TextView) findViewById(R.id.licenseCityTextView);
		licenseCityView.setText(order.pullDownCity);

		buyModeView = (TextView) findViewById(R.id.buyModeTextView);
		// "0" means 新车 (new car) and any other value means 置换 (trade-in). buyCarType must not be
		// null.
		if (order.buyCarType.equals("0")) {
			buyModeView.setText("新车");
		} else {
			buyModeView.setText("置换");
		}

		timeView = (TextView) findViewById(R.id.timeTextView);
		timeView.setText(order.distillCar);

		againPriceButton = (Button) findViewById(R.id.againPriceButton);
		againPriceButton.setOnClickListener(new BidAgainClickListener(this));

		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// The title shows the offerId, and the OK button is hidden because this screen has no
		// confirm action.
		titleNavBarView.showMessage("订单" + order.offerId);
		titleNavBarView.setCancelButton("", new FinishClickListener(this));
		titleNavBarView.setOkVisibility(View.GONE);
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
