/*
 * Runs one HTTP request described by a DownloadRequest and returns a RequestResult: either the
 * request's own Response once it has parsed the body, or an ErrorResponse with a code. execute
 * builds a new client for every call, with the request's timeout, http and https schemes, a proxy
 * when Wi-Fi is not connected, and the "easy" cookie policy. buildRequest then makes the GET or
 * POST, taking session headers from RequestManager. The client is stored in a field before
 * sending, and execute's finally block calls shutdown to close its connection manager on every
 * path.
 */
package com.sohu.auto.framework.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import android.net.ConnectivityManager;

import com.sohu.auto.framework.model.ServerConfig;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.RequestResult;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.utils.StringCodec;

/**
 * 实际请求执行时的管理类：负责实际的http请求的建立与断开，并返回相应请求类型的反序列化结果
 */
final class RequestExecutor {
	/**
	 * Holds the client built by the latest execute call so shutdown can release its connection
	 * manager. Each call replaces it.
	 */
	private DefaultHttpClient client = null;
	/**
	 * One factory instance is registered under "easy" on every client this executor builds.
	 */
	CookieSpecFactory cookieSpecFactory = new EasyCookieSpecFactory(this);

	/**
	 * Builds a GET when the method is 1 and a POST for any other value. With headers enabled it
	 * adds the gzip request, Basic authorization, SessionId, User-Agent and token headers from
	 * RequestManager, then the request's own name/value pairs. GET adds authorization only when
	 * isAuthRequired is true; POST adds it whenever both the user id and the token are set.
	 */
	private static HttpUriRequest buildRequest(RequestTask task,
			DownloadRequest request, TaskListener listener) {
		String strUrl = request.getUrl();
		HttpUriRequest httpUriRequest = null;
		// 1: GET，其他: POST
		if (request.getMethod() == 1) {
			httpUriRequest = new HttpGet(strUrl);
			if (request.isHeadersEnabled()) {
				if (request.isGzipEnabled()) {
					httpUriRequest.addHeader("Accept-Encoding", "gzip");
				}
				if (request.isAuthRequired()
						&& (RequestManager.getInstance().getUserId() != null && RequestManager
								.getInstance().getToken() != null)) {
					// The credential is userId + ":" + token passed through StringCodec.encode;
					// for example, user 42 with token abc encodes "42:abc".
					httpUriRequest.addHeader("Authorization", "Basic "
							+ StringCodec.encode(RequestManager.getInstance()
									.getUserId()
									+ ":"
									+ RequestManager.getInstance().getToken()));
				}

				if (RequestManager.getInstance().getCookieValue() != null
						&& !RequestManager.getInstance().getCookieValue()
								.equals("")) {
					httpUriRequest.addHeader("SessionId", RequestManager
							.getInstance().getCookieValue());
				}
				httpUriRequest.addHeader("User-Agent",
						RequestManager.sdkVersion);
				if(RequestManager.getInstance().getHost() != null
						&& !RequestManager.getInstance().getHost()
						.equals("")){
					httpUriRequest.addHeader("token",RequestManager.getInstance().getHost());
				}
			}
			String[][] aryHeader = request.getHeaders();
			if (aryHeader != null) {
				int iCount = aryHeader.length;
				if (aryHeader != null) {
					for (int i = 0; i < iCount; i++) {
						// Each extra header row must hold exactly a name and a value. Any other
						// length throws IllegalArgumentException, which execute turns into code
						// 100000 with this message.
						if (aryHeader[i].length != 2) {
							throw new java.lang.IllegalArgumentException(
									"aryheader must be 2 columns!");
						}
						httpUriRequest
								.addHeader(aryHeader[i][0], aryHeader[i][1]);
					}
				}
			}
		} else { // POST method
			HttpPost httpPost = new HttpPost(strUrl);
			final HttpEntity entity;
			// With no form parameters, the subclass writes its body into memory through writeBody,
			// and the bytes are sent with the request's progress listener. Otherwise the
			// parameters are URL-encoded in getCharset, which is GBK unless overridden; an unknown
			// charset name throws IllegalArgumentException, giving code 100000.
			if (request.getParams() == null) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				request.writeBody(task, bytes, listener);
				entity = new ProgressByteArrayEntity(bytes.toByteArray(),
						request.getProgressListener());
				if (request.getProgressListener() != null) {
					request.getProgressListener();
					entity.getContentLength();
				}
			} else {
				entity = new UrlEncodedFormEntity(request.getParams(),
						java.nio.charset.Charset.forName(request.getCharset()));
			}
			httpPost.setEntity(entity);

			if (request.isHeadersEnabled()) {
				if (request.isGzipEnabled()) {
					httpPost.addHeader("Accept-Encoding", "gzip");
				}
				if (RequestManager.getInstance().getUserId() != null
						&& RequestManager.getInstance().getToken() != null) {
					httpPost.addHeader(
							"Authorization",
							"Basic "
									+ StringCodec.encode(RequestManager
											.getInstance().getUserId()
											+ ":"
											+ RequestManager.getInstance()
													.getToken()));
				}

				if (RequestManager.getInstance().getCookieValue() != null
						&& !RequestManager.getInstance().getCookieValue()
								.equals("")) {
					httpPost.addHeader("SessionId", RequestManager
							.getInstance().getCookieValue());
				}
				httpPost.addHeader("User-Agent", RequestManager.sdkVersion);
				if(RequestManager.getInstance().getHost() != null
						&& !RequestManager.getInstance().getHost()
						.equals("")){
					httpPost.addHeader("token",RequestManager.getInstance().getHost());
				}
			}

			String[][] aryHeader = request.getHeaders();
			if (aryHeader != null) {
				int iCount = aryHeader.length;
				if (aryHeader != null) {
					for (int i = 0; i < iCount; i++) {
						if (aryHeader[i].length != 2) {
							throw new java.lang.IllegalArgumentException(
									"aryheader must be 2 columns!");
						}
						httpPost.addHeader(aryHeader[i][0], aryHeader[i][1]);
					}
				}
			}

			httpUriRequest = httpPost;
		}
		return httpUriRequest;
	}

	/**
	 * 任务实际被执行的地方，建立connection，处理并配置相应的http链接头，请求数据并处理反序列化等等
	 * 
	 * @param task 请求线程
	 * @param request 请求对象
	 * @param listener 控制对象
	 * @return 返回DownloadRequest请求对应的数据对象(请求完毕的数据对象，或者错误对象)
	 */
	public final RequestResult execute(RequestTask task, DownloadRequest request,
			TaskListener listener) {
		RequestResult response = null;
		int iResponseCode = 0;
		int contentLength = 0;
		InputStream ins = null;

		try {
			// onTaskStart fires before any client is built, so the listener sees a start even when
			// setup later fails.
			if (listener != null) {
				listener.onTaskStart(request, task);
			}
			final BasicHttpParams httpParam = new BasicHttpParams();
			final int requestTimeout = request.getTimeout();
			// One value, 30000 ms by default, bounds both connecting and each socket read.
			HttpConnectionParams.setConnectionTimeout(httpParam,
					requestTimeout); // 连接时间
			HttpConnectionParams.setSoTimeout(httpParam, requestTimeout); // 请求超时

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			final int HttpPort = 80;
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), HttpPort));

			final int HttpsPort = 443;
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			schemeRegistry.register(new Scheme("https", sf, HttpsPort));

			// A fresh connection manager and client are made on each call; shutdown closes them at
			// the end, so no connection outlives the call.
			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
					httpParam, schemeRegistry);
			DefaultHttpClient aryClient = new DefaultHttpClient(cm, httpParam);

			// 非WIFI连接时使用配置的代理
			if (RequestManager.getInstance().getNetworkProvider() != null
					&& !RequestManager.getInstance().getNetworkProvider().getConnectivityManager()
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.isConnected()) {
				// The proxy applies only when a network provider exists, Wi-Fi is not connected
				// and the server config names a non-empty host.
				final ServerConfig cf = RequestManager.getInstance()
						.getNetworkProvider().getServerConfig();
				if (cf != null && cf.host != null && !cf.host.equals("")) {
					final HttpHost aryHost = new HttpHost(cf.host,
							cf.port);
					aryClient.getParams().setParameter(
							ConnRoutePNames.DEFAULT_PROXY, aryHost);
				}
			}
			// Registering and then selecting "easy" makes this client use EasyCookieSpec.
			aryClient.getCookieSpecs().register("easy", cookieSpecFactory);
			aryClient.getParams().setParameter(ClientPNames.COOKIE_POLICY,
					"easy");
			// Stored before sending, so the finally block's shutdown closes this client whether
			// the request succeeds or throws.
			client = aryClient;

			HttpResponse aryResponse = aryClient.execute(buildRequest(task, request, listener));
			iResponseCode = aryResponse.getStatusLine().getStatusCode();

			// Only status 200 is read; any other status gives code 100004 and pauses the listener.
			if (iResponseCode == HttpStatus.SC_OK) {
				request.responseHeaders = aryResponse.getAllHeaders();
				// HttpClient reports -1 when the length is unknown, for example with chunked
				// bodies. Since -1 is not 0, such a body is still parsed, and only an explicit
				// zero length gives code 100004.
				contentLength = (int) aryResponse.getEntity()
						.getContentLength();
				if (contentLength == 0) {
					response = new ErrorResponse(100004);
				} else {
					InputStream in = aryResponse.getEntity().getContent();
					final Header header = aryResponse
							.getFirstHeader("Content-Encoding");
					// The body is unzipped whenever the server's Content-Encoding is gzip,
					// compared case-insensitively, whether or not the request asked for gzip.
					if (header != null
							&& header.getValue().equalsIgnoreCase("gzip")) {
						ins = new GZIPInputStream(in);
					} else {
						ins = in;
					}
					// The parser object itself becomes the result on success; an ErrorResponse
					// returned by parse replaces it.
					Response parser = request.createResponse();
					response = parser;

					// 在此解析，并处理
					ErrorResponse parseError = parser.parse(task, request,
							ins, contentLength, listener);

					// onResumed is called after parse whether or not parsing succeeded.
					if (listener != null) {
						listener.onResumed();
					}

					if (parseError != null) {
						response = parseError;
					}
				}
			} else {
				response = new ErrorResponse(100004);
				if (listener != null) {
					listener.onPaused();
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			response = new ErrorResponse(100000,
					e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			response = new ErrorResponse(100000,
					e.getMessage());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			response = new ErrorResponse(100001);
			if (listener != null) {
				listener.onPaused();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			response = new ErrorResponse(100003,"您当前的网络好像有些问题");
			if (listener != null) {
				listener.onPaused();
			}
		} catch (org.apache.http.conn.ConnectTimeoutException e) {
			e.printStackTrace();
			response = new ErrorResponse(100003,"您当前的网络好像有些问题");
			if (listener != null) {
				listener.onPaused();
			}
		} catch (SocketException e) {
			e.printStackTrace();
			response = new ErrorResponse(100003,"您当前的网络好像有些问题");
			if (listener != null) {
				listener.onPaused();
			}
		} catch (IOException e) {
			// Any other I/O failure, including an unknown host, and any remaining exception give
			// 100002; each of these paths pauses the listener.
			e.printStackTrace();
			if (e instanceof UnknownHostException) {
				response = new ErrorResponse(100002);
				if (listener != null) {
					listener.onPaused();
				}
			} else {
				response = new ErrorResponse(100002);
				if (listener != null) {
					listener.onPaused();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = new ErrorResponse(100002);
			if (listener != null) {
				listener.onPaused();
			}
		} finally {
			// Runs on every path, so the client's connections are released before the result is
			// returned.
			shutdown();
		}

		return response;
	}

	/**
	 * 断开http链接，回收资源
	 */
	public final void shutdown() {
		// Acts only on the last client execute stored, and does nothing before the first execute.
		// Any exception is printed and swallowed.
		try {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}
}
