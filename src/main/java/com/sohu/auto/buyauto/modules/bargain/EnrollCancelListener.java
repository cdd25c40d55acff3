/*
 * Click handler for the enrollment screen's left button; it finishes BargainEnrollActivity.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

/**
 * 活动：左键返回处理事件
 * 
 * 
 */
final class EnrollCancelListener implements View.OnClickListener{
	final BargainEnrollActivity activity;
	
	EnrollCancelListener(BargainEnrollActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
