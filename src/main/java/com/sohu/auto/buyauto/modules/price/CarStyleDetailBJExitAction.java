/*
 * Closes the BJ style detail screen with custom animations. overridePendingTransition runs right
 * after finish, using activity_empty for the screen that appears and the top-bottom exit resource
 * for this one.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailBJExitAction extends ActivityAction
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJExitAction(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_empty,
				R.anim.activity_top_bottom_exit_anim_translate);
	}
}
