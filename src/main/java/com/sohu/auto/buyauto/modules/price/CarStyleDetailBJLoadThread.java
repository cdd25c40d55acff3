/*
 * Saves the current car model detail to history through the data manager, keyed with the app's
 * city code, on its own thread.
 */
package com.sohu.auto.buyauto.modules.price;

final class CarStyleDetailBJLoadThread extends Thread
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJLoadThread(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		super.run();
		this.activity.dataManager.saveHistory(this.activity.carModelDetail, this.activity.app.cityCode);
	}
}
