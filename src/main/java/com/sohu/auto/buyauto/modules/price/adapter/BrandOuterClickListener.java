/*
 * Click listener that keeps a DealerAdapter reference; its onClick body is empty, so a click runs
 * no code.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;

final class BrandOuterClickListener implements View.OnClickListener
{
	final DealerAdapter owner;
	
	BrandOuterClickListener(DealerAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view)
	{
	}
}
