/*
 * Handles a successful order submission. It saves the entered name and phone locally and opens
 * SubmitSucceedActivity. The extras carry the order choices, the contact fields, the response's
 * offer id, voucher and message, the first price and the car detail. It then sets two preference
 * flags so that the order count is fetched again.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sohu.auto.buyauto.protocol.order2.OrderSubmitResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class ContactInformationOrderListener implements ResultListener {
	
	final ContactInformationActivity activity;
	
	ContactInformationOrderListener(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		// The cast assumes the task was an order submission; any other Response type would fail
		// here.
		final OrderSubmitResponse orderResponse = (OrderSubmitResponse) response;
		// 将填写的用户信息保存到本地
		this.activity.app.dataHelper.put(
				"mOrder.usrName",
				this.activity.order.usrName);
		// Saving these values lets later order forms start from the name and phone the user last
		// entered.
		this.activity.app.dataHelper.put(
				"mOrder.mobilePhone",
				this.activity.order.mobilePhone);

		Intent intent = new Intent(this.activity, SubmitSucceedActivity.class);

		intent.putExtra("buyCarCity", this.activity.buyCarCity);
		intent.putExtra("only4s", this.activity.only4s);
		intent.putExtra("testDrive", this.activity.testDrive);
		intent.putExtra("bodyColor", this.activity.bodyColor);
		intent.putExtra("interiorColor",
				this.activity.interiorColor);
		intent.putExtra("licenseCity",
				this.activity.licenseCity);
		intent.putExtra("newOrReplacement",
				this.activity.newOrReplacement);
		intent.putExtra("carTime", this.activity.carTime);

		// The name and phone extras are read from the fields again rather than from order. They
		// match what the submit listener copied into order unless the text has changed since then.
		intent.putExtra("name", this.activity.nameEditText
				.getEditText().getText().toString());
		intent.putExtra("phone", this.activity.phoneEditText
				.getEditText().getText().toString());

		// offerId, voucher and message come from the server response, while the other extras come
		// from the activity's own state.
		intent.putExtra("offerId", orderResponse.offerId);
		intent.putExtra("voucher", orderResponse.voucher);
		intent.putExtra("mess", orderResponse.message);
		intent.putExtra("usrFirstPrice",
				this.activity.order.usrFirstPrice);
		intent.putExtra("CarDetail",
				this.activity.carDetail);

		// This activity is not finished here, so it stays below the success screen.
		this.activity.startActivity(intent);
		// 订单设置获取订单数据刷新
		SharedPreferences.Editor edit = this.activity.preferences.edit();
		// Both flags are set to true so that the order count is refreshed in two places.
		edit.putBoolean("isGetOrderCount", true);
		edit.putBoolean("isGetOrderCountInMain",
				true);
		// commit writes synchronously and returns whether the write succeeded.
		edit.commit();
	}
}
