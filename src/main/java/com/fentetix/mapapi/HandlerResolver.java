/*
 * Sends every request path to the one handler given at construction, so the server has a single
 * entry point whatever the URI.
 */
package com.fentetix.mapapi;

import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerResolver;

final class HandlerResolver implements HttpRequestHandlerResolver {

    private final HttpRequestHandler handler;
	final ServerThread serverThread;

    HandlerResolver(ServerThread serverThread, HttpRequestHandler handler) {
    	this.serverThread = serverThread;
        this.handler = handler;
    }

    public final HttpRequestHandler lookup(final String requestPath) {
        return this.handler;
    }

}
