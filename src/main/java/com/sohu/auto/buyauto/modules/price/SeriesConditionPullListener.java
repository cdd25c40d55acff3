/*
 * Pull-down listener held by the condition screen; onPullDown has an empty body, so a pull-down
 * runs no code from it.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullDownListener;

final class SeriesConditionPullListener implements PullDownListener {
	final SeriesConditionActivity activity;
	SeriesConditionPullListener(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPullDown() {
	
	}
}
