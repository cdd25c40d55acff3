/*
 * Item click listener for the condition results: it takes the car at the clicked position from the
 * activity's loaded list and requests its detail through the activity's static method.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SeriesConditionItemAction extends ItemClickListener {
	final SeriesConditionActivity activity;
	SeriesConditionItemAction(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view, int position) {
		CarByCondition conditionCar = activity.carConditions.get(position);
		SeriesConditionActivity.requestConditionDetail(activity, conditionCar);
	}
}
