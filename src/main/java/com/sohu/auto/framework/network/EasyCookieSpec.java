/*
 * Cookie spec that keeps BrowserCompatSpec's parsing and matching but makes validate do nothing,
 * so no cookie is rejected at validation.
 */
package com.sohu.auto.framework.network;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

/**
 * 自定义cookie规范
 */
final class EasyCookieSpec extends BrowserCompatSpec {
	final EasyCookieSpecFactory factory;
	
	EasyCookieSpec(EasyCookieSpecFactory easyCookieSpecFactory) {
		this.factory = easyCookieSpecFactory;
	}

	/**
	 * 不对cookie做校验
	 */
	@Override
	public final void validate(Cookie cookie, CookieOrigin origin) {
	}
}
