/*
 * Stores the messages of each price-cut conversation in the "message" table of CutPriceMessage.db,
 * and links messages of type 2 to price orders kept in the priceorder table of
 * CutPriceOrderHelper. Saving a type-2 message first disables the earlier order of the same
 * pid/userId/manId conversation. It then inserts the attached order with isEnable 1, and only then
 * inserts the message row itself. Reading a conversation returns its messages ordered by
 * cutPriceTime, and each type-2 message carries the order found by its curId. Deleting removes the
 * linked orders before the messages, because their curIds are read from the message rows.
 */
package com.sohu.auto.buyauto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;

import java.util.ArrayList;

public final class CutPriceMessageHelper extends SQLiteOpenHelper {

	/**
	 * Kept so that a CutPriceOrderHelper for the second database file can be created whenever an
	 * order row has to be read or written.
	 */
	private Context context;

	private CutPriceMessageHelper(Context context, String name) {
		super(context, name, null, 1);
		this.context = context;
	}

	/**
	 * Returns a new helper on every call rather than a shared one. Each method opens its own
	 * handle and closes it before returning.
	 */
	public static CutPriceMessageHelper getInstance(Context context) {
		return new CutPriceMessageHelper(context, "CutPriceMessage.db");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is varchar, and their order is relied on twice: by the positional insert in
		// saveMessage and by the index-based reads in queryMessages.
		db.execSQL("create table if not exists message (curId varchar,"
				+ "pid varchar,userId varchar,manId varchar,"
				+ "content varchar,soundUrl varchar,marking varchar,"
				+ "cutPriceTime varchar,sellerName varchar,dealerName varchar,"
				+ "dealerType varchar,messType varchar,"
				+ "duration varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all stored messages and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS message");
		onCreate(db);
	}

	public void saveMessage(CutPriceMessage message) {
		// Type 2 marks a message that carries a price order, and only these messages touch the
		// priceorder table.
		if (message.messType == 2) {
			CutPriceOrderHelper helper = CutPriceOrderHelper
					.getInstance(context);
			SQLiteDatabase messageDatabase = getWritableDatabase();
			Cursor curIdCursor = messageDatabase.rawQuery(
					"select curId from message where pid=? and "
							+ "userId=? and manId=? and messType=? ",
					new String[] { message.pid, message.userId, message.manId,
							"2" });
			String curIds = "";
			// On an empty cursor the loop runs zero times, so curIds stays empty and the disabling
			// update below is skipped.
			curIdCursor.moveToFirst();
			for (int i = 0; i < curIdCursor.getCount(); i++) {
				String curId = curIdCursor.getString(0);
				// only the id of the last earlier order is kept
				curIds = curId + ",";
				curIdCursor.moveToNext();
			}
			curIdCursor.close();
			messageDatabase.close();

			// Strips the trailing comma, so a value of "42," becomes "42".
			if (curIds.length() > 0) {
				curIds = curIds.substring(0, curIds.length() - 1);
			}
			Log.e("cutids", curIds);
			// The message table was queried before this call inserts its own row, so the incoming
			// message's curId is never among the ones disabled here.
			if (!curIds.equals("")) {
				SQLiteDatabase database = helper.getWritableDatabase();
				// The single placeholder binds the whole curIds string as one value, so isEnable
				// becomes 0 on the priceorder rows whose curId equals that string.
				database.execSQL("update priceorder set isEnable=0 "
						+ "where curId in (?)", new Object[] { curIds });
				database.close();
			}

			if (message.priceOrder != null) {
				CutPriceOrder priceOrder = message.priceOrder;
				SQLiteDatabase orderDatabase = helper.getWritableDatabase();
				// There are 34 placeholders plus the literal 1, which fills isEnable, the 33rd of
				// the table's 35 columns. priceOrder.other is written to the column named
				// "others".
				orderDatabase.execSQL("insert into priceorder values "
						+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ "?, ?, 1, ?, ?)", new Object[] { priceOrder.curId,
						priceOrder.title, priceOrder.quoteId,
						priceOrder.quotePrice, priceOrder.brandName,
						priceOrder.carTypeName, priceOrder.carStyleName,
						priceOrder.brandId, priceOrder.carTypeId,
						priceOrder.carStyleId, priceOrder.acquisitionTax,
						priceOrder.cartellinoExp, priceOrder.decorateExp,
						priceOrder.lifeInsuranceExp, priceOrder.otherExp,
						priceOrder.otherInfo, priceOrder.pacificInsuranceExp,
						priceOrder.pingAnExp, priceOrder.tax,
						priceOrder.priceInvoice, priceOrder.compulsoryInsurance,
						priceOrder.maintainHour, priceOrder.maintainTime,
						priceOrder.benzineCard, priceOrder.other,
						priceOrder.abateTime, priceOrder.priceM,
						priceOrder.priceN, priceOrder.isCredit,
						priceOrder.isPermutation, priceOrder.isOfferService,
						priceOrder.isNeedAccept, priceOrder.promotionContent,
						priceOrder.distillCarType });
				orderDatabase.close();
			}
		}

		SQLiteDatabase database = getWritableDatabase();
		// Runs for every message type, after any order handling, so an order row already exists
		// when its message becomes readable.
		database.execSQL("insert into message values "
				+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {
				message.curId, message.pid, message.userId, message.manId,
				message.content, message.soundUrl, message.marking,
				message.cutPriceTime, message.sellerName, message.dealerName,
				message.dealerType, message.messType, message.duration });
		database.close();
	}

