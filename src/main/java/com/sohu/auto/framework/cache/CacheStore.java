/*
 * Stores and looks up cached responses in the cache table, keyed by URL and optionally by user id.
 * The constructor opens a writable database at once, which runs CacheDbHelper.onCreate the first
 * time, and every method then uses that one handle. RequestManager reaches these methods through
 * its static cache helpers.
 */
package com.sohu.auto.framework.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sohu.auto.framework.model.CacheEntry;

public final class CacheStore {
	private CacheDbHelper dbHelper;
	private SQLiteDatabase database;

	private static String databaseName = "auto.db";
	/**
	 * Raising this makes CacheDbHelper.onUpgrade drop and recreate the table on the next open.
	 */
	private static int databaseVersion = 1;

	public CacheStore(Context context) {
		dbHelper = new CacheDbHelper(this, context, databaseName, databaseVersion);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Deletes every row with this URL, whatever its user id, and returns how many rows were
	 * removed.
	 */
	public final int deleteByUrl(String url) {
		int result = database.delete("cache", "url=?", new String[] { url });
		Log.e("deleteCache", result + "");
		return result;
	}
	
	public final CacheEntry getCache(String queryUrl,String userid) {
		Cursor cursor;
		// With a non-empty user id the lookup matches both URL and user; with a null or empty one
		// it matches the URL for any user. String.valueOf turns a null URL into the text "null".
		// Rows come back newest first by _id.
		if(userid!=null&&!userid.equals(""))
			cursor = database.query("cache", null, "url=? and userid=?", new String[] { String.valueOf(queryUrl), userid }, null, null,
				"_id DESC");
		else 
			cursor = database.query("cache", null, "url=?", new String[] { String.valueOf(queryUrl) }, null, null,
					"_id DESC");
		
		// Only the first, newest row is read; an empty cursor leaves cacheEntry null.
		cursor.moveToFirst();
		CacheEntry cacheEntry = null;
		
		if (!cursor.isAfterLast()) {
			// A row whose url is null also yields null. The userid column is not read back, so the
			// returned entry's userId stays null.
			if(cursor.getString(1)!=null)
			{
				cacheEntry = new CacheEntry();
				cacheEntry.id = cursor.getInt(0);
				cacheEntry.url = cursor.getString(1);
				cacheEntry.request = cursor.getString(2);
				cacheEntry.createDate = cursor.getString(3);
				cacheEntry.response = cursor.getString(4);
				cacheEntry.length=cursor.getInt(5);
			}
		}
		cursor.close();
		return cacheEntry;
	}

	public final Long saveCache(CacheEntry cacheEntry) {
		ContentValues values = new ContentValues();
		values.put("url", cacheEntry.url);
		values.put("request", cacheEntry.request);
		// createDate must be set, since toString is called on it.
		values.put("createDate",cacheEntry.createDate.toString());
		values.put("response", cacheEntry.response);
		values.put("len",cacheEntry.length);
		values.put("userid",cacheEntry.userId);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		Long i=database.insert("cache", "_id", values);
		Log.e("saveCache", ""+i);
		return i;
	}
}
