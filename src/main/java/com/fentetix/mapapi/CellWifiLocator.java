package com.fentetix.mapapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

final class CellWifiLocator {
	Context context;
	private WifiManager.WifiLock wifiLock;
	private WifiManager wifiManager;
	private TelephonyManager telephonyManager;
	ConnectivityManager connectivityManager;
	LocationManager locationManager;

	private String lastEncoded = "";
	Location location = new Location("gps");
	int phoneType = -1;

	private static CellWifiLocator instance;

	static boolean scanWifi = false;
	boolean wifiWasOff = false;
	static int requestCount = 0;

	LocationRecord gpsFix = new LocationRecord();
	LocationRecord networkFix = new LocationRecord();
	private DeviceInfo deviceInfo = new DeviceInfo();
	Vector<GsmCell> gsmCells = new Vector<GsmCell>();
	Vector<CellFix> cdmaCells = new Vector<CellFix>();

	private Vector<WifiInfo> wifiEntries = new Vector<WifiInfo>();

	private PhoneStateListener phoneStateListener = new CellStateListener(this);
	LocationListener gpsListener = new GpsListener(this);
	LocationListener networkListener = new NetworkListener(this);

	boolean mobileConnected = false;
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	boolean gpsRequested = false;
	boolean networkRequested = false;
	private HashMap<LocationListener, ListenerThread> listenerThreads = new HashMap<LocationListener, ListenerThread>();
	@SuppressWarnings({ "unused" })
	private boolean debugMode = false;
	@SuppressWarnings("unused")
	private String debugLog;
	String placeholder = null;
	String appId = "";
	String apiTag = "android_api_v" + Version.getVersion();
	int unusedCounter = 0;
	String label = null;
	RequestHelper helper = null;

