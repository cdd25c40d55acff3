package com.sohu.auto.buyauto.task;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches task messages: a result message calls onPostExecute and then marks the task FINISHED,
 * the progress code calls onPreExecute, and cancel calls onCancelled.
 */
final class TaskMessageHandler extends Handler {
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void handleMessage(Message msg) {
		TaskResult taskResult = (TaskResult) msg.obj;
		switch (msg.what) {
		case CustomAsyncTask.MESSAGE_POST_RESULT:
			CustomAsyncTask task = taskResult.task;
			// data[0] is the single result that TaskFuture packed. A cancelled future yields null
			// instead.
			task.onPostExecute(task.future.isCancelled() ? null : taskResult.data[0]);
			task.status = CustomAsyncTask.Status.FINISHED;
			break;
		case CustomAsyncTask.MESSAGE_POST_PROGRESS:
			taskResult.task.onPreExecute();
			break;
		case CustomAsyncTask.MESSAGE_POST_CANCEL:
			taskResult.task.onCancelled();
			break;
		}
	}
}
