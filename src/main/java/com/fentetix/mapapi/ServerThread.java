/*
 * Runs the accept loop of the local tile server. The constructor binds the port and builds an
 * HttpService whose resolver sends every request to TileRequestHandler. run hands each accepted
 * socket to a new daemon ConnectionWorker. The loop ends when the thread is interrupted or the
 * server socket is closed, which is how LocalMapServer.stop shuts it down.
 */
package com.fentetix.mapapi;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.HttpVersion;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpService;

final class ServerThread extends Thread {

    private final HttpParams params;
    private final HttpService httpService;
    final ServerSocket serverSocket;

    public ServerThread(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        serverSocket.setReuseAddress(true);

        params = new BasicHttpParams();
        // These parameters are applied to each connection when it is bound in run. They set a 5000
        // ms read timeout and an 8 KB buffer, turn off the stale connection check and disable
        // Nagle's algorithm.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000).setIntParameter(
                CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024).setBooleanParameter(
                CoreConnectionPNames.STALE_CONNECTION_CHECK, false).setBooleanParameter(
                CoreConnectionPNames.TCP_NODELAY, true);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        HttpProtocolParams.setUseExpectContinue(params, true);

        HttpProcessor httpProcessor = new BasicHttpProcessor();
        httpService = new HttpService(httpProcessor, new DefaultConnectionReuseStrategy(),
                new DefaultHttpResponseFactory());

        HttpRequestHandler requestHandler = new TileRequestHandler();
        HandlerResolver resolver = new HandlerResolver(this,requestHandler);
        httpService.setHandlerResolver(resolver);
    }

    @Override
    public final void run() {
        // The server socket has no accept timeout, so the loop normally ends only when accept
        // throws after the socket has been closed.
        while (!Thread.interrupted() && !serverSocket.isClosed()) {
            try {
                // Set up HTTP connection
                Socket socket = serverSocket.accept();
                DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
                conn.bind(socket, this.params);

                // Start worker thread
                Thread thread = new ConnectionWorker(httpService, conn);
                // Daemon workers do not keep the process alive, and each one serves its connection
                // apart from this loop.
                thread.setDaemon(true);
                thread.start();
            } catch (InterruptedIOException ex) {
                // An interrupted accept and any other I/O error both end the server, with no
                // retry.
                break;
            } catch (IOException e) {
                System.out.println("I/O error initialising connection thread: " + e.getMessage());
                break;
            }
        }
    }
}
