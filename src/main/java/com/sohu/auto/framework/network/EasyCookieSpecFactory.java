/*
 * Factory for the cookie policy that RequestExecutor registers as "easy". Each call ignores its
 * parameters and returns a new EasyCookieSpec that refers back to this factory.
 */
package com.sohu.auto.framework.network;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

/**
 * 自定义cookie规范的工厂
 */
final class EasyCookieSpecFactory implements CookieSpecFactory {
	final RequestExecutor executor;

	EasyCookieSpecFactory(RequestExecutor requestExecutor) {
		this.executor = requestExecutor;
	}

	public final CookieSpec newInstance(HttpParams params) {
		return new EasyCookieSpec(this);
	}
}
