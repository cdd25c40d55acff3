/*
 * Stores car models in a local SQLite table of five text columns and reads them back. create
 * builds a helper for the "CarModels.db" file at schema version 1, onCreate makes the table, and
 * onUpgrade drops and rebuilds it, discarding stored rows. loadAll and hasCarModel each open the
 * database, run one query, and close both cursor and database before returning. No method in this
 * class inserts rows.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyauto.entitys.CarModel;

import java.util.ArrayList;
import java.util.List;

public final class CarModelDbHelper extends SQLiteOpenHelper {
	/**
	 * Private, so instances come only from create.
	 */
	private CarModelDbHelper(Context context, String dbname) {
		super(context, dbname, null, 1);
	}

	public static CarModelDbHelper create(Context context) {
		CarModelDbHelper helper = new CarModelDbHelper(context, "CarModels.db");
		return helper;
	}

	final public List<CarModel> loadAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<CarModel> carModels = new ArrayList<CarModel>();
		String sql = "select * from carmodels";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		// The loop runs getCount times from the first row, so an empty table returns an empty list
		// without reading any row.
		for (int i = 0; i < cursor.getCount(); i++) {
			CarModel carModel = new CarModel();
			// id name img priceRange pl
			carModel.id = cursor.getString(0);
			carModel.name = cursor.getString(1);
			carModel.img = cursor.getString(2);
			carModel.priceRange = cursor.getString(3);
			carModel.pl = cursor.getString(4);
			carModels.add(carModel);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return carModels;
	}

	public final boolean hasCarModel(CarModel model) {
		SQLiteDatabase db = getWritableDatabase();
		String sql = "select * from carmodels where id=?";
		boolean exist = false;
		// Only the id is compared, so two models with the same id count as the same entry.
		Cursor cursor = db.rawQuery(sql, new String[] { model.id });
		if (cursor.getCount() != 0) {
			exist = true;
		}
		cursor.close();
		db.close();
		return exist;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists carmodels (id varchar,"
				+ "name varchar," + "img varchar," + "priceRange varchar,"
				+ "pl varchar)";
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS carmodels";
		db.execSQL(sql);
		onCreate(db);
	}

}
