/*
 * Builds a feedback submission: the constructor picks the URL by whether RequestManager has a user
 * id, and stores the content, the contact and a non-null username. getParams then assembles the
 * form pairs from fixed client values, device data from Build, and screen and network details read
 * through the activity's BuyAutoApplication. FeedbackResponse reads the reply.
 */
package com.sohu.auto.buyauto.protocol.more;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class FeedbackRequest extends DownloadRequest {

	private Activity activity;

	private int type;

	private String content;

	private String contact;

	private String username;

	/**
	 * The third argument is stored as contact and sent under "contact".
	 */
	public FeedbackRequest(Activity activity, String content, String contact, String username) {
		// With no user id, appSecret is added to the URL as deviceID.
		if (RequestManager.getInstance().getUserId() != null) {
			// With a user id the URL carries no query string; the device id still goes out in the
			// deviceId pair.
			setUrl("http://mobile.carportal.example/column/feedback.at");
		} else {
			setUrl("http://mobile.carportal.example/column/feedback.at?deviceID=" + RequestManager.getInstance().appSecret);
		}
		this.activity = activity;
		this.content = content;
		this.contact = contact;
		// A null username becomes an empty string, so the username pair never carries null.
		if (username == null) {
			this.username = "";
		} else {
			this.username = username;
		}
		// type is fixed at 0 and sent as the string "0".
		this.type = 0;
	}

	@Override
	public Response createResponse() {
		return new FeedbackResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", String.valueOf(this.type)));
		params.add(new BasicNameValuePair("content", this.content));
		params.add(new BasicNameValuePair("clientname", "buyAuto"));
		params.add(new BasicNameValuePair("version", "3.5"));
		params.add(new BasicNameValuePair("platform", "android"));
		params.add(new BasicNameValuePair("sysversion", Build.VERSION.RELEASE));
		// Screen and network pairs are added only when an activity was given; its application must
		// be a BuyAutoApplication, or the cast throws ClassCastException.
		if (activity != null) {
			BuyAutoApplication myApplication = (BuyAutoApplication) activity.getApplication();
			// Example: width 480 and height 800 give "480X800".
			params.add(new BasicNameValuePair("screen", new StringBuilder().append(myApplication.screenWidth).append("X").append(myApplication.screenHeight).toString()));
			ConnectivityManager con = myApplication.getConnectivityManager();
			NetworkInfo netinfo = con.getActiveNetworkInfo();
			String apnType = null;
			// network is sent only when an active network exists and its type name is non-empty.
			if (netinfo != null) {
				apnType = netinfo.getTypeName();
				if (apnType != null && !apnType.equals("")) {
					params.add(new BasicNameValuePair("network", apnType));
				}
			}
		}
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("deviceId", RequestManager.getInstance().appSecret));
		params.add(new BasicNameValuePair("phoneModel", Build.MODEL));
		params.add(new BasicNameValuePair("contact", contact));
		return params;
	}
}
