package com.sohu.auto.buyauto.modules.price.adapter;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.listener.BaseClickListener;

/**
 * 记录所选报价并打开购车设置（未登录时先登录）
 */
final class LicenseClickListener extends BaseClickListener {
	
	final QuoteListAdapter2 adapter;

	private final Quote quote; 
	private final int position;
	LicenseClickListener(QuoteListAdapter2 quoteListAdapter2, Quote quote, int position) {
		adapter=quoteListAdapter2;
		this.quote=quote;
		this.position=position;	}

	@Override
	public void onViewClicked() {
		
		// Stored on the adapter, so only the most recent click is remembered when requestVoucher and
		// OrderCountCallback run.
		adapter.orderQuoteId = quote.cutPriceOrder.quoteId;
		adapter.selectedIndex = position;
		
		adapter.openBuyCarSetting();
	}

}
