package com.fentetix.mapapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
	final CellWifiLocator owner;
	ConnectivityReceiver(CellWifiLocator locator) {
		owner = locator;
	}
	@Override
	public final void onReceive(Context context, Intent intent){
		NetworkInfo netInfo = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		if(netInfo.getState() == NetworkInfo.State.CONNECTED){
			if(netInfo.getType() == ConnectivityManager.TYPE_WIFI) owner.mobileConnected = false;
			else owner.mobileConnected = true;
		}
	}
}
