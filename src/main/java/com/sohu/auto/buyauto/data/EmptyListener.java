/*
 * Result listener that keeps a CarModelDetailDatabase reference and ignores every response passed
 * to onTaskEnd.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class EmptyListener implements ResultListener {
	final CarModelDetailDatabase database;

	EmptyListener(CarModelDetailDatabase database) {
		this.database = database;
	}

	@Override
	public final void onTaskEnd(Response resp) {

	}

}
