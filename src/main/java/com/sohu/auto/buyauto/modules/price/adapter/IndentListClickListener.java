/*
 * Opens IndentListActivity from the quote adapter's context with the integer extra "flag" set to
 * 2. It serves rows whose offerId is not "0", shown as 查看凭证.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.BaseClickListener;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;

/**
 * 打开订单列表查看凭证
 */
final class IndentListClickListener extends BaseClickListener {

	final QuoteListAdapter2 adapter;

	IndentListClickListener(QuoteListAdapter2 quoteListAdapter2) {
		adapter=quoteListAdapter2;
	}

	@Override
	public void onViewClicked() {
		Intent intent = new Intent(adapter.context,IndentListActivity.class);
		intent.putExtra("flag", 2);
		adapter.context.startActivity(intent);
	}

}
