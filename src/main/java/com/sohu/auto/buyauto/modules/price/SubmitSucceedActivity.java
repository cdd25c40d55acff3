/*
 * Confirmation screen shown after an order is submitted. It fills labels with the car, the price,
 * the offer id and the buyer details taken from the launching intent. Car detail, price and offer
 * id are read through getSerializableExtra2, while the buyer, city, colour and purchase-mode
 * fields come as plain intent string extras. The displayed time comes from the "order_message"
 * preferences instead. A guide overlay appears only on the first visit, tracked by a preference
 * flag. The back key is handled so that it closes that overlay before it closes the screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SubmitSucceedActivity extends BaseActivity {

	private Button homeButton;
	private Button seeIndentButton;
	private CarDetail carDetail;

	private TextView nameText;
	private TextView phoneText;
	private TextView carNameText;
	private TextView carPriceText;
	private TextView carBodyColorText;
	private TextView carInteriorColorText;
	private TextView buyCarCityText;
	private TextView licenseCityText;
	private TextView buyModeText;// 购买方式
	private TextView timeText;
	private TextView offerIdText;
	private String buyerName;
	private String buyerPhone;
	private String offerId;
	private String buyCarCity;
	private boolean only4s;
	private String bodyColor;
	private String interiorColor;
	private String licenseCity;
	private String newOrReplacement;
	private String carTime;
	private SharedPreferences preferences;

	View iKnowView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_submit_succeed);
		// This private preferences file supplies the "mCarTime" value shown below and stores the
		// one-time "submit_succeed" flag.
		preferences = getSharedPreferences("order_message",
				Context.MODE_PRIVATE);

		carDetail = (CarDetail) getSerializableExtra2("CarDetail");
		getSerializableExtra2("voucher");
		try {
			URLDecoder.decode((String) getSerializableExtra2("mess"), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		homeButton = (Button) findViewById(R.id.homeButton);
		seeIndentButton = (Button) findViewById(R.id.seeIndentButton);

		nameText = (TextView) findViewById(R.id.nameTextView);
		phoneText = (TextView) findViewById(R.id.phoneTextView);

		carNameText = (TextView) findViewById(R.id.carNameTextView);
		// carDetail is dereferenced directly, so the "CarDetail" extra must be present. The line
		// reads model name, year and car type name, separated by single spaces.
		carNameText.setText(carDetail.modelName + " " + carDetail.year + " "
				+ carDetail.carTypeName);
		carPriceText = (TextView) findViewById(R.id.carPriceTextView);
		String carPrice = (String) getSerializableExtra2("usrFirstPrice");
		// The price extra is shown with the 万 unit appended, e.g. "12.5" becomes "12.5万".
		carPriceText.setText(carPrice + "万");
		
		carBodyColorText = (TextView) findViewById(R.id.carBodyColorTextView);
		carInteriorColorText = (TextView) findViewById(R.id.carInteriorColorTextView);
		buyCarCityText = (TextView) findViewById(R.id.buyCarCityTextView);

		licenseCityText = (TextView) findViewById(R.id.licenseCityTextView);
		buyModeText = (TextView) findViewById(R.id.buyModeTextView);
		timeText = (TextView) findViewById(R.id.timeTextView);
		offerIdText = (TextView) findViewById(R.id.offerIdTextView);

		iKnowView = findViewById(R.id.iknow);
		Intent intent = getIntent();
		buyCarCity = intent.getStringExtra("buyCarCity");
		only4s = intent.getBooleanExtra("only4s", false);
		bodyColor = intent.getStringExtra("bodyColor");
		interiorColor = intent.getStringExtra("interiorColor");
		licenseCity = intent.getStringExtra("licenseCity");
		newOrReplacement = intent.getStringExtra("newOrReplacement");
		carTime = intent.getStringExtra("carTime");
		buyerName = intent.getStringExtra("name");
		buyerPhone = intent.getStringExtra("phone");
		offerId = (String) getSerializableExtra2("offerId");
		offerIdText.setText(offerId);
		nameText.setText(buyerName);
		phoneText.setText(buyerPhone);
		buyCarCityText.setText(buyCarCity);
		carBodyColorText.setText(bodyColor);
		carInteriorColorText.setText(interiorColor);

		licenseCityText.setText(licenseCity);
		buyModeText.setText(newOrReplacement);
		// The time label reads the saved "mCarTime" preference and falls back to "现车" when nothing
		// has been stored.
		timeText.setText(preferences.getString("mCarTime", "现车"));

		homeButton.setOnClickListener(new ContinueClickAction(this));
		seeIndentButton.setOnClickListener(new ReleaseCheckClickAction(this));

		// The flag defaults to true, so the overlay shows on the first visit. It is then written
		// as false, and commit writes it synchronously, so later visits skip the overlay.
		if (preferences.getBoolean("submit_succeed", true)) {// 如果没有指示过才执行指示逻辑
			iKnowView.setVisibility(View.VISIBLE);
			iKnowView.setOnClickListener(new HideViewClickListener(this));
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("submit_succeed", false);
			edit.commit();// 保存修改效果
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides a visible guide overlay, and only a later press finishes the screen.
		// Returning true consumes the key in both cases, so the default back handling never runs
		// for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (iKnowView.getVisibility() == View.VISIBLE) {
				iKnowView.setVisibility(View.GONE);
			} else {
                finish();
            }
			return true;
		} else {
            return super.onKeyDown(keyCode, event);
        }
	}
	
	@Override
	protected void onPause()
	{
		  super.onPause();
		  // The page-end event must match the "SubmitSucceedActivity" name used by onPageStart in
		  // onResume.
		  MobclickAgent.onPageEnd("SubmitSucceedActivity");
		  MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
	  super.onResume();
	  MobclickAgent.onPageStart("SubmitSucceedActivity"); // 统计页面
	  MobclickAgent.onResume(this);
	}

}