	private CellWifiLocator(Context context){
		this.context = context;
		this.helper = new RequestHelper(this);
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "examplemap");
		if (!wifiLock.isHeld()) wifiLock.acquire();
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
		context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		appId = context.getApplicationInfo().packageName + context.getApplicationInfo().name;;
	}

	static CellWifiLocator getInstance(Context context){
		if(instance == null){
			instance = new CellWifiLocator(context);
		}
		return instance;
	}
	private String buildPacket(long time){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(0x03);
		requestCount++;
		baos.write( (byte)((requestCount >> 8) & 0xff) );
		baos.write( (byte)(requestCount & 0xff) );
		baos.write(0x08);
		baos.write(0xC9);
		baos.write(0x00);
		{
			DeviceInfo deviceInfo = this.deviceInfo;
			int fieldCount;
			ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			fieldCount = 0;

			if(deviceInfo.deviceId != null && deviceInfo.deviceId.getBytes().length > 0 && deviceInfo.deviceId.getBytes().length < 255){
				baos2.write(4);
				baos2.write(deviceInfo.deviceId.getBytes().length);
				baos2.write(deviceInfo.deviceId.getBytes(), 0, deviceInfo.deviceId.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.softwareVersion != null && deviceInfo.softwareVersion.getBytes().length > 0 && deviceInfo.softwareVersion.getBytes().length < 255){
				baos2.write(5);
				baos2.write(deviceInfo.softwareVersion.getBytes().length);
				baos2.write(deviceInfo.softwareVersion.getBytes(), 0, deviceInfo.softwareVersion.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.line1Number != null && deviceInfo.line1Number.getBytes().length > 0 && deviceInfo.line1Number.getBytes().length < 255){
				baos2.write(6);
				baos2.write(deviceInfo.line1Number.getBytes().length);
				baos2.write(deviceInfo.line1Number.getBytes(), 0, deviceInfo.line1Number.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.subscriberId != null && deviceInfo.subscriberId.getBytes().length > 0 && deviceInfo.subscriberId.getBytes().length < 255){
				baos2.write(7);
				baos2.write(deviceInfo.subscriberId.getBytes().length);
				baos2.write(deviceInfo.subscriberId.getBytes(), 0, deviceInfo.subscriberId.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.model != null && deviceInfo.model.getBytes().length > 0 && deviceInfo.model.getBytes().length < 255){
				baos2.write(8);
				baos2.write(deviceInfo.model.getBytes().length);
				baos2.write(deviceInfo.model.getBytes(), 0, deviceInfo.model.getBytes().length);
				fieldCount++;
			}

			if(fieldCount != 0){
				baos.write(0x05);
				baos.write(fieldCount);
				baos.write(baos2.toByteArray(), 0, baos2.size());
			}
		}
		{
			DeviceInfo deviceInfo = this.deviceInfo;
			int fieldCount;
			ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			fieldCount = 0;
			if(deviceInfo.networkCountryIso != null && deviceInfo.networkCountryIso.getBytes().length > 0 && deviceInfo.networkCountryIso.getBytes().length < 255){
				baos2.write(3);
				baos2.write(deviceInfo.networkCountryIso.getBytes().length);
				baos2.write(deviceInfo.networkCountryIso.getBytes(), 0, deviceInfo.networkCountryIso.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.networkOperator != null && deviceInfo.networkOperator.getBytes().length > 0 && deviceInfo.networkOperator.getBytes().length < 255){
				baos2.write(4);
				baos2.write(deviceInfo.networkOperator.getBytes().length);
				baos2.write(deviceInfo.networkOperator.getBytes(), 0, deviceInfo.networkOperator.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.networkOperatorName != null && deviceInfo.networkOperatorName.getBytes().length > 0 && deviceInfo.networkOperatorName.getBytes().length < 255){
				baos2.write(5);
				baos2.write(deviceInfo.networkOperatorName.getBytes().length);
				baos2.write(deviceInfo.networkOperatorName.getBytes(), 0, deviceInfo.networkOperatorName.getBytes().length);
				fieldCount++;
			}

			baos2.write(6);
			baos2.write(String.valueOf(deviceInfo.networkType).getBytes().length);
			baos2.write(String.valueOf(deviceInfo.networkType).getBytes(), 0, String.valueOf(deviceInfo.networkType).getBytes().length);
			fieldCount++;

			if(deviceInfo.simCountryIso != null && deviceInfo.simCountryIso.getBytes().length > 0 && deviceInfo.simCountryIso.getBytes().length < 255){
				baos2.write(7);
				baos2.write(deviceInfo.simCountryIso.getBytes().length);
				baos2.write(deviceInfo.simCountryIso.getBytes(), 0, deviceInfo.simCountryIso.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.simOperator != null && deviceInfo.simOperator.getBytes().length > 0 && deviceInfo.simOperator.getBytes().length < 255){
				baos2.write(8);
				baos2.write(deviceInfo.simOperator.getBytes().length);
				baos2.write(deviceInfo.simOperator.getBytes(), 0, deviceInfo.simOperator.getBytes().length);
				fieldCount++;
			}

			if(deviceInfo.simOperatorName != null && deviceInfo.simOperatorName.getBytes().length > 0 && deviceInfo.simOperatorName.getBytes().length < 255){
				baos2.write(9);
				baos2.write(deviceInfo.simOperatorName.getBytes().length);
				baos2.write(deviceInfo.simOperatorName.getBytes(), 0, deviceInfo.simOperatorName.getBytes().length);
				fieldCount++;
			}

			baos2.write(10);
			baos2.write(String.valueOf(deviceInfo.roaming).getBytes().length);
			baos2.write(String.valueOf(deviceInfo.roaming).getBytes(), 0, String.valueOf(deviceInfo.roaming).getBytes().length);
			fieldCount++;

			if(fieldCount != 0){
				baos.write(0x07);
				baos.write(fieldCount);
				baos.write(baos2.toByteArray(), 0, baos2.size());
			}
		}
		{
			int numCells = gsmCells.size();
			if(numCells > 0 && numCells < 0xff){
				baos.write(0x01);
				baos.write((byte)(numCells & 0xff));
				for(GsmCell cell : ((Vector<GsmCell>)gsmCells.clone())) cell.writeTo(baos, time);
			}
			numCells = cdmaCells.size();
			if(numCells > 0 && numCells < 0xff){
				baos.write(0x02);
				baos.write((byte)(numCells & 0xff));
				for(CellFix cell : ((Vector<CellFix>)cdmaCells.clone())) cell.writeTo(baos, time);
			}
		}
		{
			int numWifi = wifiEntries.size();
			if(numWifi > 0 && numWifi < 0xff){
				baos.write(0x03);
				baos.write((byte)(numWifi & 0xff));
				for(WifiInfo wap : ((Vector<WifiInfo>)wifiEntries.clone())){
					if(wap.mac == null || wap.ssid == null) continue;
					baos.write(wap.mac.getBytes().length);
					baos.write(wap.mac.getBytes(), 0, wap.mac.getBytes().length);
					baos.write(wap.ssid.getBytes().length);
					baos.write(wap.ssid.getBytes(), 0, wap.ssid.getBytes().length);
					baos.write( (byte)(wap.rssi >> 24) & 0xff );
					baos.write( (byte)(wap.rssi >> 16) & 0xff );
					baos.write( (byte)(wap.rssi >> 8) & 0xff );
					baos.write( (byte)(wap.rssi & 0xff) );
				}
			}
		}
		if(gpsFix.lat < 100000.0 && gpsFix.lon < 100000.0){
			baos.write(0x06);
			baos.write((byte)0x01);
			gpsFix.writeTo(baos, time);
		}
		if(networkFix.lat < 100000.0 && networkFix.lon < 100000.0){
			baos.write(0x06);
			baos.write((byte)0x02);
			networkFix.writeTo(baos, time);
		}
		{
			// pad the packet to a multiple of 16 bytes
			int boundStatus = baos.size() % 16;
			if(boundStatus != 0){
				for(int i = 0; i < 16 - boundStatus; i++){
					baos.write(0x00);
				}
			}
		}
		byte[] packetBytes = baos.toByteArray();
		try{
			baos.close();
		}catch(IOException e){}
		return PacketCipher.encode(PacketCipher.transform(packetBytes, "PACKET_KEY_PLACEHOLDER"));
	}

	private boolean addListener(long updateFrequency, LocationListener providedListener) {
		if (providedListener == null) {
			throw new IllegalArgumentException("Listener==null.");
		}
		if (updateFrequency < 10L) {
			updateFrequency = 10L;
		}
		if (!wifiLock.isHeld()) wifiLock.acquire();
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (!gpsRequested) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, gpsListener);
				gpsRequested = true;
			}
		}
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			if (!networkRequested) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, networkListener);
				networkRequested = true;
			}
		}
		synchronized (listenerThreads) {
			ListenerThread threadExisting = listenerThreads.get(providedListener);
			if (threadExisting == null) {
				ListenerThread thread = new ListenerThread(this, updateFrequency, providedListener);
				thread.start();
				listenerThreads.put(providedListener, thread);
				return true;
			}
		}
		return false;
	}

	private void collectWifiScan(){
		try{
			if(wifiManager.getScanResults() != null){
				Vector<ScanResult> scansVector = new Vector<ScanResult>();
				scansVector.addAll(wifiManager.getScanResults());
				for(ScanResult result : (Vector<ScanResult>)scansVector.clone()){
					WifiInfo wap = new WifiInfo();
					wap.mac = result.BSSID;
					wap.ssid = result.SSID;
					wap.rssi = result.level;
					wifiEntries.add(wap);
				}
			}
		}catch(Exception e){}
	}
	final String collectAndEncode(){
		long currentTime = System.currentTimeMillis();
		if(deviceInfo.model == null) deviceInfo.model = Build.MODEL;
		if (telephonyManager.getDeviceId() != null) {
			deviceInfo.deviceId = telephonyManager.getDeviceId();
		}
		if (telephonyManager.getDeviceSoftwareVersion() != null) {
			deviceInfo.softwareVersion = "3.2.3";
		}
		if (telephonyManager.getLine1Number() != null) {
			deviceInfo.line1Number = telephonyManager.getLine1Number();
		}
		if (telephonyManager.getNetworkCountryIso() != null) {
			deviceInfo.networkCountryIso = telephonyManager.getNetworkCountryIso();
		}
		if (telephonyManager.getNetworkOperator() != null) {
			deviceInfo.networkOperator = telephonyManager.getNetworkOperator();
		}
		if (telephonyManager.getNetworkOperatorName() != null) {
			deviceInfo.networkOperatorName = telephonyManager.getNetworkOperatorName();
		}
		if (telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
			deviceInfo.networkType = telephonyManager.getNetworkType();
		}
		if (telephonyManager.getSimCountryIso() != null) {
			deviceInfo.simCountryIso = telephonyManager.getSimCountryIso();
		}
		if (telephonyManager.getSimOperator() != null) {
			deviceInfo.simOperator = telephonyManager.getSimOperator();
		}
		if (telephonyManager.getSimOperatorName() != null) {
			deviceInfo.simOperatorName = telephonyManager.getSimOperatorName();
		}
		if (telephonyManager.getSimSerialNumber() != null) {
			deviceInfo.simSerialNumber = telephonyManager.getSimSerialNumber();
		}
		if (telephonyManager.getSubscriberId() != null) {
			deviceInfo.subscriberId = telephonyManager.getSubscriberId();
		}
		deviceInfo.roaming = telephonyManager.isNetworkRoaming();
		wifiEntries.clear();
		wifiWasOff = false;
		if ((scanWifi) && (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED))
			wifiWasOff = true;
		try {
			if (scanWifi) {
				if (wifiWasOff) {
					wifiManager.setWifiEnabled(true);
					collectWifiScan();
				} else {
					wifiManager.startScan();
					collectWifiScan();
				}
			} else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				wifiManager.startScan();
				collectWifiScan();
			}
		} finally {
			if (scanWifi) {
				if (wifiWasOff) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
					}
					wifiManager.setWifiEnabled(false);
				}
			}
		}
		if (debugMode) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("TESTING: " + "No." + requestCount + " GET Location.\n");
			buffer.append("phone model: " + deviceInfo.model + "\n");
			buffer.append("network type = " + telephonyManager.getNetworkType() + "\n");


			Iterator<String> providers = locationManager.getProviders(true).iterator();
			buffer.append("avaible providers =");
			while (providers.hasNext()) {
				buffer.append(providers.next().toString() + ";" + " ");
			}
			buffer.append("\n");
			if (gpsFix.lat < 100000.0D && gpsFix.lon < 100000.0D) {
				buffer.append("lastKnownGpsLocation: " + gpsFix.describe(currentTime));
			}
			if (networkFix.lat < 100000.0D && networkFix.lon < 100000.0D) {
				buffer.append("lastKnownNetworkLocation: " + networkFix.describe(currentTime));
			}
			if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
				buffer.append("phoneType=GSM;" + " ");
				buffer.append("Size=" + gsmCells.size() + "\n");
				Iterator<GsmCell> gsmCellColl = gsmCells.iterator();
				while (gsmCellColl.hasNext()) {
					buffer.append(gsmCellColl.next().describe(currentTime));
				}
			} else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
				buffer.append("phoneType=CDMA;" + " ");
				buffer.append("Size=" + cdmaCells.size() + "\n");
				Iterator<CellFix> cdmaColl = cdmaCells.iterator();
				while (cdmaColl.hasNext()) {
					buffer.append(cdmaColl.next().describe(currentTime));
				}
			}
			Iterator<WifiInfo> wifiColl = wifiEntries.iterator();
			buffer.append("wifi scan time:" + currentTime + ";" + " size=" + wifiEntries.size() + "\n");
			while (wifiColl.hasNext()) {
				buffer.append(wifiColl.next().toString());
			}
			buffer.append("\n");
			List<NeighboringCellInfo> neighborCellList = telephonyManager.getNeighboringCellInfo();
			Iterator<NeighboringCellInfo> neighborCellColl = neighborCellList.iterator();
			buffer.append("NeighboringCell scan time:" + currentTime + ";" + " size=" + neighborCellList.size() + "\n");
			while (neighborCellColl.hasNext()) {
				buffer.append("neighbor cell id: " + neighborCellColl.next().getCid() + "\n");
			}
			debugLog = buffer.toString();
		}


		lastEncoded = buildPacket(currentTime);
		return lastEncoded;
	}

	final boolean requestLocation(LocationListener listener){
		Looper.getMainLooper();
		return addListener(30000L, listener);
	}

	final Location getLocation() {
		return location;
	}
	final boolean removeListener(LocationListener listener){
		boolean last;
		synchronized (listenerThreads)
		{
			last = listenerThreads.isEmpty() || (listenerThreads.size() == 1 && listenerThreads.containsKey(listener));
		}
		if (gpsRequested && last)
		{
			locationManager.removeUpdates(gpsListener);
			gpsRequested = false;
		}
		if (networkRequested && last)
		{
			locationManager.removeUpdates(networkListener);
			networkRequested = false;
		}
		if (last && wifiLock.isHeld()) wifiLock.release();
		synchronized (listenerThreads)
		{
			ListenerThread thread = listenerThreads.remove(listener);
			if (thread != null)
			{
				thread.cancel();
				return true;
			}
		}

		return false;
	}
}
