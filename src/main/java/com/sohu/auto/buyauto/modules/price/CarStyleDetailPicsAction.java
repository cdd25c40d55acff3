/*
 * Picture button action. If picture classes are already loaded it loads the picture list directly.
 * If they are null or empty it requests the picture types again first.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailPicsAction extends ActivityAction
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailPicsAction(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		if (activity.picClasses != null && activity.picClasses.size() > 0)
		{
			SelectCarStyleDetailActivity.loadPicList(activity);
		}
		else
		{
			SelectCarStyleDetailActivity.reloadPicTypes(activity);
		}
	}
}
