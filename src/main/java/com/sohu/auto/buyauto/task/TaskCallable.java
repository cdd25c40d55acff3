/*
 * Runs the owning task's doInBackground on a pool thread, at background priority, with the params
 * that execute stored.
 */
package com.sohu.auto.buyauto.task;

import android.os.Process;

final class TaskCallable extends ParamsCallable {

	final CustomAsyncTask task;

	TaskCallable(CustomAsyncTask t) {
		task = t;
	}

	@Override
	public final Object call() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return this.task.doInBackground((Object[]) this.params);
	}

}
