/*
 * Receives the result of a saved-model add report from CarModelDetailDatabase; onTaskEnd takes no
 * action on the response.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarModelDetailAddCallback implements ResultListener {

	final CarModelDetailDatabase owner;

	CarModelDetailAddCallback(CarModelDetailDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskEnd(Response response) {

	}
}