	/**
	 * Saves the messages one at a time with no surrounding transaction, so a failure part way
	 * leaves the earlier messages stored.
	 */
	public void saveMessages(ArrayList<CutPriceMessage> messages) {
		for (CutPriceMessage message : messages) {
			saveMessage(message);
		}
	}

	/**
	 * Returns an empty list when the conversation has no rows. Because cutPriceTime is varchar,
	 * the sort is by text, not by number.
	 */
	public ArrayList<CutPriceMessage> queryMessages(String pid, String userId,
			String manId) {
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from message where pid=? "
				+ "and userId=? and manId=?  " + " Order By cutPriceTime",
				new String[] { pid, userId, manId });
		ArrayList<CutPriceMessage> messages = new ArrayList<CutPriceMessage>();
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CutPriceMessage cmsg = new CutPriceMessage();
			cmsg.curId = cursor.getString(0);
			cmsg.pid = cursor.getString(1);
			cmsg.userId = cursor.getString(2);
			cmsg.manId = cursor.getString(3);
			cmsg.content = cursor.getString(4);
			cmsg.soundUrl = cursor.getString(5);
			// marking and duration are read as ints from varchar columns, and SQLite converts the
			// stored text when reading.
			cmsg.marking = cursor.getInt(6);
			cmsg.cutPriceTime = cursor.getString(7);
			cmsg.sellerName = cursor.getString(8);
			cmsg.dealerName = cursor.getString(9);
			cmsg.dealerType = cursor.getString(10);
			cmsg.messType = cursor.getInt(11);
			cmsg.duration = cursor.getInt(12);
			// A type-2 message with no matching order row gets a null priceOrder.
			if (cmsg.messType == 2) {
				CutPriceOrderHelper helper = CutPriceOrderHelper
						.getInstance(context);
				SQLiteDatabase orderDatabase = helper.getWritableDatabase();
				Cursor orderCursor = orderDatabase.rawQuery(
						"select * from priceorder where curId=?",
						new String[] { cmsg.curId });
				CutPriceOrder order = null;
				// Only the first row with this curId is used.
				if (orderCursor.getCount() > 0) {
					orderCursor.moveToFirst();
					order = new CutPriceOrder();
					order.curId = orderCursor.getString(0);
					order.title = orderCursor.getString(1);
					order.quoteId = orderCursor.getString(2);
					order.quotePrice = orderCursor.getString(3);
					order.brandName = orderCursor.getString(4);
					order.carTypeName = orderCursor.getString(5);
					order.carStyleName = orderCursor.getString(6);
					order.brandId = orderCursor.getString(7);
					order.carTypeId = orderCursor.getString(8);
					order.carStyleId = orderCursor.getString(9);
					order.acquisitionTax = orderCursor.getString(10);
					order.cartellinoExp = orderCursor.getString(11);
					order.decorateExp = orderCursor.getString(12);
					order.lifeInsuranceExp = orderCursor.getString(13);
					order.otherExp = orderCursor.getString(14);
					order.otherInfo = orderCursor.getString(15);
					order.pacificInsuranceExp = orderCursor.getString(16);
					order.pingAnExp = orderCursor.getString(17);
					order.tax = orderCursor.getString(18);
					order.priceInvoice = orderCursor.getString(19);
					order.compulsoryInsurance = orderCursor.getString(20);
					order.maintainHour = orderCursor.getString(21);
					order.maintainTime = orderCursor.getString(22);
					order.benzineCard = orderCursor.getString(23);
					order.other = orderCursor.getString(24);
					order.abateTime = orderCursor.getString(25);
					order.priceM = orderCursor.getString(26);
					order.priceN = orderCursor.getString(27);
					order.isCredit = orderCursor.getString(28);
					order.isPermutation = orderCursor.getString(29);
					order.isOfferService = orderCursor.getString(30);
					order.isNeedAccept = orderCursor.getString(31);
					// Column 32 is isEnable. It is 1 when the order is saved, 0 after a later
					// order arrives in the same conversation, and 2 after markQuoteInvalid.
					order.enable = orderCursor.getInt(32);
					order.promotionContent = orderCursor.getString(33);
					order.distillCarType = orderCursor.getString(34);
					orderCursor.moveToNext();
				}
				orderCursor.close();
				orderDatabase.close();
				cmsg.priceOrder = order;
			}
			messages.add(cmsg);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return messages;
	}

	/**
	 * Deletes every message of the conversation, but only the type-2 messages have order rows to
	 * remove first.
	 */
	public void deleteMessages(CutPriceObject object) {
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from message where pid=? "
				+ "and userId=? and manId=? and messType=? ", new String[] {
				object.pid, object.userId, object.manId, "2" });
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			String curId = cursor.getString(0);
			SQLiteDatabase orderDatabase = CutPriceOrderHelper.getInstance(
					context).getWritableDatabase();
			orderDatabase.execSQL("delete from priceorder where curId=?",
					new Object[] { curId });
			orderDatabase.close();
			cursor.moveToNext();
		}
		cursor.close();
		// Runs after the cursor loop, because the curIds needed for the order deletions come from
		// these rows.
		database.execSQL("delete from message where pid=? and userId=? "
				+ "and manId=?", new Object[] { object.pid, object.userId,
				object.manId });
		database.close();
	}
}
