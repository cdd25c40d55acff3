package com.sohu.auto.buyauto.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sohu.auto.buyauto.stubserver.StubServer;
import com.sohu.auto.framework.network.NetworkProvider;
import com.sohu.auto.framework.network.RequestManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Points the app at the stand-in API server for one Robolectric test: starts the server on a
 * free loopback port, installs the preferred APN row whose proxy is that server
 * (content://telephony/carriers/preferapn), gives the device a connected mobile network and no
 * Wi-Fi (the app uses the APN proxy only off Wi-Fi), and hands RequestManager its
 * NetworkProvider: the Application when it is one, else ApnNetworkProvider. RequestManager's
 * database cache is off (cacheStore null) unless the test sets one.
 *
 *     @Rule public StubServerRule stub = new StubServerRule();
 *     ... stub.server().lastRequest("/api/service/brands_info").param("city")
 */
public final class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // A cache store another test left in RequestManager would answer in the server's place
        // (or fail on that test's closed database); a test that wants one sets it after this.
        RequestManager.cacheStore = null;
        server = new StubServer();
        Application app = RuntimeEnvironment.getApplication();
        connect(app, server.start(0));
        RequestManager.getInstance().setNetworkProvider(app instanceof NetworkProvider
                ? (NetworkProvider) app : new ApnNetworkProvider(app));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        RequestManager.cacheStore = null;
    }

    public StubServer server() {
        return server;
    }

    /** Connects Wi-Fi and makes it the active network: the app then bypasses the APN proxy. */
    public void useWifi() {
        setNetworks(RuntimeEnvironment.getApplication(), true);
    }

    /** Installs the APN row whose proxy is the server on this port and a connected mobile network. */
    static void connect(Application app, int port) {
        ApnProvider apn = Robolectric.setupContentProvider(ApnProvider.class, "telephony");
        apn.setPreferredApn("中国移动 WAP", "cmwap", "127.0.0.1", port);
        // The platform's system proxy for the mobile network: plain URL connections (the image
        // loaders) go through it too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        setNetworks(app, false);
    }

    private static void setNetworks(Application app, boolean wifi) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        shadow.setActiveNetworkInfo(wifi ? wifiInfo : mobileInfo);
    }
}
