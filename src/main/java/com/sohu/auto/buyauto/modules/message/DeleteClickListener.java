/*
 * Deletes the cut-price object chosen in the long-press dialog from the local store, then posts
 * message 0 so RefreshHandler reloads the list.
 */
package com.sohu.auto.buyauto.modules.message;

import android.content.DialogInterface;

import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceObject;

final class DeleteClickListener implements DialogInterface.OnClickListener {
	private final CutPriceObject cutPriceObject;
	final MessageActivity activity;

	DeleteClickListener(MessageActivity messageActivity, CutPriceObject cutPriceObject) {
		activity = messageActivity;
		this.cutPriceObject = cutPriceObject;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked, so every item in the dialog deletes the object.
		CutPriceObjectHelper.getInstance(activity.context).deleteObject(cutPriceObject);
		activity.handler.sendEmptyMessage(0);
		activity.handler.sendEmptyMessage(2);

	}
}
