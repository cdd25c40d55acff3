/*
 * Validates and submits the contact form. On click it logs an analytics event, copies the name and
 * phone fields into the activity's order, and checks in turn that the name is non-empty, that the
 * phone is non-empty, and that the phone passes ValidationUtils.isMobileNumber. The first check
 * that fails posts message 0 with its text, which the handler shows as a dialog. If all checks
 * pass, the payment choice is read from preferences and the order is submitted.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.util.ValidationUtils;
import com.umeng.analytics.MobclickAgent;

final class ContactInformationSubmitListener implements View.OnClickListener {
	
	final ContactInformationActivity activity;
	
	ContactInformationSubmitListener(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// umeng事件统计
		MobclickAgent.onEvent(this.activity.context, "B_Release2", "button");
		this.activity.order.usrName = this.activity.nameEditText
				.getEditText().getText().toString();
		this.activity.order.mobilePhone = this.activity.phoneEditText
				.getEditText().getText().toString();

		// toString on the field text never returns null, so in practice the empty-string test is
		// what catches a blank field.
		boolean isUserNameEmpty = this.activity.order.usrName == null
				|| this.activity.order.usrName.equals("");
		boolean isPhoneEmpty = this.activity.order.mobilePhone == null
				|| this.activity.order.mobilePhone.equals("");

		// Only the first failing check is reported. For example, an empty name with a bad phone
		// shows just the name message.
		if (isUserNameEmpty) {
			Message m = this.activity.handler
					.obtainMessage(
							0,
							"用户名不能为空。");
			this.activity.handler.sendMessage(m);
		} else if (isPhoneEmpty) {
			Message m = this.activity.handler
					.obtainMessage(
							0,
							"手机号不能为空。");
			this.activity.handler.sendMessage(m);
		} else if (!ValidationUtils.isMobileNumber(this.activity.order.mobilePhone)) {
			Message m = this.activity.handler
					.obtainMessage(
							0,
							"请输入有效的手机号码！");
			this.activity.handler.sendMessage(m);

		} else {
			// isAllPay defaults to "1" when the preference has never been written.
			this.activity.order.loanBuyCar = this.activity.preferences
					.getString("isAllPay", "1");

			// Submission starts only after every check passes, so order always holds the latest
			// field values at this point.
			ContactInformationActivity.submitOrder(this.activity,
					this.activity.order);
		}
	}
}
