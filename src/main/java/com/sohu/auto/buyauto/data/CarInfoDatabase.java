/*
 * Stores car snapshots in a carinfo table and finds them by carModelDetailId. saveCarInfo inserts
 * only when existsCarInfo finds no row with that id. deleteCarInfo removes by that id, and
 * getAllCarInfo reads every row back by column position. Each method that opens the writable
 * database closes it when done, and nothing is sent to a server.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sohu.auto.buyauto.entitys.CarInfoSaved;

import java.util.ArrayList;
import java.util.List;

/**
 * 車型的快照
 */
public final class CarInfoDatabase extends SQLiteOpenHelper {

	private CarInfoDatabase(Context context, String name) {
		// Schema version 1. Raising it makes onUpgrade drop the table and discard saved snapshots.
		super(context, name, null, 1);
	}

	public static CarInfoDatabase create(Context context) {
		// Each call builds a new helper, and all of them share CarInfoSave.db.
		return new CarInfoDatabase(context, "CarInfoSave.db");
	}

	/**
	 * 獲取所有快照數據
	 **/
	public List<CarInfoSaved> getAllCarInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<CarInfoSaved> cs = new ArrayList<CarInfoSaved>();
		String sql = "select * from carinfo";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		// Values are read by position 0 to 4, in the order of the create statement. An empty table
		// gives an empty list.
		for (int i = 0; i < cursor.getCount(); i++) {
			CarInfoSaved c = new CarInfoSaved();
			c.brand = cursor.getString(0);
			c.year = cursor.getString(1);
			c.des = cursor.getString(2);
			c.carModelDetailId = cursor.getString(3);
			c.img = cursor.getString(4);
			cs.add(c); 
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cs;
	}

	/**
	 * 保存快照數據
	 **/
	public void saveCarInfo(CarInfoSaved car) {
		// existsCarInfo opens and closes its own connection before this method opens another.
		if (!existsCarInfo(car)) {
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "insert into carinfo values (?,?,?,?,?)";
			Log.e("sqlString::::::", sql);
			// String.valueOf stores a null field as the text "null".
			db.execSQL(sql, new Object[] { String.valueOf(car.brand), String.valueOf(car.year),
					String.valueOf(car.des), String.valueOf(car.carModelDetailId), String.valueOf(car.img) });
			db.close();
		}
	}

	/**
	 * 刪除快照數據
	 **/
	public void deleteCarInfo(CarInfoSaved car) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from carinfo where carModelDetailId=?";
		// Removes every row whose carModelDetailId matches, not just the first.
		db.execSQL(sql, new Object[] { String.valueOf(car.carModelDetailId) });
		db.close();
	}

	/**
	 * 判斷快照數據是否存在
	 */
	public boolean existsCarInfo(CarInfoSaved car) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from carinfo where carModelDetailId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { car.carModelDetailId });
		boolean exists = cursor.getCount() != 0;
		cursor.close();
		db.close();
		return exists;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
				"create table if not exists carinfo (brand varchar,year varchar,des varchar,carModelDetailId varchar,img"
						+ "varchar)");
		Log.e("execSQLString::::::",
				"create table if not exists carinfo (brand varchar,year varchar,des varchar,carModelDetailId varchar,img"
						+ "varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table before recreating it, so every upgrade loses all snapshots.
		String sql = "DROP TABLE IF EXISTS carinfo";
		db.execSQL(sql);
		onCreate(db);
	}

}
