/*
 * Saves the current car model detail to history through the cache manager, keyed with the app's
 * city code, on its own thread.
 */
package com.sohu.auto.buyauto.modules.price;

final class CarStyleDetailLoadThread extends Thread
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailLoadThread(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		super.run();
		this.activity.cacheManager.saveHistory(this.activity.carModelDetail, this.activity.app.cityCode);
	}
}
