/*
 * Keeps one summary row per conversation, keyed by pid, userId and manId, in the cutpriceobject
 * table of CutPrice.db. The row holds the unread count messCount and the latest message text and
 * time. Saving inserts a new row, or for an existing key adds the incoming messCount to the stored
 * one and refreshes message, sellerName, icon and cutPriceTime. saveObjects also passes each
 * object's items to CutPriceMessageHelper, while listing and finding attach those messages back.
 * Lookups by user also match rows whose userId is 0.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyauto.entitys.CutPriceObject;

import java.util.ArrayList;
import java.util.List;

public final class CutPriceObjectHelper extends SQLiteOpenHelper {

	private Context context;

	private CutPriceObjectHelper(Context context, String name) {
		// Schema version 2. onUpgrade adds messType to tables created at version 1.
		super(context, name, null, 2);
		this.context = context;
	}

	public static CutPriceObjectHelper getInstance(Context context) {
		return new CutPriceObjectHelper(context, "CutPrice.db");
	}

	// 1->2增加了字段messType
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The 14 columns must stay in this order, because inserts bind values by position and the
		// list and find methods read them by index.
		db.execSQL("create table if not exists cutpriceobject (pid varchar,userId varchar,"
				+ "manId varchar,brandName varchar,carTypeName varchar,carStyleName varchar,"
				+ "sellerName varchar,messCount varchar,cutPriceTime varchar,"
				+ "message varchar,icon varchar,userPhone varchar,carStyleId varchar,messType varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from 1 to 2 changes the schema, and any other version pair leaves the
		// table as it is.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("alter table cutpriceobject add messType varchar");
		}
	}

	/**
	 * Removes the summary row first, then the conversation's messages, and through the message
	 * helper its type-2 orders too.
	 */
	public void deleteObject(CutPriceObject object) {
		SQLiteDatabase database = getWritableDatabase();
		database.execSQL("delete from cutpriceobject where pid=?"
				+ " " + "and userId=? and manId=?", new Object[] {
				object.pid, object.userId, object.manId });
		database.close();
		CutPriceMessageHelper messageHelper = CutPriceMessageHelper
				.getInstance(context);
		messageHelper.deleteMessages(object);
	}

	/**
	 * Unlike saveObjects, this method does not store object.items.
	 */
	public void saveObject(CutPriceObject object) {

		if (!hasObject(object)) {
			SQLiteDatabase database = getWritableDatabase();
			database.execSQL("insert into cutpriceobject values "
					+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { object.pid, object.userId, object.manId,
							object.brandName, object.carTypeName,
							object.carStyleName, object.sellerName,
							object.messCount, object.cutPriceTime,
							object.message, object.icon, object.userPhone,
							object.carStyleId, object.messType });
			database.close();
		} else {
			// An existing row keeps the brandName, carTypeName, carStyleName, userPhone,
			// carStyleId and messType it was first inserted with.
			updateMessCount(object);
			updateObject(object);
		}
	}

	public void saveObjects(List<CutPriceObject> objects) {
		for (CutPriceObject object : objects) {
			if (!hasObject(object)) {
				SQLiteDatabase database = getWritableDatabase();
				database.execSQL("insert into cutpriceobject values "
						+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { object.pid, object.userId,
								object.manId, object.brandName,
								object.carTypeName, object.carStyleName,
								object.sellerName, object.messCount,
								object.cutPriceTime, object.message,
								object.icon, object.userPhone,
								object.carStyleId, object.messType });
				database.close();
			} else {
				updateMessCount(object);
				updateObject(object);
			}

			// Runs for every object, whether it was inserted or updated. A for-each over a null
			// items list throws NullPointerException.
			CutPriceMessageHelper cutPriceMessageHelper = CutPriceMessageHelper
					.getInstance(context);
			cutPriceMessageHelper.saveMessages(object.items);
		}
	}

	/**
	 * Adds messCount over all rows for this user plus rows with userId 0. Rows holding 3 and 2
	 * give 5, and no rows give 0.
	 */
	public int countMessages(String userId) {
		int count = 0;
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery("select messCount from "
				+ "cutpriceobject where userId in(0, ?) ",
				new String[] { userId });
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			int messCount = cursor.getInt(0);
			count += messCount;
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return count;
	}

	/**
	 * 判断是否已经已经存在
	 */
	private boolean hasObject(CutPriceObject object) {
		SQLiteDatabase database = getWritableDatabase();

		// The same key that saveObject, the update methods and deleteObject use to match a
		// conversation.
		Cursor cursor = database.rawQuery("select * from cutpriceobject where pid=?"
				+ " and userId=? and manId=? ", new String[] { object.pid,
				object.userId, object.manId });

		boolean result = cursor.getCount() != 0;
		cursor.close();
		database.close();

		return result;
	}

	/**
	 * 更新未接消息条数
	 */
	private void updateMessCount(CutPriceObject object) {
		int messCount = 0;

		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery("select messCount from "
				+ "cutpriceobject where userId=? and pid=? " + "and manId=? ",
				new String[] { object.userId, object.pid, object.manId });
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			// Sums over every row with this key, so duplicate rows are added together. A stored 3
			// plus an incoming object.messCount of 2 writes 5.
			messCount += cursor.getInt(0);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();

		SQLiteDatabase database2 = getWritableDatabase();
		messCount = messCount + object.messCount;
		// The new count is placed into the SQL as quoted text, so the column holds a string such
		// as '5'.
		database2.execSQL("update cutpriceobject set messCount='" + messCount
				+ "' where pid=? and userId=? and manId=?", new Object[] {
				object.pid, object.userId, object.manId });
		database2.close();
	}

	/**
	 * 更新当前实体店
	 */
	private void updateObject(CutPriceObject object) {
		SQLiteDatabase database = getWritableDatabase();
		// Changes only these four columns, and the unread count is handled separately by
		// updateMessCount.
		database.execSQL("update cutpriceobject set message=?, "
				+ "sellerName=?, " + "icon=?, " + "cutPriceTime=? "
				+ "where pid=? and userId=? and " + "manId=?", new Object[] {
				object.message, object.sellerName, object.icon,
				object.cutPriceTime, object.pid, object.userId, object.manId });
		database.close();
	}

	/**
	 * Sets the unread count to 0 without touching the stored messages.
	 */
	public void resetMessCount(CutPriceObject object) {
		SQLiteDatabase database = getWritableDatabase();
		database.execSQL("update cutpriceobject set messCount='0' where pid=?"
				+ " and userId=? and manId=?", new Object[] { object.pid,
				object.userId, object.manId });
		database.close();
	}

	/**
	 * Newest first, by the text order of cutPriceTime, and each row is filled with its messages
	 * through a separate query.
	 */
	public List<CutPriceObject> listObjects(String userId) {
		SQLiteDatabase database = getWritableDatabase();
		List<CutPriceObject> objects = new ArrayList<CutPriceObject>();
		Cursor cursor = database.rawQuery("select * from cutpriceobject where "
				+ "userId in(0, ?) Order By cutPriceTime Desc",
				new String[] { userId });

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CutPriceObject object = new CutPriceObject();
			object.pid = cursor.getString(0);
			object.userId = cursor.getString(1);
			object.manId = cursor.getString(2);
			object.brandName = cursor.getString(3);
			object.carTypeName = cursor.getString(4);
			object.carStyleName = cursor.getString(5);
			object.sellerName = cursor.getString(6);
			object.messCount = cursor.getInt(7);
			object.cutPriceTime = cursor.getString(8);
			object.message = cursor.getString(9);
			object.icon = cursor.getString(10);
			object.userPhone = cursor.getString(11);
			object.carStyleId = cursor.getString(12);
			object.messType = cursor.getInt(13);

			CutPriceMessageHelper messageHelper = CutPriceMessageHelper
					.getInstance(context);
			object.items = messageHelper.queryMessages(object.pid,
					object.userId, object.manId);

			objects.add(object);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return objects;
	}

	/**
	 * Returns null when nothing matches, and only the first row when several do.
	 */
	public CutPriceObject findObject(String pid, String userId, String manId) {
		SQLiteDatabase database = getWritableDatabase();
		CutPriceObject object = null;
		Cursor cursor = database.rawQuery("select * from cutpriceobject "
				+ "where pid=? and userId in(0, ?) and manId=? ",
				new String[] { pid, userId, manId });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			object = new CutPriceObject();
			object.pid = cursor.getString(0);
			object.userId = cursor.getString(1);
			object.manId = cursor.getString(2);
			object.brandName = cursor.getString(3);
			object.carTypeName = cursor.getString(4);
			object.carStyleName = cursor.getString(5);
			object.sellerName = cursor.getString(6);
			object.messCount = cursor.getInt(7);
			object.cutPriceTime = cursor.getString(8);
			object.message = cursor.getString(9);
			object.icon = cursor.getString(10);
			object.userPhone = cursor.getString(11);
			object.carStyleId = cursor.getString(12);
			object.messType = cursor.getInt(13);

			CutPriceMessageHelper messageHelper = CutPriceMessageHelper
					.getInstance(context);
			// Messages are queried with the userId argument rather than the row's, so a row
			// matched through userId 0 gets the messages stored under the caller's userId.
			object.items = messageHelper.queryMessages(pid, userId, manId);
		}
		cursor.close();
		database.close();
		return object;
	}

}
