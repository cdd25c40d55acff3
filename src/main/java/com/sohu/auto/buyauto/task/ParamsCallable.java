package com.sohu.auto.buyauto.task;

import java.util.concurrent.Callable;

/**
 * An implementation of {@link Callable} that keeps track of its parameters.
 *
 * @param <Params> The type of the parameters received by this callable.
 * @param <Result> The type of the result returned by the {@link #call()} method.
 */
abstract class ParamsCallable<Params, Result> implements Callable<Result> {
	/**
	 * Set by execute before the callable is submitted, then read by call() on a pool thread.
	 */
	Params[] params;
}
