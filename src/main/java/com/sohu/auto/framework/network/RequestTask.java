/*
 * Runs one DownloadRequest and reports its outcome, choosing between cached and network data by
 * the request's cache mode and type. Mode 1 serves a cache hit and fetches on a miss. Mode 3 reads
 * the cache and never fetches for the database type. Any other mode fetches directly. Type 1 uses
 * the in-memory response cache and type 2 the SQLite cache, both reached through RequestManager's
 * static helpers. On success the ResultListener gets the Response and the TaskCallback gets
 * onFinished(null); a failure reaches the TaskListener's onTaskEnd, onFinished with an
 * ErrorResponse, or both, depending on the path.
 */
package com.sohu.auto.framework.network;

import android.util.Log;

import java.io.IOException;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.RequestResult;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.model.CacheEntry;

public final class RequestTask extends Thread
{
	private DownloadRequest		request;
	private ResultListener		listener;
	private TaskCallback		callback;
	private TaskListener		errorListener;

	/**
	 * Created anew for each network fetch and null before the first one, so a cancel before any
	 * fetch only sets the flag.
	 */
	private RequestExecutor		executor;
	/**
	 * Volatile so that a cancel from another thread is seen by run and fetchFromNetwork.
	 */
	private volatile boolean	cancelled	= false;
	private NetworkProvider		networkProvider;
	private boolean	queued	= false;

	public RequestTask(DownloadRequest downloadRequest, ResultListener listener, TaskCallback callback, TaskListener errorListener)
	{
		this.request = downloadRequest;
		this.listener = listener;
		this.callback = callback;
		this.errorListener = errorListener;
	}
	
	public final void resumeTask()
	{
		// Lets RequestManager.retryCurrent run a cancelled task again.
		this.cancelled = false;
	}
	
	/**
	 * Stops a running executor if there is one, so that fetchFromNetwork() sees cancelled once execute returns.
	 */
	public final void cancel()
	{
		this.cancelled = true;
		if (this.executor != null)
			this.executor.shutdown();
		// Only a started thread is alive. Tasks run through RequestManager's pool are never
		// started as threads, so for them only the flag and the executor shutdown take effect.
		if(this.isAlive())
		this.interrupt();
	}

	private void fetchFromNetwork()
	{
		networkProvider = RequestManager.getInstance().getNetworkProvider();

		// The provider is consulted only when a manager error callback exists and the request is
		// not standalone. When offline, that callback gets error 100001, no request is sent, and
		// this task's own callback and listeners are not notified. If no provider was set, the
		// call throws and run reports error 100007.
		if (RequestManager.getInstance().getErrorCallback() != null && !this.request.isStandalone() && !networkProvider.isNetworkAvailable())
		{
			ErrorResponse errorResponse = new ErrorResponse(100001);
			Log.e("----request", this.request.getRequestInfo());
			RequestManager.getInstance().getErrorCallback().onFinished(errorResponse, this);
		}
		else
		{
			this.executor = new RequestExecutor();
			// Blocks this thread until the executor returns. The result is treated as a Response
			// unless it is an ErrorResponse.
			RequestResult result = this.executor.execute(this, this.request, this.errorListener);

			// A cancelled task discards whatever came back and only notifies the error listener.
			if (this.cancelled)
			{
				if (this.errorListener != null)
					this.errorListener.onTaskEnd(this);
			}

			else if (result instanceof ErrorResponse)
			{
				// In modes 1 and 2, code 100005 deletes the URL's database rows when the type is
				// 2. Processing then continues; since 100005 lies outside 100001 to 100004, it
				// ends in the general error branch below.
				if (((ErrorResponse) result).getCode() == 100005)
				{
					if (this.request.getCacheMode() == 1 || this.request.getCacheMode() == 2)
						switch (this.request.getCacheType())
						{
						case 1:
							// do nothing here
							break;
						case 2:
							RequestManager.removeFromCache(this.request);
							break;
						}
				}

				// In mode 2, codes 100001 to 100004 fall back to the stored database row, whatever
				// the cache type. For example, code 100003 with a stored row delivers that row's
				// parsed body as a success, with onFinished(null).
				if (this.request.getCacheMode() == 2 && ((ErrorResponse) result).getCode() >= 100001 && ((ErrorResponse) result).getCode() <= 100004)
				{
					CacheEntry cacheEntry = RequestManager.getCacheEntry(this.request);
					if (cacheEntry == null)
					{
						if (this.callback != null)
							this.callback.onFinished((ErrorResponse) result, this);
					}
					else
					{
						try
						{
							Response response = this.request.createResponse();
							response.parseText(cacheEntry.response, cacheEntry.length);
							// With no result listener, the callback is not invoked either.
							if (listener != null)
							{
								listener.onTaskEnd(response);
								if (this.callback != null)
									this.callback.onFinished(null, this);
							}
						}
						catch (RuntimeException e)
						{
							// A runtime failure while building or parsing the cached response is
							// reported with code 100007.
							e.printStackTrace();
							if (this.errorListener != null)
							{
								this.errorListener.onTaskEnd(this);
							}
							if (this.callback != null)
								this.callback.onFinished(new ErrorResponse(100007, "work thread error!"), this);
						}
					}
				}
				else
				{
					if (this.errorListener != null)
					{
						this.errorListener.onTaskEnd(this);
					}
					// A failure whose code equals the manager's expected code switches the manager
					// to queue mode. The request is resubmitted only if a queued task exists;
					// otherwise the error goes to the callback as usual.
					if (RequestManager.getInstance().getExpectedCode() == ((ErrorResponse) result).getCode())
					{
						RequestManager.getInstance().enableQueueMode();
						if (RequestManager.getInstance().getQueuedTask() != null)
						{
							RequestManager.getInstance().submitDirect(this.request, listener, this.callback, this.errorListener);
						}
						else
						{
							if (this.callback != null)
								this.callback.onFinished((ErrorResponse) result, this);
						}
					}
					else
					{
						if (this.callback != null)
							this.callback.onFinished((ErrorResponse) result, this);
					}
				}
			}
			else
			{
				// Type 1 keeps the Response in memory. Type 2 first deletes every stored row for
				// the URL, so the newly saved row is the only one left for it.
				if (this.request.getCacheMode() == 1 || this.request.getCacheMode() == 2)
				{
					switch (this.request.getCacheType())
					{
					case 1:
						RequestManager.cacheResponse(this.request, (Response) result);
						break;
					case 2:
						RequestManager.removeFromCache(this.request);
						RequestManager.saveToCache(this.request, (Response) result);
						break;
					}
				}

				// The listener hears the result before the callback is told the task finished.
				if (listener != null)
				{
					listener.onTaskEnd((Response) result);
				}
				if (this.callback != null)
				{
					this.callback.onFinished(null, this);
				}
			}
		}
	}
	
