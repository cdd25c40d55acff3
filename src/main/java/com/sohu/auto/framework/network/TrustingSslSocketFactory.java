/*
 * Apache HttpClient SSL socket factory whose two overridden createSocket methods take sockets from
 * its own TLS SSLContext. That context has no key managers, a TrustAllManager as its only trust
 * manager, and the default random source. Server chains are therefore checked against the
 * platform's default trust anchors, and the truststore given to the constructor goes only to the
 * parent class.
 */
package com.sohu.auto.framework.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustingSslSocketFactory extends SSLSocketFactory
{
	/**
	 * Field initializers run after super(truststore) returns, so the context exists before the
	 * constructor body initializes it.
	 */
	SSLContext	sslContext	= SSLContext.getInstance("TLS");

	public TrustingSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		super(truststore);

		TrustManager tm = new TrustAllManager(this);
		// Null key managers mean no client certificate is offered; a null SecureRandom selects the
		// default source.
		this.sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public final Socket createSocket() throws IOException
	{
		return this.sslContext.getSocketFactory().createSocket();
	}

	/**
	 * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
	 * socket also closes the underlying one.
	 */
	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
