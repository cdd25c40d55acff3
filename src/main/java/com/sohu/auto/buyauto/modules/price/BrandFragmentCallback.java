/*
 * Handles a failed brand-screen request. On any error it clears the activity's series list, blanks
 * the brand name and posts message 7 with the error text to the activity's handler. A null error
 * changes nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class BrandFragmentCallback implements TaskCallback
{
	final BrandFragmentActivity activity;

	BrandFragmentCallback(BrandFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse errorInfo, RequestTask requestTask)
	{
		if (errorInfo != null)
		{
			this.activity.seriesList.clear();
			this.activity.brandName = "";
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(7, errorInfo.getMessage()));
		}
	}
}