	@Override
	public final void run()
	{
		try
		{
			// A task cancelled before it starts does no work and only notifies the error listener.
			if (this.cancelled)
			{
				if (this.errorListener != null)
					this.errorListener.onTaskEnd(this);
			}
			else if (this.request.getCacheMode() == 1)
			{
				// Mode 1 serves a cache hit and otherwise fetches. Cache types other than 1 and 2
				// take the default branch and fetch directly; its place among the cases does not
				// affect matching.
				switch (this.request.getCacheType())
				{
				case 1:// response cache
					Response response = RequestManager.getResponse(this.request);
					if (response != null)
					{
						if (listener != null)
						{
							listener.onTaskEnd(response);
							if (this.callback != null)
								this.callback.onFinished(null, this);
						}
					}
					else
					{
						fetchFromNetwork();
					}
					break;
				default:
					fetchFromNetwork();
					break;
				case 2:// network cache
					CacheEntry cacheEntry = RequestManager.getCacheEntry(this.request);
					if (cacheEntry != null)
					{
						// checkNetwork decides from the stored entry whether it may be served; a
						// false result refetches.
						if (this.request.checkNetwork(cacheEntry))
						{
							Response cachedResponse = this.request.createResponse();
							cachedResponse.parseText(cacheEntry.response, cacheEntry.length);
							if (listener != null)
							{
								listener.onTaskEnd(cachedResponse);
								if (this.callback != null)
									this.callback.onFinished(null, this);
							}
						}
						else
						{
							fetchFromNetwork();
						}
					}
					else
					{
						fetchFromNetwork();
					}
					break;
				}
			}
			else if (this.request.getCacheMode() == 3)
			{
				// Mode 3: type 1 still fetches on a miss, but type 2 never fetches. A type 2 miss
				// reports 100005, and an entry rejected by checkNetwork notifies nobody. Other
				// types match no case and nothing is reported.
				switch (this.request.getCacheType())
				{
				case 1:// response cache
					Response response = RequestManager.getResponse(this.request);
					if (response != null)
					{
						if (listener != null)
						{
							listener.onTaskEnd(response);
							if (this.callback != null)
								this.callback.onFinished(null, this);
						}
					}
					else
					{
						fetchFromNetwork();
					}
					break;
				case 2:// network cache
					CacheEntry cacheEntry = RequestManager.getCacheEntry(this.request);
					if (cacheEntry != null)
					{
						if (this.request.checkNetwork(cacheEntry))
						{
							Response cachedResponse = this.request.createResponse();
							cachedResponse.parseText(cacheEntry.response, cacheEntry.length);
							if (listener != null)
							{
								listener.onTaskEnd(cachedResponse);
								if (this.callback != null)
									this.callback.onFinished(null, this);
							}
						}
					}
					else
					{
						if (this.callback != null)
							this.callback.onFinished(new ErrorResponse(100005), this);
					}
					break;
				}
			}
			else
			{
				// Modes other than 1 and 3, including mode 2, fetch first; mode 2 uses the
				// database only as a fallback inside fetchFromNetwork.
				fetchFromNetwork();
			}
		}

		catch (Exception e)
		{
			// Any exception escaping the branches above, including one thrown by a listener, goes
			// to the error listener and then to the callback as error 100007.
			e.printStackTrace();
			if (this.errorListener != null)
			{
				this.errorListener.onTaskEnd(this);
			}
			if (this.callback != null)
				this.callback.onFinished(new ErrorResponse(100007,"work thread error!"), this);
		}
	}
}
