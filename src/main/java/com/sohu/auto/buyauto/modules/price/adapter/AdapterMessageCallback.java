/*
 * Handler callback for CarStyleListAdapter; returning false for every message lets the Handler
 * fall back to its own handleMessage.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;

final class AdapterMessageCallback implements Handler.Callback {
	final CarStyleListAdapter owner;

	AdapterMessageCallback(CarStyleListAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}

}
