/*
 * Keeps dealer records in a SQLite table of fifteen text columns in "Dealer.db" at schema version
 * 1. create builds the helper, onCreate declares the table, and onUpgrade drops and recreates it,
 * losing any stored dealers. loadAll is the only read path: it opens the database, maps each row
 * into a Dealer, then closes the cursor and database. Nothing here writes rows.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyauto.entitys.Dealer;

import java.util.ArrayList;
import java.util.List;

public final class DealerDbHelper extends SQLiteOpenHelper {
	/**
	 * Private, so callers must go through create.
	 */
	private DealerDbHelper(Context context, String dbname) {
		super(context, dbname, null, 1);
	}

	public static DealerDbHelper create(Context context) {
		DealerDbHelper helper = new DealerDbHelper(context, "Dealer.db");
		return helper;
	}

	final public List<Dealer> loadAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<Dealer> dealers = new ArrayList<Dealer>();
		String sql = "select * from dealer";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		// Iterates getCount rows after moveToFirst; with no rows the loop body never runs and an
		// empty list is returned.
		for (int i = 0; i < cursor.getCount(); i++) {
			Dealer dealer = new Dealer();
			// Indexes 0 to 14 must match the column order in onCreate; adding or reordering a
			// column there shifts every field read below.
			dealer.dealerId = cursor.getString(0);
			dealer.dealerName = cursor.getString(1);
			dealer.address = cursor.getString(2);
			dealer.tel = cursor.getString(3);
			dealer.phone = cursor.getString(4);
			dealer.manId = cursor.getString(5);
			dealer.sellerName = cursor.getString(6);
			dealer.linkman = cursor.getString(7);
			dealer.provinceCode = cursor.getString(8);
			dealer.provinceName = cursor.getString(9);
			dealer.cityCode = cursor.getString(10);
			dealer.cityName = cursor.getString(11);
			dealer.coordinate = cursor.getString(12);
			dealer.dealerType = cursor.getString(13);
			dealer.autoUser = cursor.getString(14);
			
			dealers.add(dealer);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return dealers;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists dealer (dealerId varchar,"
				+ "dealerName varchar," + "address varchar,"
				+ "tel varchar, phone varchar,manId varchar,sellerName varchar,"
				+ "linkman varchar,provinceCode varchar,"
				+ "provinceName varchar,cityCode varchar,cityName varchar,"
				+ "coordinate varchar,dealerType varchar,autoUser varchar)";
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all dealer rows before onCreate rebuilds the empty table.
		String sql = "DROP TABLE IF EXISTS dealer";
		db.execSQL(sql);
		onCreate(db);
	}

}
