package com.fentetix.mapapi;

import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends an encoded packet of the locator to the location service and reads the fix it answers.
 */
final class RequestHelper {
	static final String LOCATE_URL = "http://api.fentetix.com/engine/api/locate/json";
	private final CellWifiLocator owner;

	RequestHelper(CellWifiLocator owner) {
		this.owner = owner;
	}

	/**
	 * Posts the packet with the app id and api tag. Returns null when the service cannot be reached
	 * or does not answer status "ok" with lon, lat and accuracy.
	 */
	final Location requestLocation(String packet) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(LOCATE_URL + "?appid=" + URLEncoder.encode(owner.appId, "UTF-8")
					+ "&tag=" + URLEncoder.encode(owner.apiTag, "UTF-8")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			OutputStream output = connection.getOutputStream();
			output.write(packet.getBytes("UTF-8"));
			output.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = input.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			input.close();
			JSONObject root = new JSONObject(body.toString("UTF-8"));
			if (!"ok".equals(root.optString("status"))) {
				return null;
			}
			JSONObject response = root.getJSONObject("response");
			Location location = new Location("go2map");
			location.setLongitude(response.getDouble("lon"));
			location.setLatitude(response.getDouble("lat"));
			location.setAccuracy((float) response.getDouble("accuracy"));
			location.setTime(System.currentTimeMillis());
			return location;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
