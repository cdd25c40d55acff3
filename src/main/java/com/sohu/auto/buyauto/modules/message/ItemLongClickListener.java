/*
 * Shows a dialog on a long press of a message row. The dialog is titled with the seller name and
 * lists items from R.array.select_dialog_items; picking any of them runs DeleteClickListener for
 * that row's object.
 */
package com.sohu.auto.buyauto.modules.message;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceObject;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MessageActivity activity;

	ItemLongClickListener(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final CutPriceObject cpo = (CutPriceObject) parent.getItemAtPosition(position);
		// The dialog is built on the activity, not its application context, because a dialog needs
		// a window token.
		new AlertDialog.Builder(activity).setTitle(cpo.sellerName).setItems(R.array.select_dialog_items, new DeleteClickListener(activity, cpo)).show();
		// True reports the long press as consumed.
		return true;
	}
}
