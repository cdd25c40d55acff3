/*
 * Handles a tap on a dealer's call button. It passes the dealer's tel and the adapter's context to
 * ToastUtil.callPhone, then calls DealerAdapter.reportCall with the adapter and the dealer.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.util.ToastUtil;

final class DealerCallClickListener implements android.view.View.OnClickListener
{
	final DealerAdapter owner;
	private final Dealer dealer;
	
	DealerCallClickListener(DealerAdapter owner, Dealer dealer)
	{
		this.owner = owner;
		this.dealer = dealer;
	}
	
	@Override
	public final void onClick(View view)
	{
		ToastUtil.callPhone(owner.context, dealer.tel);
		DealerAdapter.reportCall(owner, dealer);
	}
}
