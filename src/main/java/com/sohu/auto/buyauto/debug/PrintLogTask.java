/*
 * Run on a worker thread: it clears the old log file, starts logcat writing to LOG_PATH and blocks
 * until the process ends. The process is stored on the manager so it can be stopped from
 * elsewhere.
 */
package com.sohu.auto.buyauto.debug;

import java.io.File;
import java.io.IOException;

/**
 * Runs logcat into DebugManager.LOG_PATH until DebugManager.stopPrintLog destroys the process.
 */
final class PrintLogTask implements Runnable {
	final DebugManager manager;

	PrintLogTask(DebugManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			new File(DebugManager.LOG_PATH).delete();
			// The time format prefixes each line with a timestamp.
			manager.logProcess = Runtime.getRuntime().exec(
					new String[] { "logcat", "-v", "time", "-f", DebugManager.LOG_PATH });
			manager.logProcess.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
