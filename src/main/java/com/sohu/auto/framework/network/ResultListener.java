/*
 * Receives the parsed Response of a successful task, whether it came from a cache or from the
 * network.
 */
package com.sohu.auto.framework.network;

import com.sohu.auto.framework.protocol.Response;

public interface ResultListener
{
	void onTaskEnd(Response r);
}
