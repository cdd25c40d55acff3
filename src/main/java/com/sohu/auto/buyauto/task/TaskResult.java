package com.sohu.auto.buyauto.task;

/**
 * Pairs a task with the values posted for it to the handler.
 */
final class TaskResult<Data> {

	final CustomAsyncTask task;

	final Data[] data;

	TaskResult(CustomAsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}

}
