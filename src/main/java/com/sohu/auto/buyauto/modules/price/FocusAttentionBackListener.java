/*
 * Finishes FocusAttentionCarActivity on click and plays the empty enter and top-to-bottom exit
 * animations, the same as FocusAttentionCloseListener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class FocusAttentionBackListener implements View.OnClickListener {
	
	final FocusAttentionCarActivity activity;
	
	FocusAttentionBackListener(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
		// 设置窗口切换动画
		this.activity.overridePendingTransition(R.anim.activity_empty,
				R.anim.activity_top_bottom_exit_anim_translate);
	}
}
