/*
 * Process-wide singleton that turns DownloadRequests into RequestTasks and runs them on a fixed
 * pool of 200 threads. Standalone requests run independently; any other request replaces
 * currentTask, which retryCurrent can run again. Static state shared with RequestTask holds two
 * caches: an in-memory LruCache of Responses keyed by the request's hashCode, and an optional
 * SQLite CacheStore keyed by URL and the current user id. The static cache methods are
 * synchronized on the class, so cache access is serialized across all tasks. The token, cookie,
 * user id and default callbacks are plain fields set by the app.
 */
package com.sohu.auto.framework.network;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sohu.auto.framework.cache.CacheStore;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.RequestResult;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.utils.LruCache;

public class RequestManager
{
	private static RequestManager		instance;
	
	/**
	 * Null until the app assigns it. While it is null, database lookups return null and saves and
	 * deletes do nothing.
	 */
	public static CacheStore			cacheStore;
	
	private static LruCache			responseCache	= new LruCache();
	private static LruCache			spareCache		= new LruCache();

	public static String				sdkVersion;

	/**
	 * RequestTask extends Thread but is handed to execute, so its run method executes on a pool
	 * thread rather than on its own thread.
	 */
	private ExecutorService			executor		= Executors.newFixedThreadPool(200);

	private NetworkProvider			networkProvider;

	public String					appKey			= "";
	public String					appSecret		= "";
	public String					appId			= "";

	private String					host;
	/**
	 * An error code; when a failed task reports this code, RequestTask switches the manager to
	 * queue mode.
	 */
	private int						expectedCode;
	
	private String	userId;

	public void setDefaultListener(TaskListener defaultListener)
	{
		this.defaultListener = defaultListener;
	}

	public void setDefaultCallback(TaskCallback defaultCallback)
	{
		this.defaultCallback = defaultCallback;
	}

	private TaskListener	defaultListener;
	private TaskCallback	defaultCallback;

	private boolean	queueMode	= false;
	/**
	 * The last non-standalone task submitted; retryCurrent runs it again.
	 */
	private RequestTask currentTask;
	
	public RequestTask getQueuedTask()
	{
		return queuedTask;
	}

	/**
	 * When this is set and queue mode is on, non-standalone submissions run this task instead of
	 * the new one.
	 */
	private RequestTask queuedTask;

	private String	token;
	private String	cookie;

	public String getToken()
	{
		return token;
	}
	
	public String getHost()
	{
		return host;
	}
	
	public int getExpectedCode()
	{
		return expectedCode;
	}
	
	public void setToken(String token)
	{
		this.token = token;
	}

	public String getCookieValue()
	{
		return cookie;
	}

	public void setCookie(String cookie)
	{
		this.cookie = cookie;
	}

	private TaskCallback	errorCallback;

	public TaskCallback getErrorCallback()
	{
		return errorCallback;
	}

	public void setErrorCallback(TaskCallback errorCallback)
	{
		this.errorCallback = errorCallback;
	}
	
	private RequestManager()
	{
		
	}
	
	public String getUserId()
	{
		return userId;
	}
	/**
	 * Clears the cancelled flag and hands the same task object to the pool again. Returns null
	 * when no non-standalone task has been submitted. Unlike submit, it takes no lock.
	 */
	public RequestTask retryCurrent()
	{
		if(currentTask!=null)
		{
			currentTask.resumeTask();
			executor.execute(currentTask);
			return currentTask;
		}
		return null;
	}
	
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	
	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls share one
	 * instance.
	 */
	public static RequestManager getInstance()
	{
		synchronized(RequestManager.class)
		{
			if (instance == null)
				instance = new RequestManager();

			return instance;
		}
	}
	
	/**
	 * Different requests with equal hashCode values share one entry.
	 */
	static synchronized Response getResponse(DownloadRequest downloadRequest)
	{
		return (Response) responseCache.get(new Integer(downloadRequest.hashCode()));
	}
	
	/**
	 * Runs the request synchronously on the caller's thread with no task, bypassing both caches
	 * and the pool.
	 */
	public static RequestResult sendRequest(DownloadRequest downloadRequest, TaskListener listener)
	{
		return new RequestExecutor().execute(null, downloadRequest, listener);
	}
	
