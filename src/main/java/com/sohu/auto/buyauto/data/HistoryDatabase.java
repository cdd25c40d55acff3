/*
 * Records which car styles the user viewed in each city, in a history table of nineteen text
 * columns. saveHistory replaces any row with the same tid and city inside a transaction, then
 * reports the view to the server for a bound user. removeHistory deletes by model and city and
 * reports that too. saveAllHistory bulk-inserts a list without replacing rows or reporting. Reads
 * either filter by city or return everything.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.carstyle.CarTypeRequest;
import com.sohu.auto.buyauto.protocol.carstyle.CityCarStyleRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDatabase extends SQLiteOpenHelper {

	protected BuyAutoApplication application;

	private HistoryDatabase(Context context, String name) {
		// Schema version 1. A higher version makes onUpgrade drop the table and lose all history.
		super(context, name, null, 1);
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	public static HistoryDatabase create(Context context) {
		// Each call builds a new helper over History.db.
		return new HistoryDatabase(context, "History.db");
	}

	public List<CarModelDetail> getHistoryByCity(String city) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<CarModelDetail> cs = new ArrayList<CarModelDetail>();
		String sql;
		String[] args = null;
		// TextUtils.isEmpty is true for both null and "", so either one returns every row.
		// getAllHistory relies on this by passing "".
		if (TextUtils.isEmpty(city)) {
			sql = "select * from history";
		} else {
			sql = "select * from history where city=?";
			args = new String[] { city };
		}
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CarModelDetail c = new CarModelDetail();
			// Indexes 0 to 18 follow onCreate's column order, so browseCity is read from the city
			// column.
			c.tid = cursor.getString(0);
			c.tname = cursor.getString(1);
			c.minPrice = cursor.getString(2);
			c.modelyear = cursor.getString(3);
			c.refPrice = cursor.getString(4);
			c.pl = cursor.getString(5);
			c.dw = cursor.getString(6);
			c.bsx = cursor.getString(7);
			c.logo = cursor.getString(8);
			c.carModelId = cursor.getString(9);
			c.carModelName = cursor.getString(10);
			c.brandId = cursor.getString(11);
			c.brandName = cursor.getString(12);
			c.subBrandId = cursor.getString(13);
			c.subBrandName = cursor.getString(14);
			c.browseCity = cursor.getString(15);
			c.browseDate = cursor.getString(16);
			c.flag = cursor.getString(17);
			c.seqId = cursor.getString(18);
			cs.add(c); // 註：此處加入到LIST裡去！
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cs;
	}

	public void clearHistory() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes all rows in one transaction, with no server report.
		db.beginTransaction();
		try {
			String sql = "delete from history";
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void saveHistory(CarModelDetail car, String city) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// Deleting the tid and city pair first keeps one row per pair. Both steps share one
			// transaction, so if the insert fails, the delete is rolled back too.
			String sql = "delete from history where tid=? and city=?";
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(city) });
			sql = "insert into history values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// The city column gets the city argument, not car.browseCity.
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
					String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
					String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
					String.valueOf(car.logo), String.valueOf(car.carModelId), String.valueOf(car.carModelName),
					String.valueOf(car.brandId), String.valueOf(car.brandName), String.valueOf(car.subBrandId),
					String.valueOf(car.subBrandName), String.valueOf(city), String.valueOf(car.browseDate),
					String.valueOf(car.flag), String.valueOf(car.seqId) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}

		// This runs after the finally block, so the report is submitted even when the transaction
		// was rolled back.
		if (application.getBoundUser() != null) {
			CityCarStyleRequest request = new CityCarStyleRequest(city,
					car.carModelId, car.tid, application.getBoundUserId());
			RequestManager.getInstance().submit(request,
					new HistoryAddCallback(this), null, null);
		}
	}

	/**
	 * There is no delete step, so a car whose tid and city already exist gets a second row.
	 * Nothing is reported to the server.
	 */
	public void saveAllHistory(List<CarModelDetail> cars, String city) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			String sql = "insert into history values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// All inserts share one transaction, so any exception rolls back every row from this
			// call. An empty list commits with nothing inserted.
			for (CarModelDetail car : cars) {
				db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
						String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
						String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
						String.valueOf(car.logo), String.valueOf(car.carModelId), String.valueOf(car.carModelName),
						String.valueOf(car.brandId), String.valueOf(car.brandName), String.valueOf(car.subBrandId),
						String.valueOf(car.subBrandName), String.valueOf(city), String.valueOf(car.browseDate),
						String.valueOf(car.flag), String.valueOf(car.seqId) });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<CarModelDetail> getAllHistory() {
		return getHistoryByCity("");
	}

	public void removeHistory(CarModelDetail car, String city) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches carModelId rather than tid. For example, two rows with different tid but the
		// same carModelId and city are both removed.
		String sql = "delete from history where carModelId=? and city=?";
		db.execSQL(sql, new Object[] { String.valueOf(car.carModelId), String.valueOf(city) });
		db.close();

		if (application.getBoundUser() != null) {
			// The removal report carries the city, car.carModelId and the bound user id, and its
			// result goes to HistoryRemoveCallback.
			CarTypeRequest request = new CarTypeRequest(city, car.carModelId,
					application.getBoundUserId());
			RequestManager.getInstance().submit(request,
					new HistoryRemoveCallback(this), null, null);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no key or unique constraint. Only saveHistory's delete step keeps tid and city
		// pairs unique.
		db.execSQL("create table if not exists history (tid varchar,tname varchar,minPrice varchar,modelyear varchar,refPrice varchar,pl varchar,dw varchar,bsx varchar,logo varchar,carModelId varchar,carModelName varchar,brandId varchar,brandName varchar,subBrandId varchar,subBrandName varchar,city varchar,browseDate varchar,flag varchar,seqId varchar)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table, so any upgrade discards stored history before recreating it empty.
		String sql = "DROP TABLE IF EXISTS history";
		db.execSQL(sql);
		onCreate(db);
	}
}
