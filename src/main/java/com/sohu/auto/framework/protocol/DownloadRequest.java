package com.sohu.auto.framework.protocol;

import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.network.ProgressListener;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;

import java.io.OutputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * 网络数据下载请求的参数
 * 
 * http请求的抽象类，jsonrequest继承它，以一定的协议交换数据
 */
public abstract class DownloadRequest {
	public CacheEntry networkInfo;
	public long startTime = 0;
	public Header[] responseHeaders;
	/**
	 * The body length the server gave, set by the response while it reads the body; -1 when unknown.
	 */
	public int contentLength = -1;

	/**
	 * Starts at 1. Only switchCacheMode changes it, always to 2.
	 */
	private int cacheMode = 1;

	protected boolean gzipEnabled = false;
	private boolean forceRefresh = false;
	/**
	 * Set by enableCache. The cache type is then 2 (database) when the request names a cache
	 * row in networkInfo, else 1 (memory); without it, 0: the network only.
	 */
	private boolean cacheEnabled = false;
	/**
	 * Set by setSecure.
	 */
	private boolean standalone = false;

	// 1: GET，其他: POST
	private int method = 2;
	/**
	 * Passed to ProgressByteArrayEntity for buffered POST bodies. This class has no setter for it.
	 */
	private ProgressListener progressListener;
	private String url;

	/**
	 * In milliseconds. Used for both the connect timeout and the read timeout.
	 */
	private int timeout = 30000;

	/**
	 * When false, the gzip, Authorization, SessionId, User-Agent and token headers are skipped.
	 * Rows from getHeaders are still added.
	 */
	private boolean headersEnabled = true;

	public DownloadRequest() {
		super();
	}

	/**
	 * @param method
	 *            the method to set
	 */
	public final void setMethod(int method) {
		this.method = method;
	}
        /**
         * 自身继承类实现的实际写入request的方法
         * @param task
         * @param outStream
         * @param listener
         */
	public void writeBody(final RequestTask task, final OutputStream outStream,
			final TaskListener listener) {

	}

	public abstract Response createResponse();

	/**
	 * @param url
	 *            the url to set
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	public boolean checkNetwork(final CacheEntry info) {
		return false;
	}

	/**
	 * @param bForceRefresh
	 *            the bForceRefresh to set
	 */
	public final void setForceRefresh(boolean bForceRefresh) {
		forceRefresh = bForceRefresh;
	}

	/**
	 * Null selects the writeBody path. A non-null list is sent form-encoded.
	 */
	public List<NameValuePair> getParams() {
		return null;
	}

	public int getBodyType() {
		return 0;
	}

	/**
	 * Consulted only for GET requests.
	 */
	public boolean isAuthRequired() {
		return true;
	}

	/**
	 * Each row must be exactly {name, value}.
	 */
	public String[][] getHeaders() {
		return null;
	}

	/**
	 * @return the url
	 */
	public final String getUrl() {
		return url;
	}

	/**
	 * @return the method
	 */
	public final int getMethod() {
		return method;
	}

	/**
	 * @return the timeout
	 */
	public final int getTimeout() {
		return timeout;
	}

	/**
	 * @return the gzipEnabled
	 */
	public final boolean isGzipEnabled() {
		return gzipEnabled;
	}

	/**
	 * @return the progressListener
	 */
	public final ProgressListener getProgressListener() {
		return progressListener;
	}

	/**
	 * @return the headersEnabled
	 */
	public final boolean isHeadersEnabled() {
		return headersEnabled;
	}

	public final int getCacheMode() {
		return cacheMode;
	}

	public final void switchCacheMode() {
		cacheMode = 2;
	}

	public final void enableCache() {
		cacheEnabled = true;
	}

	public final int getCacheType() {
		if (!cacheEnabled) {
			return 0;
		}
		return networkInfo != null ? 2 : 1;
	}

	/**
	 * A standalone request does not become the current task that retryCurrent runs again,
	 * and is sent even while the network looks unavailable.
	 */
	public boolean isStandalone() {
		return standalone;
	}

	/**
	 * A secure request (login, register, codes) is standalone.
	 */
	public final void setSecure(boolean secure) {
		standalone = secure;
	}

	public String getRequestInfo() {
		return url;
	}

	public String getCharset() {
		return "GBK";
	}
	
	public final boolean isForceRefresh() {
		return forceRefresh;
	}
}
