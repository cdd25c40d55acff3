/*
 * Handles taps in the followed-models grid. Position 30 shows a toast saying at most 30 models can
 * be followed. The last position, the blank add cell HomeActivity appends, opens
 * FocusAttentionCarActivity, and any other position opens CarStyleActivity for that model.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.price.CarStyleActivity;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class HomeAttentionItemClickListener extends ItemClickListener {
	final HomeActivity activity;

	HomeAttentionItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// Position 30 is checked first: with 30 followed models the add cell sits at index 30, so
		// it shows the limit toast instead of opening the add screen.
		if (position == 30) {
			ToastUtil.showToast(this.activity.context, "最多可关注30款车");
		} else if (position == this.activity.attentionCars.size() - 1) {
			Intent intent = new Intent(this.activity.context, FocusAttentionCarActivity.class);
			this.activity.startActivity(intent);
			this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
		} else {
			Intent intent = new Intent(this.activity.context, CarStyleActivity.class);
			CarModelDetail carModelDetail = this.activity.attentionCars.get(position);
			// CarStyleActivity gets a CarModel built from the detail's id, name and brand name,
			// plus the detail itself and isFromAttention set to true.
			CarModel carModel = new CarModel();
			carModel.id = carModelDetail.carModelId;
			carModel.name = carModelDetail.carModelName;
			carModel.brandName = carModelDetail.brandName;
			intent.putExtra("isFromAttention", true);
			intent.putExtra("carModel", carModel);
			intent.putExtra("carModelDetail", carModelDetail);
			// Started through the context, without the parent-activity animation used for the add
			// cell.
			this.activity.context.startActivity(intent);
		}
	}
}
