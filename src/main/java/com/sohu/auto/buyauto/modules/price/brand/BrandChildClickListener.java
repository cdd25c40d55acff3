/*
 * Turns a tap on a brand child row into a brand selection for the host activity, after logging an
 * analytics event.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.view.View;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;

final class BrandChildClickListener implements ExpandableListView.OnChildClickListener {
	final BrandFragment fragment;

	BrandChildClickListener(BrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		System.out.println("v.getTag : " + v.getTag());
		// The tag must be an Integer index into fragment.carBrands, like the child.position values
		// set in buildGroups.
		int tag = (Integer) v.getTag();
		MobclickAgent.onEvent(fragment.getActivity(), "B_TypeList_Brand", "button");
		
		fragment.listener.onBrandSelected(fragment.carBrands.get(tag));
		return false;
	}

}
