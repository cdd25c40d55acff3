/*
 * Passes the first result of a reverse-geocoding response to ReverseGeocoder's handler as
 * MSG_REGEOCODE_SUCCESS; submitted when useSogou is false.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.protocol.map.RegeocoderResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class RegeocodeRetrySuccessListener implements ResultListener {
	final ReverseGeocoder owner;

	RegeocodeRetrySuccessListener(ReverseGeocoder owner) {
		this.owner = owner;
	}

	@Override
	public final void onTaskEnd(Response response) {
		RegeocoderResponse result = (RegeocoderResponse) response;
		// Each request carries a single point, so the first entry is the address for that point.
		Regeocoder decoder = result.regeocoders.get(0);
		owner.handler.sendMessage(owner.handler.obtainMessage(
				ReverseGeocoder.MSG_REGEOCODE_SUCCESS, decoder));
	}
}
