/*
 * Told when a task ends: the error is null on success and an ErrorResponse otherwise. The
 * manager's error callback also uses this type, for offline error 100001.
 */
package com.sohu.auto.framework.network;

import com.sohu.auto.framework.protocol.ErrorResponse;

public interface TaskCallback
{
	public void onFinished(ErrorResponse result, RequestTask requestTask);
}
