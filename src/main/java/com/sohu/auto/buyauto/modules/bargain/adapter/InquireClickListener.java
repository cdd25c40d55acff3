/*
 * Opens AskPriceActivity for one ranked car when its inquiry area is tapped, passing the car and
 * the ranking screen's city code as extras and playing a bottom-to-top enter animation.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.bargain.AskPriceActivity;
import com.sohu.auto.buyauto.modules.bargain.NationalSaleRankingActivity;

final class InquireClickListener implements View.OnClickListener {
	private final RankSaleCar car;
	final RankSaleCarAdapter adapter;
	
	InquireClickListener(RankSaleCarAdapter adapter, RankSaleCar car) {
		this.adapter = adapter;
		this.car = car;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, AskPriceActivity.class);
		intent.putExtra("rankSaleCar", car);
		// adapter.context must be a NationalSaleRankingActivity; any other context makes this cast
		// throw ClassCastException.
		intent.putExtra("cityCode", ((NationalSaleRankingActivity) adapter.context).getCityCode());
		((Activity) adapter.context).startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
	}
}
