/*
 * Records search terms in "SearchHistory.db" and returns them newest first. Each row has an
 * autoincrement id and a name; addHistory removes any row with the same name and then inserts it
 * again, so each term appears once and a repeated search moves to the top. getHistory reads the
 * names in descending id order. Every method opens the database and closes it before returning.
 */
package com.sohu.auto.buyauto.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDbHelper extends SQLiteOpenHelper {
	private SearchHistoryDbHelper(Context context, String dbname) {
		super(context, dbname, null, 1);
	}

	public static SearchHistoryDbHelper create(Context context) {
		SearchHistoryDbHelper helper = new SearchHistoryDbHelper(context,
				"SearchHistory.db");
		return helper;
	}

	public final List<String> getHistory() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> historyList = new ArrayList<String>();
		// Ids only grow, so descending id puts the latest insert first; column 1 is name.
		String sql = "select * from searchhistory order by id DESC";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			historyList.add(cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return historyList;
	}

	public final void addHistory(String str) {
		SQLiteDatabase db = null;
		db = this.getWritableDatabase();
		// Removing earlier copies first keeps one row per term; with "a" at id 1 and "b" at id 2,
		// adding "a" deletes id 1 and inserts id 3, giving "a", "b".
		String sql = "delete from searchhistory where name=?";
		db.execSQL(sql, new Object[] { str });
		db.close();
		// The delete and the insert run on separate opens, not in one transaction, so a failure
		// between them leaves the term removed.
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", str);
		db.insert("searchhistory", null, values);
		db.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists searchhistory (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name varchar)";
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS searchhistory";
		db.execSQL(sql);
		onCreate(db);
	}

}
