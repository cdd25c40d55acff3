package com.sohu.auto.framework.network;

import com.sohu.auto.framework.request.Response;

public interface ResultListener
{
	/**
	 * Receives the response, whether it came from the network or from a cache.
	 */
	void onTaskEnd(Response r);
}
