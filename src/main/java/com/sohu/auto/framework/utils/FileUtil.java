/*
 * Static helpers for reading, writing and copying bitmap files and raw bytes. Failures are logged
 * or printed, then reported through a null or false result instead of being thrown.
 */
package com.sohu.auto.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

	private static final String TAG = "FileUtil";

	/**
	 * Returns null when the file does not exist or decoding fails. Catching Throwable also
	 * swallows errors raised during decoding, such as running out of memory.
	 */
	public static Bitmap readBitmap(String bmpFullPath) {
		Bitmap bmp = null;
		File file = new File(bmpFullPath);
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				try {
					bmp = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Throwable ex) {
				Log.e(TAG, "Exception readBitmap", ex);
			}
		}
		return bmp;
	}

	/**
	 * Replaces any existing file, then writes bmp at quality 80. bmp must be non-null. I/O
	 * failures are only printed, so the caller gets no signal.
	 */
	public static void saveBitmap(Bitmap bmp, String bmpFullPath,
			Bitmap.CompressFormat format) {
		File file = new File(bmpFullPath);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			FileOutputStream output = new FileOutputStream(file);
			try {
				if (bmp.compress(format, 80, output)) {
					output.flush();
				}
			} finally {
				output.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies srcFile to destName in 4096-byte chunks and overwrites the destination. Returns false
	 * if either file cannot be opened, or if any read, write or close fails.
	 */
	public static boolean copyFile(File srcFile, String destName) {
		boolean copied = true;
		try {
			FileInputStream ist = new FileInputStream(srcFile);
			FileOutputStream ost;
			try {
				ost = new FileOutputStream(destName);
			} catch (FileNotFoundException e) {
				// The input stream is already open at this point, so it is closed before
				// rethrowing to the outer handler, which returns false.
				try {
					ist.close();
				} catch (IOException ignored) {
				}
				throw e;
			}
			byte[] buffer = new byte[4096];
			try {
				int count;
				while ((count = ist.read(buffer)) != -1) {
					ost.write(buffer, 0, count);
				}
			} catch (IOException e) {
				e.printStackTrace();
				copied = false;
			} finally {
				try {
					ost.flush();
					ost.close();
				} catch (IOException e) {
					e.printStackTrace();
					copied = false;
				}
				try {
					ist.close();
				} catch (IOException e) {
					e.printStackTrace();
					copied = false;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return copied;
	}

}
