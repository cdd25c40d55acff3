/*
 * Mutable holder for a server's host, port, path and scheme, returned by
 * NetworkProvider.getServerConfig.
 */
package com.sohu.auto.framework.model;

public final class ServerConfig
{
	public String	host;
	public int		port;
	public String	path;
	public String	scheme;
}
