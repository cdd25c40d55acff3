/*
 * Button action that closes the BJ style detail screen. The result is set before finish is called,
 * because finish hands the current result back to the caller.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;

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
		// RESULT_OK means the caller sees success when this screen finishes.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
