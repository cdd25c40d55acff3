package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * Drives the bid order screen by message code; codes 5 and 10 fall to default and do nothing.
 */
final class CarBidOrderMessageHandler implements Handler.Callback {
	final CarBidOrderActivity activity;
	CarBidOrderMessageHandler(CarBidOrderActivity ac)
	{
		this.activity = ac;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String string;
		switch (msg.what) {
		case 0:
			activity.submitOrder();
			break;
		case 1:
			// What 1 only re-posts 6, so the success view appears on a later loop pass.
			activity.handler.sendEmptyMessage(6);
			break;
		case 2:
			Intent intent = new Intent();
			intent.setClass(activity.context, LoginActivity.class);
			// Request code 1; the login result returns to the activity's onActivityResult.
			activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(
					R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
			break;
		case 3:
			if (activity.dealers == null || activity.dealers.size() == 0)
				activity.agencyCheckCount.setText("暂无该车款的经销商信息");
			else
				activity.agencyCheckCount.setText(activity.dealers.size()
						+ "家经销商正在为您服务");
			// The dealer row becomes clickable only once the dealer count text is set.
			activity.agencyCheckLayout.setClickable(true);
			break;
		case 4:
			string = (String) msg.obj;
			ToastUtil.showToast(activity.context, string);
			break;
		// Success shows the result layout and hides both content and loading.
		case 6:
			activity.showSuccessView();
			activity.contentLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.VISIBLE);
			break;
		case 7:
			activity.setUpUI(activity.app.orderInfo);
			break;
		// Returns to the form: content shown, loading and result hidden.
		case 8:
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.GONE);
			break;
		case 9:
			string = (String) msg.obj;
			ToastUtil.showToast(activity.context, string);
			break;
		case 11:
			String errorMsg = (String) msg.obj;
			CustomAlertDialog.create(activity.context)
			.setTitleWithImage(-1, "温馨提示").setMessage(errorMsg)
			.setOkButton("确定", new PriceInputCheckAction(this,errorMsg))
			.show();
			break;
		case 12:
			ToastUtil.showSoftInput(activity.context, activity.expectedPriceEdit);
			break;
		// 13 loads dealers, builds both chart lists, hides progress, then fills the UI from
		// app.orderInfo.
		case 13:
			activity.loadDealers();
			activity.initChartsListView();
			activity.initChartsListView2();
			activity.hideProgress();
			activity.setUpUI(activity.app.orderInfo);
			break;
		case 14:
			activity.loadDealers();
			break;
		default:
			break;
		}
		// False lets the Handler's own handleMessage run as well.
		return false;
	}
}
