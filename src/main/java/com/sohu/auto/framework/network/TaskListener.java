/*
 * Lifecycle listener for a task. RequestTask itself calls only onTaskEnd, on cancellation or
 * failure, and passes the listener on to RequestExecutor.
 */
package com.sohu.auto.framework.network;

import com.sohu.auto.framework.protocol.DownloadRequest;

public interface TaskListener
{
	void onTaskStart(DownloadRequest downloadRequest, RequestTask requestTask);

	void onTaskEnd(RequestTask requestTask);

	void onTaskProgress(DownloadRequest downloadRequest, RequestTask requestTask, int progress);

	void onPaused();

	void onResumed();
}
