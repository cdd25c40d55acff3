/*
 * Handles a tap on a child row of the car-model expandable list: logs an analytics event, looks up
 * that row's CarModelDetail in the owner's adapter, and, if there is one, starts
 * CarModelNewActivity for a result with the owner's carModel and that detail.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.umeng.analytics.MobclickAgent;

final class CarModelChildClickListener2 implements ExpandableListView.OnChildClickListener {
	final CarModelView owner;

	CarModelChildClickListener2(CarModelView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The event is logged before the lookup, so it counts every child tap, including taps
		// whose row yields no detail.
		MobclickAgent.onEvent(owner.context, "B_Stype", "button");
		CarModelDetail modelDetail = (CarModelDetail) owner.adapter.getChild(groupPosition, childPosition);
		if (modelDetail != null) {
			Intent intent = new Intent(owner.context, CarModelNewActivity.class);
			intent.putExtra("carModel", owner.carModel);
			intent.putExtra("carModelDetail", modelDetail);
			((Activity) owner.context).startActivityForResult(intent, 95);
		}
		// Returning false leaves the click unconsumed.
		return false;
	}
}
