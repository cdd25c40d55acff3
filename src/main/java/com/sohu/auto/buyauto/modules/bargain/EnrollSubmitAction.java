/*
 * Submit action for the enrollment form. After logging an analytics event, it validates input and
 * fills a BuyApplicationInfo from the chosen color, the bargain, the saved city preferences, the
 * bound user and the name and phone fields. It stores name and phone in the app's data helper,
 * then sends the info through submitEnroll.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

/**
 * 活动：提交报名事件
 * 
 * 
 */

final class EnrollSubmitAction extends ActivityAction {
	final BargainEnrollActivity activity;

	EnrollSubmitAction(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		MobclickAgent.onEvent(activity.context, "B_Apply_Done", "button");
		
		// 输入有效
		if (activity.checkInput()) {
			BuyApplicationInfo applyInfo = new BuyApplicationInfo();

			// colorSelectPosition must index a valid entry in colors.
			applyInfo.colorCode = BargainEnrollActivity.removeSharp((activity.colors
					.get(activity.colorSelectPosition).value));
			applyInfo.colorName = activity.colors
					.get(activity.colorSelectPosition).name;
			applyInfo.grouponId = activity.bargain.grouponId;
			// With no saved city, the Beijing name and code defaults are used.
			applyInfo.pullDownCity = activity.orderPrefs.getString("mCarName",
					"北京");
			applyInfo.pullDownCityCode = activity.orderPrefs.getString(
					"mCarCode", "110000");
			applyInfo.userId = activity.app.getBoundUserId();
			applyInfo.userMobile = activity.phoneInput.getText().toString();
			applyInfo.userName = activity.nameInput.getText().toString();

			activity.app.dataHelper.put("mOrder.usrName", applyInfo.userName);
			activity.app.dataHelper.put("mOrder.mobilePhone", applyInfo.userMobile);
			// 发送报名信息
			activity.submitEnroll(applyInfo);
		}
	}
}
