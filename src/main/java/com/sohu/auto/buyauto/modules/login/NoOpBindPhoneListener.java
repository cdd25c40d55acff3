/*
 * Result listener for BindPhoneActivity requests whose response is ignored; onTaskEnd does
 * nothing, and the held activity is never read here.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class NoOpBindPhoneListener implements ResultListener {
	final BindPhoneActivity bindPhoneActivity;

	NoOpBindPhoneListener(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;
	}

	@Override
	public final void onTaskEnd(Response response) {
	}
}
