package com.sohu.auto.buyauto.testing;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.sohu.auto.framework.model.ServerConfig;
import com.sohu.auto.framework.network.NetworkProvider;

/**
 * The NetworkProvider the tests give RequestManager while the app's Application class is not in
 * the build: it answers as that class does (the active network's availability, the preferred APN
 * row for the proxy).
 */
final class ApnNetworkProvider implements NetworkProvider {
    private final Context context;

    ApnNetworkProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    @Override
    public ServerConfig getServerConfig() {
        Cursor c = context.getContentResolver().query(
                Uri.parse("content://telephony/carriers/preferapn"),
                new String[] { "name", "apn", "proxy", "port" }, "current=1", null, null);
        if (c == null || !c.moveToFirst()) {
            return null;
        }
        ServerConfig config = new ServerConfig();
        config.path = c.getString(0);
        config.host = c.getString(2);
        config.port = c.getInt(3);
        c.close();
        return config;
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
