/*
 * Click listener for the call dialog button labelled 取消; its onClick body is empty, so it runs no
 * action of its own.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final RankSaleCarAdapter adapter;
	
	DialogCancelListener(RankSaleCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {

	}
}
