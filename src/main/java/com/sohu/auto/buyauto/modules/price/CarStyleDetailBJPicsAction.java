/*
 * Picture button action for the BJ screen. If picture classes are already loaded it goes straight
 * to loading the picture list. If they are null or empty it requests the picture types again.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailBJPicsAction extends ActivityAction
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJPicsAction(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		if (activity.picClasses != null && activity.picClasses.size() > 0)
		{
			SelectCarStyleDetailBJActivity.loadPictures(activity);
		}
		else
		{
			SelectCarStyleDetailBJActivity.reloadPicTypes(activity);
		}
	}
}
