package com.sohu.auto.buyauto.debug;

import android.content.Context;

import java.io.File;

/**
 * The clearing steps of the debug dialog: one file, the cache folder, the databases and the
 * files folder of the app.
 */
final class DebugActions {

	private DebugActions() {
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	static void deleteFile(Context context, File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(context, child);
				}
			}
		}
		file.delete();
	}

	static void clearCache(Context context) {
		deleteChildren(context, context.getCacheDir());
	}

	static void clearData(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	static void clearFiles(Context context) {
		deleteChildren(context, context.getFilesDir());
	}

	private static void deleteChildren(Context context, File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(context, child);
			}
		}
	}
}
