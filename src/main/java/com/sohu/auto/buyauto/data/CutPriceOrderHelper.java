/*
 * Owns the priceorder table in CutPriceOrder.db, which holds one row per price order keyed by
 * curId. CutPriceMessageHelper inserts, reads and deletes these rows directly through this
 * helper's database. isEnable is 1 for the current order of a conversation, 0 once a later one
 * replaces it, and 2 after markQuoteInvalid. Every call creates a new helper.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CutPriceOrderHelper extends SQLiteOpenHelper {

	private CutPriceOrderHelper(Context context, String name) {
		super(context, name, null, 2);
	}

	public static CutPriceOrderHelper getInstance(Context context) {
		return new CutPriceOrderHelper(context, "CutPriceOrder.db");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There are 35 columns, and their order must match the positional insert in
		// CutPriceMessageHelper.saveMessage and its index-based reads.
		db.execSQL("create table if not exists priceorder (curId varchar,title varchar,"
				+ "quoteId varchar,quotePrice varchar,"
				+ "brandName varchar,carTypeName varchar,"
				+ "carStyleName varchar,brandId varchar,"
				+ "carTypeId varchar,carStyleId varchar,"
				+ "acquisitionTax varchar,cartellinoExp varchar,"
				+ "decorateExp varchar,lifeInsuranceExp varchar,"
				+ "otherExp varchar,otherInfo varchar,pacificInsuranceExp varchar,"
				+ "pingAnExp varchar,tax varchar,priceInvoice varchar,"
				+ "compulsoryInsurance varchar,maintainHour varchar,maintainTime varchar,"
				+ "benzineCard varchar,others varchar,abateTime varchar,priceM varchar,"
				+ "priceN varchar,isCredit varchar,isPermutation varchar,"
				+ "isOfferService varchar,isNeedAccept varchar,isEnable int,promotionContent varchar,distillCarType varchar)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Adds distillCarType to tables created at version 1. Any other version pair leaves the
		// schema unchanged.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("alter table priceorder add distillCarType varchar");
		}
	}

	/**
	 * Sets isEnable to 2 on every order with this quoteId, in whatever conversation it belongs to.
	 */
	public void markQuoteInvalid(String quoteId) {
		SQLiteDatabase database = getWritableDatabase();
		database.execSQL("update priceorder set isEnable=2 where quoteId=?",
				new Object[] { quoteId });
		database.close();
	}
}
