/*
 * Runs on the Handler's looper thread and turns integer message codes into UI actions for the
 * purchase settings screen. Code 1 expects an order id String in obj and opens the card detail
 * screen. Code 7 opens the city picker, code 9 refreshes the phone field, and code 8 toasts that
 * the purchase city list cannot be fetched yet. Any other code is ignored.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.modules.cards.CardDetailActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class BuycarSetHandler extends Handler {
	final BuycarSetActivity activity;

	BuycarSetHandler(BuycarSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 弹出看车卡
			// A stored regetTag of 1 is moved to 2 before the card opens; any other value is left
			// as it is.
			if (this.activity.preferences.getInt("regetTag", 0) == 1)
				this.activity.preferences.edit().putInt("regetTag", 2).commit();
			String orderId = (String) msg.obj;
			Card card = new Card();
			card.orderId = orderId;
			// quoteType is read from activity.quote, so quote must be set before code 1 is
			// handled.
			card.quoteType = this.activity.quote.quoteType;
			Intent intent = new Intent(this.activity,
					CardDetailActivity.class);
			intent.putExtra("card", card);
			intent.putExtra("from", "0");
			// The card screen opens for result with REQUEST_CLOSE; the city picker in case 7
			// uses REQUEST_BUY_CITY.
			this.activity.startActivityForResult(intent, this.activity.REQUEST_CLOSE);
			break;
		case 7:
			Intent cityIntent = new Intent(this.activity,
					BuyCarCitySetActivity.class);
			this.activity.startActivityForResult(cityIntent, this.activity.REQUEST_BUY_CITY);
			break;
		case 9:
			// Case 9 shows the phone SetTelActivity handed back in app.contactPhone.
			this.activity.usernameText.setText(this.activity.app.contactPhone);
			break;
		case 8:
			ToastUtil.showToast(this.activity.context, "暂时无法获取购车城市列表，请稍后再试！");
			break;
		}
	}
}
