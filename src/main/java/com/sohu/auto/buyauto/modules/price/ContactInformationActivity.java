/*
 * Collects a contact name and phone number for a car order. onCreate reads the CarDetail and Order
 * extras and replaces the app-wide app.dataHelper with an OrderCache keyed on the request
 * manager's user id. It then prefills both fields from that cache's "mOrder.usrName" and
 * "mOrder.mobilePhone" entries. The purchase choices made on earlier screens arrive as intent
 * extras and are kept in fields. The submit listener, the handler callback and the order listener
 * all receive this activity, and submitOrder sends an OrderSubmitRequest.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.protocol.order2.OrderSubmitRequest;
import com.sohu.auto.buyauto.util.OrderCache;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 填写联系人信息界面
 * 
 */
public class ContactInformationActivity extends BaseActivity {

	SharedPreferences preferences;
	EditTextClearView nameEditText, phoneEditText;
	private Button submitButton;
	CarDetail carDetail;
	Order order;
	boolean only4s;
	String buyCarCity, testDrive;
	String bodyColor, interiorColor, licenseCity, newOrReplacement, carTime;
	/**
	 * The handler's callback object holds this activity.
	 */
	Handler handler = new Handler(new ContactInformationMessageHandler(this));

	// 提交订单
	static void submitOrder(ContactInformationActivity activity, Order order) {
		// Static and takes the activity explicitly. The response goes to a
		// ContactInformationOrderListener built with that activity.
		RequestManager.getInstance().submit(new OrderSubmitRequest(order), new ContactInformationOrderListener(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact_information);

        //data
		preferences = getSharedPreferences("order_message", MODE_PRIVATE);
		carDetail = (CarDetail)this.getSerializableExtra2("CarDetail");
		order = (Order)this.getSerializableExtra2("Order");
		// Must run before the prefill below, which reads the saved name and phone from this cache.
		// It replaces whatever app.dataHelper held before.
		app.dataHelper = new OrderCache(context, RequestManager.getInstance().getUserId());

        //gui
		nameEditText = (EditTextClearView) this.findViewById(R.id.nameEditText);

        // Opens the soft keyboard on the name field as the screen appears.
        ToastUtil.showSoftInput(context, nameEditText.getEditText());

        nameEditText.getEditText().setText(app.dataHelper.getString("mOrder.usrName"));
		// setFilters replaces any filters already on the field with this single one.
		nameEditText.getEditText().setFilters(new InputFilter[] { new ContactInformationNameFilter(this) });

		phoneEditText = (EditTextClearView) this.findViewById(R.id.phoneEditText);
		// TYPE_CLASS_PHONE shows the phone keypad.
		phoneEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEditText.getEditText().setText(app.dataHelper.getString("mOrder.mobilePhone"));
		phoneEditText.getEditText().setFilters(new InputFilter[] { new ContactInformationPhoneFilter(this) });
		
		submitButton = (Button) this.findViewById(R.id.submitInfoButton);
		// 获取前面界面传来的购车信息
		Intent intent = this.getIntent();
		buyCarCity = intent.getStringExtra("buyCarCity");
		// Defaults to false when the extra is absent; the string extras read here are null in that
		// case.
		only4s = intent.getBooleanExtra("only4s", false);
		testDrive = intent.getStringExtra("testDrive");
		bodyColor = intent.getStringExtra("bodyColor");
		interiorColor = intent.getStringExtra("interiorColor");
		licenseCity = intent.getStringExtra("licenseCity");
		newOrReplacement = intent.getStringExtra("newOrReplacement");
		carTime = intent.getStringExtra("carTime");

        //事件
		View backRelativeLayout = this.findViewById(R.id.backRelativeLayout);
		TextView backImage = (TextView) this.findViewById(R.id.backImage);

		// 点击back按钮事件
		backRelativeLayout.setOnClickListener(new ContactInformationCloseListener(this));
		// 点击选中
		backRelativeLayout.setOnTouchListener(new ContactInformationTouchListener(this, backImage, backRelativeLayout));
		
		// 点击提交按钮
		submitButton.setOnClickListener(new ContactInformationSubmitListener(this));

	}

	/* 友盟统计 */
	@Override
	protected void onPause() {
		super.onPause();
		// The page-end and pause calls pair with the page-start and resume calls in onResume.
		MobclickAgent.onPageEnd("ContactInformationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ContactInformationActivity");
		MobclickAgent.onResume(this);
	}

}
