/*
 * Process-wide debug helper held as an eagerly created singleton. It keeps the print-log flag and
 * the running log process, starts log capture as a PrintLogTask on a cached thread pool, and stops
 * it by destroying that process. The test-versus-production domain choice is a boolean in the
 * "Debug" shared preferences; selectDomain consults it only when GlobalConfig.enabled is set. It
 * also reads the log file as text and opens the debug dialog.
 */
package com.sohu.auto.buyauto.debug;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.config.GlobalConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DebugManager {

	/**
	 * Computed once when the class loads, from the external storage directory.
	 */
	public static final String LOG_PATH = Environment.getExternalStorageDirectory() + "/buyAuto.log";

	private static final DebugManager INSTANCE = new DebugManager();

	private ExecutorService executor = Executors.newCachedThreadPool();

	private DebugManager() {
	}

	public static DebugManager getInstance() {
		return INSTANCE;
	}

	// 用于打印LOG到文件
	private boolean printLogEnabled = false;
	/**
	 * Stays null until something assigns it; stopPrintLog does nothing while it is null.
	 */
	Process logProcess;
	
	/**
	 * Read the file content.
	 */
	public static String read(File file) {
		// Each line read gets a "\n" appended, so a two-line file yields "x\ny\n".
		StringBuilder res = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					res.append(line).append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			// A missing file is only logged, and the method returns an empty string.
			e.printStackTrace();
		}
		return res.toString();
	}
	
	public void setPrintLogEnabled(boolean printLogEnabled) {
		this.printLogEnabled = printLogEnabled;
	}
	
	public boolean isPrintLogEnabled() {
		return printLogEnabled;
	}
	
	public void stopPrintLog() {
		// Destroys the process but leaves the field set and the executor running.
		if (executor != null && logProcess != null) {
			logProcess.destroy();
		}
	}
	
	public void startPrintLog() {
		// Each call submits a new PrintLogTask, so two starts without a stop queue two tasks.
		executor.execute(new PrintLogTask(this));
	}
	
	/**
	 * Returns testValue only when debug is enabled and the test domain is selected.
	 */
	public static String selectDomain(String defaultValue, String testValue) {
		// When debugging is disabled the preference is never read, so release builds always get
		// defaultValue.
		if (!GlobalConfig.enabled) {
			return defaultValue;
		}

		BuyAutoApplication app = BuyAutoApplication.instance;
		if (DebugManager.getInstance().isTestDomain(app)) {
			return testValue;
		} else {
			return defaultValue;
		}
	}

	public static void setTestDomain(Application context, boolean isTestDomain) {
		SharedPreferences prefs = context.getSharedPreferences("Debug", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putBoolean("test_domain", isTestDomain);
		// commit writes synchronously, so a following isTestDomain sees the new value.
		edit.commit();
	}

	public static void showDebugDialog(Context ctx) {
		DebugDialog dialog = new DebugDialog(ctx);
		dialog.show();
	}

	public static boolean isTestDomain(Application context) {
		SharedPreferences prefs = context.getSharedPreferences("Debug", Context.MODE_PRIVATE);
		// With no stored value the test domain is chosen, so a fresh install with debugging
		// enabled makes selectDomain return testValue.
		return prefs.getBoolean("test_domain", true);
	}
}
