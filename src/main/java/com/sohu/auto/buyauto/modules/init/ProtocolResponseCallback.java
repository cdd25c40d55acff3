/*
 * Network result listener that stores the returned string list as the app's quote area codes; a
 * response with null values leaves the earlier codes in place.
 */
package com.sohu.auto.buyauto.modules.init;

import com.sohu.auto.buyauto.protocol.city.StringListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 协议请求回调函数定义
 */
final class ProtocolResponseCallback implements ResultListener {

	final InitActivity activity;

	ProtocolResponseCallback(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(final Response response) {
		// The cast assumes the request produced a StringListResponse; any other response type
		// throws ClassCastException.
		final StringListResponse r = (StringListResponse) response;
		if (r.values != null) {
			activity.app.quoteAreaCodes = r.values;
		}
	}
}
