/*
 * Checks how many car styles are selected when the compare button is clicked. None or one posts
 * message 3 with a prompt text to the activity's handler, and exactly two posts message 4.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;
import android.view.View;

final class CarStyleCompareButtonClickListener implements View.OnClickListener {
	
	final CarStyleCompareActivity activity;
	
	CarStyleCompareButtonClickListener(CarStyleCompareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.countSelected() <= 0) {
			Message message =
					this.activity.handler.obtainMessage(
							3, "暂未选中任何车辆！");
			this.activity.handler.sendMessage(message);

		} else if (this.activity.countSelected() == 1) {
			Message message =
					this.activity.handler.obtainMessage(
							3, "请选中两辆车款进行对比！");
			this.activity.handler.sendMessage(message);

		} else if (this.activity.countSelected() == 2) {
			this.activity.handler
					.sendEmptyMessage(4);
		}
	}
}
