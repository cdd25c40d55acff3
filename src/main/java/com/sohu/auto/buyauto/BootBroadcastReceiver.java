/*
 * Reacts to any broadcast it receives, without checking the action, by calling onBoot, which
 * schedules the repeating alarm.
 */
package com.sohu.auto.buyauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听后台开机启动广播
 * 
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
	private Context context;
	private BuyAutoApplication application;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		application = (BuyAutoApplication) this.context.getApplicationContext();
		application.onBoot();
	}

}
