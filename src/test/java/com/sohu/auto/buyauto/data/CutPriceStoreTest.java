/*
 * Tests the cut-price stores. CutPriceObjectHelper merges pushed conversations keyed by pid,
 * userId and manId, adds up unread counts and keeps messages with their quote orders.
 * CutPriceOrderHelper marks a quote invalid. Deleting a conversation also removes its messages,
 * and a conversation with userId "0" is found for any user.
 */
package com.sohu.auto.buyauto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CutPriceStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The preview text embeds the time, so the stored preview shows which push supplied it.
	 */
	private static CutPriceObject conversation(int messCount, String time, CutPriceMessage... items) {
		CutPriceObject o = new CutPriceObject();
		o.pid = "p1";
		o.userId = "u1";
		o.manId = "m1";
		o.sellerName = "seller";
		o.message = "latest " + time;
		o.cutPriceTime = time;
		o.messCount = messCount;
		o.items = new ArrayList<CutPriceMessage>();
		for (CutPriceMessage m : items) {
			o.items.add(m);
		}
		return o;
	}

	/**
	 * A non-null quoteId makes the message type 2 with an order sharing its curId; null gives a
	 * plain message with no order.
	 */
	private static CutPriceMessage message(String curId, String time, String quoteId) {
		CutPriceMessage m = new CutPriceMessage();
		m.curId = curId;
		m.pid = "p1";
		m.userId = "u1";
		m.manId = "m1";
		m.content = "text " + curId;
		m.cutPriceTime = time;
		if (quoteId != null) {
			m.messType = 2;
			m.priceOrder = new CutPriceOrder();
			m.priceOrder.curId = curId;
			m.priceOrder.quoteId = quoteId;
			m.priceOrder.quotePrice = "12.5";
		}
		return m;
	}

	@Test
	public void pushedConversationIsStoredWithItsMessagesAndOrders() {
		CutPriceObjectHelper objects = CutPriceObjectHelper.getInstance(context);
		List<CutPriceObject> push = new ArrayList<CutPriceObject>();
		push.add(conversation(2, "2014-01-01 10:00", message("c1", "2014-01-01 10:00", null),
				message("c2", "2014-01-01 10:01", "q1")));
		objects.saveObjects(push);
		push.clear();
		push.add(conversation(1, "2014-01-01 11:00", message("c3", "2014-01-01 11:00", "q2")));
		// The same pid, userId and manId as the first push, so this merges into that conversation.
		objects.saveObjects(push);

		List<CutPriceObject> list = objects.listObjects("u1");
		assertEquals(1, list.size());
		CutPriceObject stored = list.get(0);
		// A known conversation adds to its unread count and takes the newest preview.
		assertEquals(3, stored.messCount);
		// The preview comes from the newer push.
		assertEquals("latest 2014-01-01 11:00", stored.message);
		// countMessages sums unread counts: 2 + 1 = 3.
		assertEquals(3, objects.countMessages("u1"));
		// Messages accumulate across pushes, 2 + 1 = 3, read back in the order c1, c2, c3.
		assertEquals(3, stored.items.size());
		assertEquals("text c1", stored.items.get(0).content);
		assertNull(stored.items.get(0).priceOrder);
		// A newer order disables the earlier one.
		assertEquals("12.5", stored.items.get(1).priceOrder.quotePrice);
		// The older quote q1 reads 0 and the newest, q2, reads 1.
		assertEquals(0, stored.items.get(1).priceOrder.enable);
		assertEquals(1, stored.items.get(2).priceOrder.enable);

		// Marking q2 invalid sets its enable to 2, which is read back through a fresh findObject.
		CutPriceOrderHelper.getInstance(context).markQuoteInvalid("q2");
		CutPriceObject found = objects.findObject("p1", "u1", "m1");
		assertEquals(2, found.items.get(2).priceOrder.enable);

		// Resetting drops the unread total to 0, and deleting removes both the conversation and
		// its messages.
		objects.resetMessCount(found);
		assertEquals(0, objects.countMessages("u1"));
		objects.deleteObject(found);
		assertNull(objects.findObject("p1", "u1", "m1"));
		assertEquals(0, CutPriceMessageHelper.getInstance(context).queryMessages("p1", "u1", "m1").size());
	}

	@Test
	public void conversationsWithoutUserAreSharedByEveryUser() {
		CutPriceObjectHelper objects = CutPriceObjectHelper.getInstance(context);
		// Built with no messages and 4 unread, then stored under userId "0".
		CutPriceObject o = conversation(4, "2014-01-02 09:00");
		o.userId = "0";
		objects.saveObject(o);

		// Another user, u7, finds the shared row and counts its 4 unread, but a different manId
		// finds nothing.
		assertEquals("0", objects.findObject("p1", "u7", "m1").userId);
		assertEquals(4, objects.countMessages("u7"));
		assertNull(objects.findObject("p1", "u7", "other"));
	}
}