	/**
	 * Uses the default callback and default listener, either of which may be null.
	 */
	public final RequestTask submit(DownloadRequest downloadRequest, ResultListener listener)
	{
		return submit(downloadRequest, listener, defaultCallback, defaultListener);
	}

	public final RequestTask submit(DownloadRequest downloadRequest, ResultListener listener, TaskCallback callback)
	{
		return submit(downloadRequest, listener, callback, defaultListener);
	}

	public final RequestTask submit(DownloadRequest downloadRequest, ResultListener listener, TaskCallback callback, TaskListener errorListener)
	{
		synchronized(this)
		{
			// Standalone tasks are neither recorded in currentTask nor affected by queue mode.
			if (downloadRequest.isStandalone())
			{
				RequestTask requestTask = new RequestTask(downloadRequest, listener, callback, errorListener);
				executor.execute(requestTask);
				return requestTask;
			}
			else
			{
				currentTask = new RequestTask(downloadRequest, listener, callback, errorListener);
				// In queue mode with a queued task, the new task is still stored as currentTask,
				// but the queued task is the one run and returned.
				if (queueMode&&queuedTask != null)
				{
					executor.execute(queuedTask);
					return queuedTask;
				}
				else
				{
					executor.execute(currentTask);
					return currentTask;
				}
			}
		}
	}
	
	public void enableQueueMode()
	{
		queueMode=true;
	}

	/**
	 * A null task is ignored.
	 */
	public final void cancel(RequestTask requestTask)
	{
		synchronized(this)
		{
			if (requestTask != null)
				requestTask.cancel();
		}
	}
	
	/**
	 * Same as the non-standalone branch of submit, but with no lock and no standalone check.
	 * RequestTask calls it from a pool thread to resubmit after the expected error code.
	 */
	public final RequestTask submitDirect(DownloadRequest downloadRequest, ResultListener listener, TaskCallback callback, TaskListener errorListener)
	{
		 currentTask = new RequestTask(downloadRequest, listener, callback, errorListener);
		if (queueMode&&queuedTask != null)
		{
			executor.execute(queuedTask);
			return queuedTask;
		}
		else
		{
			executor.execute(currentTask);
			return currentTask;
		}
	}

	public final void setNetworkProvider(NetworkProvider networkProvider)
	{
		this.networkProvider = networkProvider;
	}

	public final NetworkProvider getNetworkProvider()
	{
		return this.networkProvider;
	}

	static synchronized void cacheResponse(DownloadRequest downloadRequest, Response response)
	{
		responseCache.put(new Integer(downloadRequest.hashCode()), response);
	}

	/**
	 * Looks up by the request's URL and the manager's current user id; with no user id set, a row
	 * saved for any user can match.
	 */
	static synchronized CacheEntry getCacheEntry(DownloadRequest downloadRequest)
	{
		CacheEntry cacheEntry=null;
		if (cacheStore != null)
		{
			cacheEntry = cacheStore.getCache(downloadRequest.networkInfo.url,getInstance().userId);
		}
		return cacheEntry;
	}

	/**
	 * Fills the request's own networkInfo entry in place with the time, raw body, content length
	 * and user id, then inserts it. The request object therefore carries those values afterwards.
	 */
	static synchronized void saveToCache(DownloadRequest downloadRequest, Response response)
	{
		if (cacheStore != null)
		{
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
			String now = df.format(new Date(System.currentTimeMillis()));
			downloadRequest.networkInfo.createDate = now;
			downloadRequest.networkInfo.response = response.getRawBody();
			downloadRequest.networkInfo.length = response.getContentLength();
			downloadRequest.networkInfo.userId = getInstance().userId;
			cacheStore.saveCache(downloadRequest.networkInfo);
		}
	}

	/**
	 * Deletes the rows for this URL for every user, not just the current one.
	 */
	static synchronized void removeFromCache(DownloadRequest downloadRequest)
	{
		if (cacheStore != null)
		{
			cacheStore.deleteByUrl(downloadRequest.networkInfo.url);
		}
	}
}
