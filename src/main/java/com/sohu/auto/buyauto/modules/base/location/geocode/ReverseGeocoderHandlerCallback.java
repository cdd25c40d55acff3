/*
 * Runs reverse geocoding as a chain of messages on ReverseGeocoder's handler. First the location
 * is converted to a Mercator point. Then the point is submitted as a request, and the success or
 * error that the request listeners post back is passed to the owner's callback. Each step posts
 * the next message rather than calling it, so every step runs in its own handler turn.
 */
package com.sohu.auto.buyauto.modules.base.location.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.fentetix.mapapi.CoordinateConverter;
import com.fentetix.mapapi.GeoLocation;
import com.fentetix.mapapi.GeoPoint;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.protocol.map.SogouRegeocoderRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

final class ReverseGeocoderHandlerCallback implements Handler.Callback {
	final ReverseGeocoder owner;
	ReverseGeocoderHandlerCallback(ReverseGeocoder owner){
		this.owner = owner;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case LocationTracker.MSG_SUCCESS:
			Location location = (Location) msg.obj;
			System.out.println("location : " + location.toString());
			// Latitude is passed to GeoLocation first. Each degree value is scaled by 1e6 and
			// truncated to int, so 39.5 becomes 39500000.
			double[] pGeo = {location.getLongitude(), location.getLatitude()};
			// convert the geographic coordinate to the map's Mercator point
			GeoPoint pointMer = CoordinateConverter.toMercator(new GeoLocation((int) (pGeo[1] * 1e6),
					(int) (pGeo[0] * 1e6)));
			System.out.println("pointMer : " + pointMer.toString());
			owner.handler.sendMessage(owner.handler.obtainMessage(ReverseGeocoder.MSG_REGEOCODE_REQUEST, pointMer));
			break;
		case ReverseGeocoder.MSG_REGEOCODE_REQUEST:
			List<GeoPoint> points = new ArrayList<GeoPoint>();
			points.add((GeoPoint) msg.obj);
			// useSogou picks the listener pair; requestRegeocode sets it false, which selects the
			// retry listeners.
			if(owner.useSogou){
				RequestManager.getInstance().submit(
						new SogouRegeocoderRequest(points, SogouRegeocoderRequest.Type.SOGOU_COORDINATE, "YOUR_SOGOU_API_KEY"),
						new RegeocodeSuccessListener(owner), 
						new RegeocodeErrorListener(owner));
			}else if ( !owner.useSogou) {
				RequestManager.getInstance().submit(
						new SogouRegeocoderRequest(points, SogouRegeocoderRequest.Type.SOGOU_COORDINATE, "YOUR_SOGOU_API_KEY"),
						new RegeocodeRetrySuccessListener(owner), 
						new RegeocodeRetryErrorListener(owner),
						null);
			}
			break;
		case ReverseGeocoder.MSG_REGEOCODE_SUCCESS:
			if(owner.callback != null){
				// Reports owner.location, the location given to the constructor, together with the
				// address.
				owner.callback.onRegeocodeSuccess(owner.location, (Regeocoder) msg.obj);
			}
			break;
		case ReverseGeocoder.MSG_REGEOCODE_ERROR:
			if(owner.callback != null){
				owner.callback.onRegeocodeError((String) msg.obj);
			}
			break;
		}
		// Returning false also lets the Handler's own handleMessage run.
		return false;
	}

}
