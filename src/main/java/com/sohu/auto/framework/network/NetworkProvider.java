/*
 * Supplies connectivity state and server settings; RequestTask consults isNetworkAvailable before
 * some network fetches.
 */
package com.sohu.auto.framework.network;

import android.net.ConnectivityManager;

import com.sohu.auto.framework.model.ServerConfig;

public interface NetworkProvider
{
	boolean isNetworkAvailable();

	ServerConfig getServerConfig();

	ConnectivityManager getConnectivityManager();
}
