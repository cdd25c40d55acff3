package com.sohu.auto.buyauto.modules.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks handed to it one after another on a single background thread. stop drops the
 * waiting tasks and interrupts the running one.
 */
public final class TaskQueue {

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public final void execute(Runnable task) {
		executor.execute(task);
	}

	public final void stop() {
		executor.shutdownNow();
	}
}
