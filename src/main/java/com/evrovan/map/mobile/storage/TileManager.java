/*
 * Exposes a native tile store through static methods. Each public method takes the class lock, so
 * calls from different threads run one at a time. Each logs and then forwards to its native
 * counterpart in TileStorage. The static block loads gnustl_shared before TileStorage, and a
 * failed load stops the class from initializing.
 */
package com.evrovan.map.mobile.storage;

import android.util.Log;

public class TileManager {

	private static String initPath = null;

	public synchronized static Tile getTile(int x, int y, int zoom) {
		// Always passes 0 as the flag argument.
		return getTileV00(0, x, y, zoom);
	}

	public synchronized static void init(String databasePath) {
		Log.d("TileManager", "init");
		init0(databasePath);
		// Recorded only after init0 returns normally, so a throwing init0 leaves the previous path
		// in place.
		initPath = databasePath;
	}

	public synchronized static boolean unPack(String bagName,
			String bagVersion) {
		Log.d("TileManager", "unPack");
		// Passes no callback, so the outcome comes back only through the boolean result.
		return unPack0(bagName, bagVersion, null);
	}

	public synchronized static boolean checkCityFile(String cityFile) {
		Log.d("TileManager", "checkCityFile");
		return checkCityFile0(cityFile);
	}

	public synchronized static byte[] getCityNameFromCityFile(String cityFile) {
		Log.d("TileManager", "getCityNameFromCityFile");
		return getCityNameFromCityFile0(cityFile);
	}

	public synchronized static String getVersionFromCityFile(String cityFile) {
		Log.d("TileManager", "getVersionFromCityFile");
		return getVersionFromCityFile0(cityFile);
	}

	private static native Tile getTileV00(int flag, int x, int y, int zoom);

	private static native void init0(String databasePath);

	private static native boolean unPack0(String bagName, String bagVersion,
			TileUnpackCallback callback);

	private static native boolean checkCityFile0(String cityFile);

	private static native byte[] getCityNameFromCityFile0(String cityFile);

	private static native String getVersionFromCityFile0(String cityFile);

	static {
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("TileStorage");
	}
}
