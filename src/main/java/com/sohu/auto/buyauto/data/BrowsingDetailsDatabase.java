/*
 * Keeps a local SQLite list of car styles the user has viewed, in one browsingdetails table of
 * fifteen text columns. When a user is bound, it also sends each add and removal to the server. A
 * save checks for an existing row with the same tid, normalizes refPrice, inserts the row, trims
 * the table toward 30 rows and then submits a report. A removal deletes the rows locally and then
 * submits a removal report. Each method that calls getWritableDatabase closes the connection when
 * done, so no connection is kept between calls.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.carstyle.CarStyleIdsOptionRequest;
import com.sohu.auto.buyauto.protocol.carstyle.CarStyleIdsRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class BrowsingDetailsDatabase extends SQLiteOpenHelper {

	/**
	 * Used to check whether a user is bound, and to get that user's id, before each server report.
	 */
	protected BuyAutoApplication application;

	private BrowsingDetailsDatabase(Context context, String name) {
		// Schema version 2. When an existing file has a lower version, onUpgrade drops the table
		// and all stored records are lost.
		super(context, name, null, 2);
		// The application context must be a BuyAutoApplication, or this cast throws
		// ClassCastException.
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	public static BrowsingDetailsDatabase create(Context context) {
		Log.e("BrowsingDetailsDB", context.getClass().toString());
		// Each call builds a new helper, and every helper works on the same BrowsingDetails.db
		// file.
		return new BrowsingDetailsDatabase(context, "BrowsingDetails.db");
	}

	/**
	 * 刪除舊記錄，防止記錄過多（超過30條時刪除一條）
	 */
	private void trimOldData(SQLiteDatabase db) {
		// Removes at most one tid per call. With 31 rows one tid is removed, leaving 30. With 35
		// rows still only one is removed, leaving 34.
		String sql = "select count(*) from browsingdetails";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		Long count = cursor.getLong(0);
		cursor.close();
		if (count > 30) {
			// There is no order by, so the row picked is whichever one SQLite returns first.
			sql = "select tid from browsingdetails limit 1";
			cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			String tid = cursor.getString(0);
			cursor.close();
			Log.e("browser removeOldData", tid);
			sql = "delete from browsingdetails where tid=?";
			db.execSQL(sql, new Object[] { String.valueOf(tid) });

			// The trimmed entry is reported as a removal, just like a user-driven removeBrowsing.
			if (application.getBoundUser() != null) {
				reportBrowsingRemoval(application.getBoundUserId(), tid);
			}
		}
	}

	/**
	 * 汇报添加的浏览记录
	 */
	private void reportBrowsing(String idUser, String carModelId) {
		// The leading 1 goes to the request unchanged. CarModelDetailDatabase passes 0 in the same
		// position.
		CarStyleIdsRequest request = new CarStyleIdsRequest(1, idUser,
				carModelId);
		RequestManager.getInstance().submit(request,
				new BrowsingAddCallback(this), null, null);
	}

	private void reportBrowsingRemoval(String idUser, String carModelId) {
		CarStyleIdsOptionRequest request = new CarStyleIdsOptionRequest(1,
				idUser, carModelId);
		RequestManager.getInstance().submit(request,
				new BrowsingRemoveCallback(this), null, null);
	}

	/**
	 * 重复性检查，检查是否已经存在
	 */
	private boolean hasBrowsingRecord(CarModelDetail car) {
		boolean has = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "select * from browsingdetails where tid=?";
			Cursor cursor = db.rawQuery(sql, new String[] { car.tid });
			has = cursor.getCount() != 0;
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception counts as a found record, so both save methods skip the insert and the
			// report.
			has = true;
		}
		return has;
	}

	/**
	 * 清空
	 */
	public void clearBrowsing() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row in one transaction, and no removal report is submitted for them.
		db.beginTransaction();
		try {
			String sql = "delete from browsingdetails";
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Does nothing when a row with car.tid already exists. Otherwise the first nine columns come
	 * from car, the next four from model, and model.id and model.name are written again into
	 * subBrandId and subBrandName.
	 */
	public void saveBrowsing(CarModel model, CarModelDetail car) {
		if (!hasBrowsingRecord(car)) {
			// car.refPrice must not be null. A bare number gets the 万 unit, so "12.5" becomes
			// "12.5万", while "10-15" and "8万" stay as they are.
			if (!car.refPrice.contains("万") && !car.refPrice.contains("-")) {
				car.refPrice = car.refPrice + "万";
			}
			// This runs after the suffix step, so "null" first becomes "null万" and is then
			// replaced by "--".
			if (car.refPrice.contains("null")) {
				car.refPrice = "--";
			}
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "insert into browsingdetails values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// String.valueOf turns a null field into the text "null", so missing values are stored
			// as that string, not as SQL NULL.
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
					String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
					String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
					String.valueOf(car.logo), String.valueOf(model.id), String.valueOf(model.name),
					String.valueOf(model.brandId), String.valueOf(model.brandName), String.valueOf(model.id),
					String.valueOf(model.name) });
			// Trimming uses the same open connection, so it sees the row just inserted.
			trimOldData(db);
			db.close();

			if (application.getBoundUser() != null) {
				reportBrowsing(application.getBoundUserId(), car.tid);
			}
		}
	}

	/**
	 * Same steps as saveBrowsing, but the model and brand columns come from car itself. carModelId
	 * and carModelName also fill the sub-brand columns.
	 */
	public void saveBrowsingDetail(CarModelDetail car) {
		if (!hasBrowsingRecord(car)) {
			if (!car.refPrice.contains("万") && !car.refPrice.contains("-")) {
				car.refPrice = car.refPrice + "万";
			}
			if (car.refPrice.contains("null")) {
				car.refPrice = "--";
			}
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "insert into browsingdetails values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
					String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
					String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
					String.valueOf(car.logo), String.valueOf(car.carModelId), String.valueOf(car.carModelName),
					String.valueOf(car.brandId), String.valueOf(car.brandName), String.valueOf(car.carModelId),
					String.valueOf(car.carModelName) });
			trimOldData(db);
			db.close();

			if (application.getBoundUser() != null) {
				reportBrowsing(application.getBoundUserId(), car.tid);
			}
		}
	}

	/**
	 * 获取数据
	 */
	public List<CarModelDetail> getBrowsingDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<CarModelDetail> cs = new ArrayList<CarModelDetail>();
		// Returns every stored row sorted by subBrandId. An empty table gives an empty list.
		String sql = "select * from browsingdetails order by subBrandId";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CarModelDetail c = new CarModelDetail();
			// Column indexes follow the column order in onCreate. A schema change must also update
			// these reads and both insert statements.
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
			cs.add(c); 
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cs;
	}

	public void removeBrowsing(CarModelDetail car) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from browsingdetails where tid=?";
		// Deletes every row with car.tid. For a bound user, the removal is then reported even if
		// no row matched.
		db.execSQL(sql, new Object[] { String.valueOf(car.tid) });
		db.close();

		if (application.getBoundUser() != null) {
			reportBrowsingRemoval(application.getBoundUserId(), car.tid);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no key or unique constraint. Unique tid values rely only on hasBrowsingRecord
		// running before each insert.
		db.execSQL("create table if not exists browsingdetails (tid varchar,tname varchar,minPrice varchar,modelyear varchar,refPrice varchar,pl varchar,dw varchar,bsx varchar,logo varchar,carModelId varchar,carModelName varchar,brandId varchar,brandName varchar,subBrandId varchar,subBrandName varchar)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS browsingdetails";
		db.execSQL(sql);
		onCreate(db);
	}
}
