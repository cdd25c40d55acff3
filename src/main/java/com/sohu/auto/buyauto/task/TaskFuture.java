/*
 * Once the callable completes, posts its outcome to the shared message handler: a cancel message
 * with null data if the future was cancelled, otherwise a result message.
 */
package com.sohu.auto.buyauto.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {

	final CustomAsyncTask task;

	TaskFuture(CustomAsyncTask t, Callable c) {
		super(c);
		task = t;
	}

	@Override
	protected final void done() {
		Object result = null;
		try {
			// done() runs only after completion, so get() returns without waiting. A failure in
			// doInBackground arrives as an ExecutionException and is rethrown unchecked with its
			// cause. After an interrupt, a null result is still posted.
			result = get();
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", e
							.getCause());
		} catch (CancellationException e) {
			CustomAsyncTask.messageHandler.obtainMessage(CustomAsyncTask.MESSAGE_POST_CANCEL,
					new TaskResult(task, null)).sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException(
					"An error occured while executing " + "doInBackground()", t);
		}
		CustomAsyncTask.messageHandler.obtainMessage(CustomAsyncTask.MESSAGE_POST_RESULT,
				new TaskResult(task, result)).sendToTarget();
	}

}
