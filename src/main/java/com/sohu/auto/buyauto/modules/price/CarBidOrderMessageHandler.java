/*
 * Handler callback that turns message codes for the bid order activity into UI work on that
 * activity: bid price display, login, the dealer count line and dealer popup states, toasts, an
 * error dialog and the soft keyboard. Every case returns false, so the Handler's own handleMessage
 * still runs after this callback.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CarBidOrderMessageHandler implements Handler.Callback {
	final CarBidOrderActivity activity;
	CarBidOrderMessageHandler(CarBidOrderActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String message;
		switch (msg.what) {
		case 0:
			activity.showBidPrice();
			break;
		case 1:
			// Code 1 does no work itself; it posts code 6 to the activity's handler, so the dealer
			// list is shown on a later message.
			activity.handler.sendEmptyMessage(6);
			break;
		case 2:
			Intent intent = new Intent();
			intent.setClass(activity.context, LoginActivity.class);
			// Login is started for a result with request code 1 and a bottom-to-top enter
			// animation.
			activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(
					R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
			break;
		case 3:
			// Null and empty dealer lists both show the no-dealer text; otherwise the size is
			// prefixed, e.g. 3 dealers gives "3家经销商正在为您服务".
			if (activity.dealers == null || activity.dealers.size() == 0)
				activity.agencyCheckCount.setText("暂无该车款的经销商信息");
			else
				activity.agencyCheckCount.setText(activity.dealers.size()
						+ "家经销商正在为您服务");
			// The dealer row becomes clickable whichever text was set.
			activity.agencyCheckLayout.setClickable(true);
			break;
		case 4:
			// msg.obj must be a String here, or the cast throws ClassCastException.
			message = (String) msg.obj;
			ToastUtil.showToast(activity.context, message);
			break;
		// Shows the dealer list in the dealer popup and hides its no-info and wait layouts.
		case 6:
			activity.showDealerList();
			activity.noInfoLayout.setVisibility(View.GONE);
			activity.waitLayout.setVisibility(View.GONE);
			activity.dealerListView.setVisibility(View.VISIBLE);
			break;
		case 7:
			activity.initBackButton();
			break;
		// No dealers: the popup's no-info layout shown, wait layout and list hidden.
		case 8:
			activity.noInfoLayout.setVisibility(View.VISIBLE);
			activity.waitLayout.setVisibility(View.GONE);
			activity.dealerListView.setVisibility(View.GONE);
			break;
		case 9:
			message = (String) msg.obj;
			ToastUtil.showToast(activity.context, message);
			break;
		case 11:
			String errorMsg = (String) msg.obj;
			// The OK button gets a PriceInputCheckAction holding this callback and the same
			// message text.
			CustomAlertDialog.create(activity.context)
			.setTitleWithImage(-1, "温馨提示").setMessage(errorMsg)
			.setOkButton("确定", new PriceInputCheckAction(this,errorMsg))
			.show();
			break;
		case 12:
			ToastUtil.showSoftInput(activity.context, activity.expectedPriceEdit);
			break;
		// 13 loads dealers, shows the style detail, loads the price band, hides progress, then
		// shows the order button.
		case 13:
			activity.loadDealers();
			activity.showCarDetail();
			activity.reloadPrice(activity.app.cityCode);
			activity.hideLoadingView();
			activity.initBackButton();
			break;
		case 14:
			activity.loadDealers();
			break;
		// Codes 5 and 10, and any other unlisted code, do nothing.
		default:
			break;
		}
		return false;
	}
}
