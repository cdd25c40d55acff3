/*
 * Rebuilds the message list when a message with what 0 arrives and ignores every other code. It
 * reads the bound user's objects, or those stored under "0" when no user is bound, and installs a
 * new MessageAdapter. It then toggles the list and the empty layout. Returning false lets the
 * Handler still run its own handleMessage.
 */
package com.sohu.auto.buyauto.modules.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.message.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

final class RefreshHandler implements Handler.Callback {
	final MessageActivity activity;

	RefreshHandler(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 0: reload the message list of the current user (or the anonymous "0" user)
		case 0: {
			List<CutPriceObject> list = new ArrayList<CutPriceObject>();
			if (activity.app.getBoundUser() != null) {
				list = CutPriceObjectHelper.getInstance(activity.context).listObjects(activity.app.getBoundUserId());
				// Each refresh builds a new adapter rather than updating the old one, so
				// setAdapter resets the list's scroll position.
				activity.adapter = new MessageAdapter(activity, list);
				activity.messageListView.setAdapter(activity.adapter);
			} else {
				list = CutPriceObjectHelper.getInstance(activity.context).listObjects("0");
				activity.adapter = new MessageAdapter(activity, list);
				activity.messageListView.setAdapter(activity.adapter);
			}

			// With no rows, the list hides and the empty layout shows. The attention-car hint
			// inside it appears only when no car model details are stored either.
			if (list.size() == 0) {
				activity.messageListView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				if (CarModelDetailDatabase.getInstance(activity.context).getAllCarModelDetails().size() == 0) {
					activity.attentionCarLayout.setVisibility(View.VISIBLE);
				} else {
					activity.attentionCarLayout.setVisibility(View.GONE);
				}
			} else {
				activity.messageListView.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
			}
		}
			break;

		default:
			break;
		}
		return false;
	}
}
