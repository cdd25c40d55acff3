package com.sohu.auto.buyauto.modules.cards;

import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class CardDetailCallSalerListener implements View.OnClickListener {

	final CardDetailActivity activity;

	CardDetailCallSalerListener(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Needs cardDetail to be loaded. It dials the saler's phone and then records the call.
		ToastUtil.callPhone(this.activity.context, this.activity.cardDetail.salerPhone);
		CardDetailActivity.submitCallRecord(this.activity);
	}

}
