/*
 * Handler.Callback for CarModelYearAdapter's Handler; every message hits the default branch and it
 * returns false.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Message;

final class CarModelYearHandlerCallback implements android.os.Handler.Callback
{

	final CarModelYearAdapter owner;

	CarModelYearHandlerCallback(CarModelYearAdapter carmodelyearadapter)
	{
		this.owner = carmodelyearadapter;
	}

	@Override
	public final boolean handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
		}
		return false;
	}
}
