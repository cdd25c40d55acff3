/*
 * Keeps the user's saved car styles in a carmodeldetails table, and for a bound user also sends
 * adds and removals to the server. getInstance hands out one shared helper. A save checks tid for
 * an existing row, normalizes refPrice, inserts the row and then reports it. A removal deletes
 * locally before reporting. Reads return at most 30 rows, but saves never trim the table, so rows
 * beyond the first 30 returned stay stored but are not listed.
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

public final class CarModelDetailDatabase extends SQLiteOpenHelper {

	/**
	 * Created on the first getInstance call and reused afterwards, so later contexts are ignored.
	 */
	private static CarModelDetailDatabase instance;

	protected BuyAutoApplication application;

	private CarModelDetailDatabase(Context context, String name) {
		super(context, name, null, 2);
		// The application comes from the first caller's context and must be a BuyAutoApplication.
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two helpers.
	 */
	public static synchronized CarModelDetailDatabase getInstance(
			Context context) {
		Log.e("SaveCarModelDetailsDB", context.getClass().toString());
		if (instance == null) {
			instance = new CarModelDetailDatabase(context, "CarModelDetails.db");
		}
		return instance;
	}

	private void reportAdd(String idUser, String carModelId) {
		// Passes 0 as the first argument, where BrowsingDetailsDatabase passes 1.
		CarStyleIdsRequest request = new CarStyleIdsRequest(0, idUser,
				carModelId);
		RequestManager.getInstance().submit(request,
				new CarModelDetailAddCallback(this), null, null);
	}

	/**
	 * With sub false, up to 30 rows come back in SQLite's default order. With sub true, rows are
	 * sorted by subBrandId and then the first 30 are taken.
	 */
	public List<CarModelDetail> getCarModelDetails(boolean sub) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<CarModelDetail> cs = new ArrayList<CarModelDetail>();
		Cursor cursor = null;
		String sql = "";
		if (!sub) {
			sql = "select * from carmodeldetails limit 30";
			cursor = db.rawQuery(sql, null);
		} else {
			sql = "select * from carmodeldetails order by subBrandId limit 30";
			cursor = db.rawQuery(sql, null);
		}

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CarModelDetail c = new CarModelDetail();
			// Column indexes follow the order of onCreate's create statement.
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
			cs.add(c); // 註：此處加入到LIST裡去！
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cs;
	}

	public void clearCarModelDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes all rows in one transaction and submits no removal reports.
		db.beginTransaction();
		try {
			String sql = "delete from carmodeldetails";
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
	 * Does nothing if car.tid is already stored. Columns 10 to 13 come from model, and model.id
	 * and model.name are written again into subBrandId and subBrandName.
	 */
	public void saveCarModelDetail(CarModel model, CarModelDetail car) {
		if (!existsCarModelDetail(car)) {
			// car.refPrice must not be null. "9.8" becomes "9.8万", while "5-7" is left as is. A
			// value of "null" becomes "null万" and is then replaced by "--".
			if (!car.refPrice.contains("万") && !car.refPrice.contains("-")) {
				car.refPrice = car.refPrice + "万";
			}
			if (car.refPrice.contains("null")) {
				car.refPrice = "--";
			}
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "insert into carmodeldetails values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
					String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
					String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
					String.valueOf(car.logo), String.valueOf(model.id), String.valueOf(model.name),
					String.valueOf(model.brandId), String.valueOf(model.brandName), String.valueOf(model.id),
					String.valueOf(model.name) });
			// Unlike BrowsingDetailsDatabase, nothing is trimmed here, so the table can grow past
			// the 30 rows that the reads return.
			db.close();

			if (application.getBoundUser() != null) {
				reportAdd(application.getBoundUserId(), car.tid);
			}
		}
	}

	/**
	 * Same as saveCarModelDetail, but every column comes from car, with carModelId and
	 * carModelName also filling the sub-brand columns.
	 */
	public void saveCarModelDetailFromDetail(CarModelDetail car) {
		if (!existsCarModelDetail(car)) {
			if (!car.refPrice.contains("万") && !car.refPrice.contains("-")) {
				car.refPrice = car.refPrice + "万";
			}
			if (car.refPrice.contains("null")) {
				car.refPrice = "--";
			}
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "insert into carmodeldetails values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { String.valueOf(car.tid), String.valueOf(car.tname),
					String.valueOf(car.minPrice), String.valueOf(car.modelyear), String.valueOf(car.refPrice),
					String.valueOf(car.pl), String.valueOf(car.dw), String.valueOf(car.bsx),
					String.valueOf(car.logo), String.valueOf(car.carModelId), String.valueOf(car.carModelName),
					String.valueOf(car.brandId), String.valueOf(car.brandName), String.valueOf(car.carModelId),
					String.valueOf(car.carModelName) });
			db.close();

			if (application.getBoundUser() != null) {
				reportAdd(application.getBoundUserId(), car.tid);
			}
		}
	}

	public List<CarModelDetail> getAllCarModelDetails() {
		// The unsorted read, still capped at 30 rows.
		return getCarModelDetails(false);
	}

	public void removeCarModelDetail(CarModelDetail car) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from carmodeldetails where tid=?";
		db.execSQL(sql, new Object[] { String.valueOf(car.tid) });
		db.close();

		if (application.getBoundUser() != null) {
			String idUser = application.getBoundUserId();
			// The removal is reported with 0 as its first argument, matching reportAdd, and the
			// result goes to an EmptyListener.
			CarStyleIdsOptionRequest request = new CarStyleIdsOptionRequest(0,
					idUser, car.tid);
			RequestManager.getInstance().submit(request, new EmptyListener(this),
					null, null);
		}
	}

	public boolean existsCarModelDetail(CarModelDetail car) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from carmodeldetails where tid=?";
		// car.tid is bound directly, without String.valueOf. The result is true when at least one
		// row has that tid.
		Cursor cursor = db.rawQuery(sql, new String[] { car.tid });
		boolean exists = cursor.getCount() != 0;
		cursor.close();
		db.close();
		return exists;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no unique constraint, so only the existsCarModelDetail check keeps tid values
		// unique.
		db.execSQL("create table if not exists carmodeldetails (tid varchar,tname varchar,minPrice varchar,modelyear varchar,refPrice varchar,pl varchar,dw varchar,bsx varchar,logo varchar,carModelId varchar,carModelName varchar,brandId varchar,brandName varchar,subBrandId varchar,subBrandName varchar)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table means an upgrade loses every saved model.
		String sql = "DROP TABLE IF EXISTS carmodeldetails";
		db.execSQL(sql);
		onCreate(db);
	}
}
