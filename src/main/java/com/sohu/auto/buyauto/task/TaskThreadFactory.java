package com.sohu.auto.buyauto.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker threads of CustomAsyncTask's pool "CustomAsyncTask #n".
 */
final class TaskThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, "CustomAsyncTask #" + count.getAndIncrement());
	}
}
