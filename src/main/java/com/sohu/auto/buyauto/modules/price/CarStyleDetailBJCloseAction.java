package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailBJCloseAction extends ActivityAction
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJCloseAction(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		// -1 is Activity.RESULT_OK, so the caller sees success when this screen finishes.
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
