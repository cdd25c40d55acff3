/*
 * Turns Messages from the attention list into screen changes on the thread that created the
 * adapter. Codes 0, 3 and 4 show toasts; the others start the parameter, shop guide, bid order,
 * car model or picture screens. Code 6 either opens the quote list or, when there are no quotes,
 * starts the dealer request, whose callbacks return as code 12. Code 2 relies on the adapter's
 * articles and lastId being filled before it is sent. Unknown codes are ignored.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity;
import com.sohu.auto.buyauto.modules.quote.ShopGuideActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class AttentionHandler extends Handler {

	/**
	 * Provides the context, which must be an Activity for the cases that cast it, and the shared
	 * guide state.
	 */
	final AttentionAdapter owner;

	AttentionHandler(AttentionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Codes 0 and 4 expect a String in obj.
			ToastUtil.showToast(owner.context, (String) message.obj);
			break;

		case 1:
			//进入配置参数页面
			Intent paramIntent = new Intent(owner.context, CarStyleParameterActivity.class);
			// obj must be an ArrayList; it is passed on as the extra unchanged.
			paramIntent.putExtra("mCarTrimmDetails", (ArrayList) message.obj);
			((Activity) owner.context).startActivity(paramIntent);
			break;

		case 2:
			// With no articles, the guide screen is not opened and the same no-guide toast as code
			// 3 is shown.
			if (owner.articles != null && owner.articles.size() != 0) {
				Intent guideIntent = new Intent(owner.context,
						ShopGuideActivity.class);
				guideIntent.putExtra("mArticles", owner.articles);
				guideIntent.putExtra("mLastId", owner.lastId);
				// obj must be the car type id as a String.
				guideIntent.putExtra("carTypeId", (String) message.obj);
				((Activity) owner.context).startActivity(guideIntent);
			} else {
				ToastUtil.showToast(owner.context, "该车型暂无相关导购信息");
			}
			break;

		case 3:
			ToastUtil.showToast(owner.context, "该车型暂无相关导购信息");
			break;

		case 4:
			ToastUtil.showToast(owner.context, (String) message.obj);
			break;

		case 5:
			//进入bidorder
			Intent bidIntent = new Intent();
			CarDetail carDetail = (CarDetail) message.obj;
			bidIntent.setClass(owner.context, CarBidOrderActivity.class);
			bidIntent.putExtra("CarDetail", carDetail);
			((Activity) owner.context).startActivity(bidIntent);
			break;
		case 6:
			Intent quotesIntent = new Intent();
			CarModelDetail mCarModelDetail = (CarModelDetail) message
					.getData().getSerializable("carModelDetail");
			CarModel mCarModel = (CarModel) message.getData().getSerializable(
					"mCarModel");
			ArrayList<Quote> quotes = (ArrayList<Quote>) message.getData()
					.getSerializable("quotes");
			int total = message.getData().getInt("total");
			// A missing quote list, an empty list or a zero total all fall back to the dealer
			// request, which comes back as code 12.
			if (quotes == null || quotes.size() == 0 || total == 0) {
				// 去请求 经销商 价格报价
				owner.requestDealers(mCarModelDetail, mCarModel);
			} else {
				quotesIntent.setClass(owner.context, CarModelNewActivity.class);
				quotesIntent.putExtra("carModel", mCarModel);
				quotesIntent.putExtra("carModelDetail", mCarModelDetail);
				quotesIntent.putExtra("quotes", quotes);
				quotesIntent.putExtra("total", total);
				owner.context.startActivity(quotesIntent);
			}
			break;
		case 11:
			ArrayList<PicInfo> mPicInfos = (ArrayList<PicInfo>) message
					.getData().getSerializable("picInfos");
			int start = message.getData().getInt("Start");
			ArrayList<PicClass> picClasses = (ArrayList<PicClass>) message
					.getData().getSerializable("picClasses");
			CarModel carModel = (CarModel) message.getData().getSerializable(
					"carModel");
			Intent picsIntent = new Intent(owner.context, PicsDetailActivity.class);
			picsIntent.putExtra("carModel", carModel);
			picsIntent.putExtra("Start", start);
			picsIntent.putExtra("input", 1);
			// The class list is optional. PicInfosCallback leaves it out of the bundle when it is
			// null.
			if (picClasses != null) {
				picsIntent.putExtra("picClasses", picClasses);
			}
			picsIntent.putExtra("PicInfos", mPicInfos);
			((Activity) owner.context).startActivity(picsIntent);
			break;
		case 12:
			// Code 12 comes from DealersCallback with the detail, model and dealers. It also comes
			// from ModelDetailCallback with only the detail, in which case carModel and dealers
			// read as null from the bundle.
			CarModelDetail dealerCarModelDetail = (CarModelDetail) message
					.getData().getSerializable("carModelDetail");
			CarModel dealerCarModel = (CarModel) message.getData()
					.getSerializable("carModel");
			ArrayList<Dealer> dealers = (ArrayList<Dealer>) message.getData()
					.getSerializable("dealers");
			Intent dealersIntent = new Intent();
			dealersIntent.setClass(owner.context, CarModelNewActivity.class);
			dealersIntent.putExtra("carModel", dealerCarModel);
			dealersIntent.putExtra("carModelDetail", dealerCarModelDetail);
			dealersIntent.putExtra("dealers", dealers);
			owner.context.startActivity(dealersIntent);
			break;
		default:
			break;
		}
	}
}
