package com.sohu.auto.framework.model;

/**
 * A request that names the code of the status text shown while it runs.
 */
public interface CodeRequest {
	public String getErrorCode();
}
