package com.sohu.auto.buyauto.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This class helps you use the UI thread properly.
 */
public abstract class CustomAsyncTask<Params, Progress, Result> {

	/**
	 * Message codes handled by {@link TaskMessageHandler}.
	 */
	static final int MESSAGE_POST_RESULT = 1;
	static final int MESSAGE_POST_PROGRESS = 2;
	static final int MESSAGE_POST_CANCEL = 3;

	/**
	 * With a queue this large it never fills, so tasks wait in it and the pool stays at the 5 core
	 * threads instead of growing toward 128.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			Integer.MAX_VALUE);
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * Shared by every task in the process. Idle threads above the core size end after 10 seconds.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			5, 128, 10, TimeUnit.SECONDS, workQueue, threadFactory);

	/**
	 * A Handler built with no Looper binds to the thread that loads this class. That must be the
	 * UI thread for the callbacks to run there.
	 */
	static final TaskMessageHandler messageHandler = new TaskMessageHandler();

	/**
	 * Written on the calling thread and the handler thread, so it is volatile to make each write
	 * visible to the other.
	 */
	volatile Status status = Status.PENDING;

	private final ParamsCallable<Params, Result> worker;

	final FutureTask<Result> future;

	public static enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that {@link CustomAsyncTask#onPostExecute(Object)} has finished.
		 */
		FINISHED,
	}

	/**
	 * Creates a new asynchronous task.
	 */
	public CustomAsyncTask() {
		// The future wraps the worker, so the worker must exist first.
		worker = new TaskCallable(this);
		future = new TaskFuture(this, worker);
	}

	/**
	 * Override this method to perform a computation on a background thread. The
	 * specified parameters are the parameters passed to
	 * {@link #execute(Object[])} by the caller of this task.
	 * 
	 * @param params
	 *            The parameters of the task.
	 * 
	 * @return A result, defined by the subclass of this task.
	 * 
	 * @see #onPreExecute()
	 * @see #onPostExecute
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * Runs on the UI thread when a progress message is handled.
	 * 
	 * @see #onPostExecute
	 * @see #doInBackground
	 */
	protected void onPreExecute() {
	}

	/**
	 * <p>
	 * Runs on the UI thread after {@link #doInBackground}. The specified result
	 * is the value returned by {@link #doInBackground}.
	 * </p>
	 * 
	 * <p>
	 * This method won't be invoked if the task was cancelled.
	 * </p>
	 * 
	 * @param result
	 *            The result of the operation computed by {@link #doInBackground}
	 *            .
	 * 
	 * @see #onPreExecute
	 * @see #doInBackground
	 * 
	 *      Never call this.
	 */
	protected void onPostExecute(Result result) {
	}

	/**
	 * <p>
	 * Runs on the UI thread when the task was cancelled.
	 * </p>
	 */
	protected static void onCancelled() {
	}

	/**
	 * Executes the task with the specified parameters. The task returns itself
	 * (this) so that the caller can keep a reference to it.
	 * 
	 * @param params
	 *            The parameters of the task.
	 * 
	 * @return This instance.
	 * 
	 * @throws IllegalStateException
	 *             If the task is already running or has already been
	 *             executed.
	 */
	public final CustomAsyncTask<Params, Progress, Result> execute(
			Params... params) {
		// Only a PENDING task passes this check, so each instance runs at most once.
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task:"
								+ " the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task:"
								+ " the task has already been executed "
								+ "(a task can be executed only once)");
			}
		}
		// Set before submitting so that a second execute call sees RUNNING and throws.
		status = Status.RUNNING;

		// Params are stored before the hand-off to the executor, which makes them visible to the
		// pool thread that calls the worker.
		worker.params = params;
		executor.execute(future);
		return this;
	}

}
