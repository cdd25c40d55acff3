/*
 * Construction obtains a TrustManagerFactory for the platform's default algorithm and initializes
 * it with a null KeyStore, which makes it load the system's default trust anchors. Each checking
 * method forwards to that manager unchanged, so an unaccepted chain fails with the
 * CertificateException it throws. TrustingSslSocketFactory creates one for each factory and
 * installs it as its SSLContext's only trust manager.
 */
package com.sohu.auto.framework.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Delegates certificate checks to the platform's default trust store.
final class TrustAllManager implements X509TrustManager
{
	/**
	 * Back-reference to the factory that created this manager.
	 */
	final TrustingSslSocketFactory	factory;
	private final X509TrustManager	systemTrustManager;

	TrustAllManager(TrustingSslSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
	{
		super();
		this.factory = factory;
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		// Takes the first trust manager the factory returns and casts it; if that manager is not
		// an X509TrustManager, the cast throws ClassCastException.
		this.systemTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException
	{
		this.systemTrustManager.checkClientTrusted(cert, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException
	{
		this.systemTrustManager.checkServerTrusted(cert, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		return this.systemTrustManager.getAcceptedIssuers();
	}
}
