/*
 * Records, for the city code held by the application object, the time the city was last saved in
 * HistoryCity.db, as epoch milliseconds in text. isExpired reports true when no row exists for
 * that city or the saved time falls on an earlier calendar date. saveCurrentCity replaces the
 * city's row with the current time, and clearCities empties the table. Each method reads
 * application.cityCode when it is called.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sohu.auto.buyauto.BuyAutoApplication;

import java.util.Calendar;

public final class HistoryCityHelper extends SQLiteOpenHelper {

	protected BuyAutoApplication application;

	private HistoryCityHelper(Context context, String name) {
		super(context, name, null, 1);
		// The cast throws ClassCastException when the application context is not a
		// BuyAutoApplication.
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	public static HistoryCityHelper getInstance(Context context) {
		// Logs the caller's class on every call.
		Log.e("HistoryCityDB", context.getClass().toString());
		return new HistoryCityHelper(context, "HistoryCity.db");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists historycity (cityCode varchar,"
				+ "updateTime varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards the whole city history.
		db.execSQL("DROP TABLE IF EXISTS historycity");
		onCreate(db);
	}

	public void clearCities() {
		SQLiteDatabase database = getWritableDatabase();
		// The delete runs in a transaction. When it throws, the transaction ends without being
		// marked successful and is rolled back, and the exception is printed, not rethrown.
		database.beginTransaction();
		try {
			database.execSQL("delete from historycity");
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * Returns true when the current city has no stored row.
	 */
	public boolean isExpired() {
		if (hasCurrentCity()) {
			SQLiteDatabase database2 = getWritableDatabase();
			Cursor cursor2 = database2.rawQuery("select * "
					+ "from historycity where cityCode=?",
					new String[] { String.valueOf(application.cityCode) });
			if (!cursor2.moveToFirst()) {
				cursor2.close();
				database2.close();
				return true;
			}
			// Column 1 is updateTime. A missing row was handled just above.
			String updateTime = cursor2.getString(1);
			try {
				// A stored time that cannot be parsed is caught below, and the method then returns
				// false.
				long times = Long.parseLong(updateTime);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(times);
				int yearCurrent = cal.get(Calendar.YEAR);
				int monthCurrent = cal.get(Calendar.MONTH);
				int dayCurrent = cal.get(Calendar.DAY_OF_MONTH);

				cal.setTimeInMillis(System.currentTimeMillis());
				int yearSave = cal.get(Calendar.YEAR);
				int monthSave = cal.get(Calendar.MONTH);
				int daySave = cal.get(Calendar.DAY_OF_MONTH);
				// Year, month and day are each compared on their own. A stored day of 20 and a
				// current day of 21 in the same month give true, while the same day gives false.
				if (yearSave > yearCurrent || monthSave > monthCurrent
						|| daySave > dayCurrent) {
					cursor2.close();
					database2.close();
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor2.close();
			database2.close();
			return false;
		}
		return true;
	}

	private boolean hasCurrentCity() {
		try {
			boolean has = false;
			SQLiteDatabase database = getWritableDatabase();
			Cursor cursor = database.rawQuery("select * from historycity "
					+ "where cityCode=?",
					new String[] { application.cityCode });
			has = cursor.getCount() != 0;
			cursor.close();
			database.close();
			return has;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, in which case the city is reported as present.
		return true;
	}

	public void saveCurrentCity() {
		try {
			// Deleting before inserting keeps at most one row per city code.
			if (hasCurrentCity()) {
				SQLiteDatabase database = getWritableDatabase();
				database.execSQL("delete from historycity where cityCode=?",
						new Object[] { String.valueOf(application.cityCode) });
				database.close();
			}
			SQLiteDatabase database = getWritableDatabase();
			database.execSQL("insert into historycity values " + "(?, ?)",
					new Object[] { String.valueOf(application.cityCode),
							String.valueOf(System.currentTimeMillis()) });
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
