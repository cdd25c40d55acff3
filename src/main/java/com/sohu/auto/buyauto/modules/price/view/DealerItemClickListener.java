/*
 * Handles taps on QuotePriceListView's list, which shows quotes when dealerAdapter is null and
 * dealers otherwise. A tapped quote is stored in owner.selectedQuote. It opens as a bargain detail
 * when quoteType is "2" and through openQuoteDetail otherwise. A tapped dealer with a phone number
 * is dialled and the call is recorded. Taps are ignored while viewFlow reports clicks disabled.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

final class DealerItemClickListener extends ItemClickListener {
	final QuotePriceListView owner;

	DealerItemClickListener(QuotePriceListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(View data, int position) {
		if (owner.viewFlow.isClickEnabled()) {
			if (owner.dealerAdapter == null) {
				// The quote is stored on the owner rather than in a local because openQuoteDetail
				// takes no argument.
				owner.selectedQuote = (Quote) owner.quoteAdapter.getItem(position);
				if (owner.selectedQuote != null) {
					if ("2".equals(owner.selectedQuote.quoteType)) {
						Intent intent = new Intent(owner.context, BargainDetailActivity.class);
						intent.putExtra("quote", owner.selectedQuote);
						owner.context.startActivity(intent);
					} else {
						owner.openQuoteDetail();
					}
				}
			} else {
				MobclickAgent.onEvent(owner.context, "B_400Call", "button");
				Dealer dealer = (Dealer) owner.dealerAdapter.getItem(position);
				if (dealer != null) {
					// A null or empty tel shows a toast instead of dialling, and no call is
					// recorded.
					if (!TextUtils.isEmpty(dealer.tel)) {
						ToastUtil.callPhone(owner.context, dealer.tel);
						QuotePriceListView.recordDealerCall(owner, dealer);
					} else {
						ToastUtil.showToast(owner.context, "无法获得销售电话");
					}
				}
			}
		}
	}
}
