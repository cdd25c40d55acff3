/*
 * Returns the tapped entry to the caller. The element at the clicked position in the activity's
 * colors list supplies its name under "key" and its value under "value" in the result bundle, and
 * the activity then finishes with RESULT_OK.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Color;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class ColorBuyTimeItemClickListener extends ItemClickListener {
	
	final ColorBuyTimeListActivity activity;
	
	ColorBuyTimeItemClickListener(ColorBuyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View v, int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position must be a valid index into colors; a mismatch with the shown list would return
		// the wrong entry.
		final Color selected = this.activity.colors.get(position);
		bundle.putString("key", selected.name);
		bundle.putString("value", selected.value);
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
