/*
 * Handles FocusSeriesNewChildView's messages: 6 shows a toast, 1 opens CarModelNewActivity with
 * quotes or falls back to openCarModelDetail when there are none, and 12 opens CarModelNewActivity
 * with dealers. Unlike CarModelViewHandler, it uses plain startActivity on owner.context, so no
 * result is returned to the caller.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class FocusSeriesHandler implements Handler.Callback {
	final FocusSeriesNewChildView owner;

	FocusSeriesHandler(FocusSeriesNewChildView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 6: // 显示Toast，参数obj：String
			ToastUtil.showToast(owner.context, (String) msg.obj);
			break;
		case 1: // 进比价，带参数 [carModelDetail,quotes,总数]
			Intent intent = new Intent();
			CarModelDetail quoteModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
			ArrayList<Quote> quotes = (ArrayList<Quote>) msg.getData().getSerializable("quotes");
			int total = msg.getData().getInt("total");
			// Any one condition forces the fallback. For example, 5 quotes with total 0 still go
			// to openCarModelDetail.
			if (quotes == null || quotes.size() == 0 || total == 0) { // 无报价，进入经销商
				FocusSeriesNewChildView.openCarModelDetail(owner, quoteModelDetail);
			} else {
				intent.setClass(owner.context, CarModelNewActivity.class);
				intent.putExtra("carModel", owner.carModel);
				intent.putExtra("carModelDetail", quoteModelDetail);
				intent.putExtra("quotes", quotes);
				intent.putExtra("total", total);
				owner.context.startActivity(intent);
			}
			break;
		// Message 12 comes from FocusSeriesDealersCallback with dealers, or from
		// FocusSeriesDealerCallback on error without them, so dealers may be null here.
		case 12: // 进车型页，带参数 [carModelDetail,dealers]
			Intent dealerIntent = new Intent();
			CarModelDetail dealerModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
			ArrayList<Dealer> dealers = (ArrayList<Dealer>) msg.getData().getSerializable("dealers");
			dealerIntent.setClass(owner.context, CarModelNewActivity.class);
			dealerIntent.putExtra("carModel", owner.carModel);
			dealerIntent.putExtra("carModelDetail", dealerModelDetail);
			dealerIntent.putExtra("dealers", dealers);
			owner.context.startActivity(dealerIntent);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
