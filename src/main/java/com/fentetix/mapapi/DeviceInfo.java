package com.fentetix.mapapi;

/**
 * Phone and network details that CellWifiLocator reads from TelephonyManager and packs into its
 * request.
 */
final class DeviceInfo {
	String deviceId;
	String softwareVersion;
	String line1Number;
	String subscriberId;
	String model;
	String networkCountryIso;
	String networkOperator;
	String networkOperatorName;
	int networkType;
	String simCountryIso;
	String simOperator;
	String simOperatorName;
	String simSerialNumber;
	boolean roaming;
}
