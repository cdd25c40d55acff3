/*
 * Closes the card detail screen. When the activity's regetTag is 2, it first starts
 * MainSlidingActivity with FLAG_ACTIVITY_CLEAR_TOP. Otherwise, when fromSource is "0" and
 * cardDetail has loaded, it returns orderId as an OK result.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.MainSlidingActivity;

final class CardDetailCloseListener implements View.OnClickListener {

	final CardDetailActivity activity;

	CardDetailCloseListener(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (this.activity.regetTag == 2) {
			final Intent intent = new Intent(this.activity, MainSlidingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.activity.startActivity(intent);
		} else if ("0".equals(this.activity.fromSource) && this.activity.cardDetail != null) {
			final Intent intent = new Intent();
			intent.putExtra("orderId", this.activity.cardDetail.orderId);
			this.activity.setResult(Activity.RESULT_OK, intent);
		}

		// The activity finishes on every path, including when neither branch above applies.
		this.activity.finish();
	}

}
