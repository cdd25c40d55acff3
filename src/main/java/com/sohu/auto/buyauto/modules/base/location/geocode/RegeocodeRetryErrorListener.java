/*
 * Turns a failed reverse-geocoding request into an error message on ReverseGeocoder's handler;
 * used when useSogou is false, as requestRegeocode sets it.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class RegeocodeRetryErrorListener implements TaskCallback {

	final ReverseGeocoder owner;

	RegeocodeRetryErrorListener(ReverseGeocoder owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished(ErrorResponse response, RequestTask requestTask) {
		// Only code 100004 is reported; any other error, or a null response, reaches no
		// RegeocodeListener.
		if(response != null && 100004 == response.getCode()){
			owner.handler.sendMessage(owner.handler.obtainMessage(
					ReverseGeocoder.MSG_REGEOCODE_ERROR, "分析返回结果失败"));
		}
	}
}
