/*
 * Dispatches messages posted for CarModelView by msg.what: 6 shows a toast, 0 opens login, 12
 * opens CarModelNewActivity with dealers, 1 opens the bid order screen, and 2 opens
 * CarModelNewActivity with quotes or falls back to the dealer path. The callbacks in this package
 * fill the message bundles under the keys read here. Model pages are started for a result with
 * request code 95 from owner.context, which is cast to Activity.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class CarModelViewHandler implements Handler.Callback {
	final CarModelView owner;

	CarModelViewHandler(CarModelView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// One Intent is created up front and filled by whichever case needs it; cases 6 and
		// default leave it unused.
		Intent intent = new Intent();
		switch (msg.what) {
		case 6: // 显示Toast，参数obj：String
			ToastUtil.showToast(owner.context, (String) msg.obj);
			break;
		case 0: // 提示登录，无参数
			intent.setClass(owner.listActivity, LoginActivity.class);
			// Started from listActivity with request code 1, so the login result is delivered to
			// listActivity.
			owner.listActivity.startActivityForResult(intent, 1);
			((Activity) owner.context).overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
			break;
		case 12: // 进车型页，带参数 [carModelDetail,dealers]
			CarModelDetail dealerModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
			// When CarModelQuoteCallback reports an error, its bundle has no "dealers" key, so
			// this list can be null and is passed on as a null extra.
			ArrayList<Dealer> dealers = (ArrayList<Dealer>) msg.getData().getSerializable("dealers");
			intent.setClass(owner.context, CarModelNewActivity.class);
			intent.putExtra("carModel", owner.carModel);
			intent.putExtra("carModelDetail", dealerModelDetail);
			intent.putExtra("dealers", dealers);
			((Activity) owner.context).startActivityForResult(intent, 95);
			break;
		case 1: // 竞价，带参数
			CarDetail carDetail = (CarDetail) msg.getData().getSerializable("CarDetail");
			intent.setClass(owner.listActivity, CarBidOrderActivity.class);
			intent.putExtra("CarDetail", carDetail);
			owner.listActivity.startActivity(intent);
			break;
		case 2: // 进比价，带参数 [carModelDetail,quotes,总数]
			CarModelDetail quoteModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
			ArrayList<Quote> quotes = (ArrayList<Quote>) msg.getData().getSerializable("quotes");
			int total = msg.getData().getInt("total");
			// Any one condition forces the fallback. For example, 3 quotes with total 0 still go
			// to openCarModelDetail instead of the quote page.
			if (quotes == null || quotes.size() == 0 || total == 0) { // 无报价，进入经销商
				CarModelView.openCarModelDetail(owner, quoteModelDetail);
			} else {
				intent.setClass(owner.context, CarModelNewActivity.class);
				intent.putExtra("carModel", owner.carModel);
				intent.putExtra("carModelDetail", quoteModelDetail);
				intent.putExtra("quotes", quotes);
				intent.putExtra("total", total);
				((Activity) owner.context).startActivityForResult(intent, 95);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
}
