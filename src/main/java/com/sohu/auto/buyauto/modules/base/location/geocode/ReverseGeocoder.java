/*
 * Holds one location and the listener for its address lookup. requestRegeocode starts a chain of
 * messages that ReverseGeocoderHandlerCallback runs on the thread that constructed this object.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

public final class ReverseGeocoder {
	/**
	 * Codes 2 to 4 stay clear of LocationTracker's 0 and 1, because this handler also uses
	 * LocationTracker.MSG_SUCCESS as its first step.
	 */
	static final int MSG_REGEOCODE_SUCCESS = 2;
	static final int MSG_REGEOCODE_ERROR = 3;
	static final int MSG_REGEOCODE_REQUEST = 4;

	RegeocodeListener callback;
	Location location;
	private Context context;
	
	boolean useSogou = true;
	Handler handler = new Handler(new ReverseGeocoderHandlerCallback(this));
	
	
	public ReverseGeocoder(Context context, Location location){
		this.context = context;
		this.location = location;
	}
	/**
	 * Throws when location is null. Otherwise it selects the retry listeners and posts the
	 * location for conversion.
	 */
	public final void requestRegeocode(RegeocodeListener listener){
		if(location == null){
			throw new NullPointerException();
		}
		callback = listener;
		useSogou = false;
		handler.sendMessage(handler.obtainMessage(LocationTracker.MSG_SUCCESS, location));
	}
}
