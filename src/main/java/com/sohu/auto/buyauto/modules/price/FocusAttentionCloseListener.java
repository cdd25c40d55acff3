/*
 * Finishes FocusAttentionCarActivity on click with the empty enter animation and the top-to-bottom
 * exit animation, the same as FocusAttentionBackListener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class FocusAttentionCloseListener implements View.OnClickListener {
	
	final FocusAttentionCarActivity activity;
	
	FocusAttentionCloseListener(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 关闭收藏界面
		this.activity.finish();
		// 设置窗口切换动画
		this.activity.overridePendingTransition(R.anim.activity_empty,
				R.anim.activity_top_bottom_exit_anim_translate);
	}
}
