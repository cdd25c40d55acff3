/*
 * Item click listener for the pickup time list: it returns the tapped option under "key" and its
 * position as a string under "value", e.g. position 2 gives "2", with RESULT_OK, then finishes.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SelectGetCarTimeItemAction extends ItemClickListener {
	final SelectGetCarTimeListActivity activity;
	SelectGetCarTimeItemAction(SelectGetCarTimeListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view, int position) {
		String option = activity.timeOptions.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("key", option);
		bundle.putString("value", position + "");
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
