/*
 * Serves one accepted HTTP connection on its own thread. It runs a single request through the
 * shared HttpService and then shuts the connection down, whatever happened. Client-close, I/O and
 * protocol failures are printed to standard output rather than rethrown, so a bad request ends
 * only this worker.
 */
package com.fentetix.mapapi;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpService;

final class ConnectionWorker extends Thread {
    
    private final HttpService httpService;
	private final HttpServerConnection connection;
    
    public ConnectionWorker(
            final HttpService httpService,
            final HttpServerConnection connection) {
        super();
        this.httpService = httpService;
        this.connection = connection;
    }

    @Override
    public final void run() {
        BasicHttpContext context = new BasicHttpContext(null);
        try {
            // handleRequest is called once, so each connection carries at most one request. The
            // check skips the work if the thread was interrupted or the socket is already closed.
            if (!Thread.interrupted() && this.connection.isOpen()) {
                    this.httpService.handleRequest(this.connection, context);
            }
        } catch (ConnectionClosedException ex) {
            System.out.println("Client closed connection");
            ex.printStackTrace(System.out);
        } catch (IOException ex) {
            System.out.println("I/O error");
            ex.printStackTrace(System.out);
        } catch (HttpException ex) {
            System.out.println("Unrecoverable HTTP protocol violation: " + ex.getMessage());
            ex.printStackTrace(System.out);
        } finally {
            // Shutdown errors are ignored because the connection is being discarded anyway.
            try {
				this.connection.shutdown();
			} catch (IOException e) {
			}
        }
    }
}
