/*
 * Handles a tap on a hot-brand item. It logs an analytics event, takes the HotBrandEntity at that
 * position from the owner's hotBrands list, and copies its id and name into a new CarBrand. It
 * then hands that brand to the owner's context, which must implement OnBrandSelectedListener.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.price.brand.OnBrandSelectedListener;
import com.umeng.analytics.MobclickAgent;

final class BrandClickListener extends
		ItemClickListener
{
	final BrandListAdapter owner;

	BrandClickListener(BrandListAdapter owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onItemClick(View view, int position)
	{
		MobclickAgent.onEvent(owner.context, "B_TypeList_Brand", "button");
		HotBrandEntity hotBrand = owner.hotBrands
				.get(position);
		try
		{
			OnBrandSelectedListener listener = (OnBrandSelectedListener) owner.context;
			CarBrand brand = new CarBrand();
			brand.id = hotBrand.id;
			brand.name = hotBrand.name;
			listener.onBrandSelected(brand);
		}
		catch (Exception e)
		{
			// Any exception in the try block, including one thrown by onBrandSelected, is rethrown
			// as a ClassCastException whose message is the context's toString followed by this
			// text.
			throw new ClassCastException((new StringBuilder(String
					.valueOf(owner.context.toString())))
					.append("must implement OnPrimaryItemSelectedListener")
					.toString());
		}

	}
}
