/*
 * Handles a tap on a car style in the list. When the adapter has a detail for that row, it sets
 * that detail as the result only if its tid differs from the current one. It then closes the
 * screen with the slide-down exit animation. A missing detail shows a toast instead and leaves the
 * screen open.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CarStyleListChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final CarStyleListActivity activity;
	
	CarStyleListChildClickListener(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			final int groupPosition, final int childPosition, long id) {
		// getChild is looked up by group and child position, so the result follows the adapter's
		// data rather than the row view.
		CarModelDetail selectedDetail = (CarModelDetail) this.activity.carModelAdapter.getChild(
				groupPosition, childPosition);
		if (selectedDetail != null) {
			// 车型不相同的处理
			if (!this.activity.carModelDetail.tid.equals(selectedDetail.tid)) {
				Intent intent = new Intent();
				intent.putExtra(
						"CarModelDetail",
						selectedDetail);
				// Picking the style already shown sets no result here, so no CarModelDetail extra
				// is returned for it.
				this.activity.setResult(Activity.RESULT_OK, intent);
			}
			this.activity.finish();
			// 界面退出切换动画
			this.activity.overridePendingTransition(R.anim.activity_empty,
					R.anim.activity_top_bottom_exit_anim_translate);
		} else {
			ToastUtil.showToast(this.activity.context,
					"暂无该车款信息");
		}

		return false;
	}
}
