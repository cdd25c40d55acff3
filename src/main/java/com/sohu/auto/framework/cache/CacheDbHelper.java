/*
 * Defines the SQLite schema for the response cache: one table named cache. The table is created on
 * first open and dropped and rebuilt on any version change, so an upgrade discards every cached
 * row.
 */
package com.sohu.auto.framework.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class CacheDbHelper extends SQLiteOpenHelper {
	final CacheStore store;

	public CacheDbHelper(CacheStore store, Context context, String name, int version) {
		super(context, name, null, version);
		this.store = store;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		// CacheStore.getCache reads columns by position, so this order matters: _id, url, request,
		// createDate, response and len are indexes 0 to 5.
		database.execSQL("CREATE TABLE IF NOT EXISTS cache(_id integer primary key,url varchar,request varchar,createDate varchar,response blob,len integer, userid varchar )");
		Log.e("Database", "onCreate");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS cache");
		onCreate(database);
		Log.e("Database", "onUpgrade");
	}

}
